// Stand-in for the Minecraft server that hosts the plug-in (not to be had here): it loads the
// plug-in from plugin.yml and plays the console lines of the README against it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** The server is also its own plug-in manager, services manager and scheduler. */
public class Server {
	private final Logger logger = Logger.getLogger("Server");
	private final World world = new World();
	private final Map<String, Player> players = new HashMap<>();
	final Set<Player> played = new LinkedHashSet<>();
	final List<Player> online = new ArrayList<>();
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Permission permission = new Permission();
	private final List<Object[]> handlers = new ArrayList<>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final CommandSender console = System.out::println;
	private long ticks;
	private JavaPlugin plugin;

	public Server() {
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace();
				}
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		// Players who have played are remembered across restarts, as a server keeps their data.
		Path known = Path.of("players.txt");
		if (Files.exists(known)) {
			for (String name : Files.readAllLines(known)) {
				server.played.add(server.player(name));
			}
		}
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			line = line.trim();
			if (!line.isEmpty() && !line.startsWith("#")) {
				try {
					server.run(line.split("\\s+"));
				} catch (RuntimeException e) {
					System.out.println("error: " + line + ": " + e);
				}
			}
		}
		for (Player player : new ArrayList<>(server.online)) {
			server.run(new String[] {"quit", player.getName()});
		}
		server.plugin.onDisable();
		Files.write(known, server.played.stream().map(Player::getName).toList());
	}

	private void enable() throws ReflectiveOperationException {
		plugins.put("Vault", new Plugin(new PluginDescriptionFile(Map.of("name", "Vault", "version", "stand-in"))));
		PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(Server.class.getResourceAsStream("/plugin.yml")));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File("plugins", description.getName()));
		plugins.put(description.getName(), plugin);
		plugin.onEnable();
	}

	private void run(String[] w) {
		Player player = w.length > 1 ? Bukkit.getPlayerExact(w[1]) : null;
		if (player == null && List.of("quit", "place", "open", "break", "kill", "chat", "move", "cmd").contains(w[0])) {
			System.out.println(w[1] + " is not online");
			return;
		}
		switch (w[0]) {
		case "join":
			player = player(w[1]);
			played.add(player);
			online.add(player);
			callEvent(new PlayerJoinEvent(player));
			break;
		case "quit":
			online.remove(player);
			callEvent(new PlayerQuitEvent(player));
			break;
		case "op":
			player(w[1]).setOp(true);
			break;
		case "perm":
			permission.playerAdd(w[1], w[2]);
			break;
		case "setblock":
			block(w, 1).setType(Material.valueOf(w[4].toUpperCase()));
			break;
		case "place":
			block(w, 2).setType(Material.CHEST);
			callEvent(new BlockPlaceEvent(block(w, 2), player));
			break;
		case "open":
			callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(w, 2)));
			break;
		case "break":
			callEvent(new BlockBreakEvent(block(w, 2), player));
			block(w, 2).setType(Material.AIR);
			break;
		case "kill":
			Player victim = Bukkit.getPlayerExact(w[2]);
			LivingEntity entity = victim != null ? victim : w[2].equals("zombie") ? new Monster() : new LivingEntity();
			entity.setKiller(player);
			callEvent(victim != null ? new PlayerDeathEvent(victim) : new EntityDeathEvent(entity));
			entity.setKiller(null);
			break;
		case "chat":
			String message = String.join(" ", Arrays.copyOfRange(w, 2, w.length));
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, message);
			callEvent(chat);
			System.out.println(String.format(chat.getFormat(), player.getName(), message));
			break;
		case "move":
			Location to = new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
			callEvent(new PlayerMoveEvent(player, player.getLocation(), to));
			player.setLocation(to);
			break;
		case "tick":
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				tick();
			}
			break;
		case "cmd":
			command(player, Arrays.copyOfRange(w, 2, w.length));
			break;
		default:
			command(console, w);
		}
	}

	/** The player of that name, online or not, who starts at 0 64 0. */
	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, world, new Location(0, 64, 0)));
	}

	private Block block(String[] w, int from) {
		return world.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	private void command(CommandSender sender, String[] w) {
		PluginCommand command = plugin.getCommand(w[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + w[0]);
		} else {
			command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
		}
	}

	/** Every handler whose event type is the event's class or one of its superclasses. */
	private void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + method.getName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Each repeating task runs once its delay has passed, then once every period. */
	private void tick() {
		ticks++;
		for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
			if (task.getValue()[0] < ticks) {
				task.getValue()[0] += task.getValue()[1];
				task.getKey().run();
			}
		}
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * Bukkit's getPluginManager, getServicesManager and getScheduler each return a separate
	 * manager object. This stub returns the server itself from all three, so the plug-in's calls
	 * land on the methods below.
	 */
	public Server getPluginManager() {
		return this;
	}

	public Server getServicesManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * The owner is ignored and handlers run in registration order, whereas Bukkit ties each
	 * handler to its plug-in and orders handlers by the priority in EventHandler.
	 */
	public void registerEvents(Listener listener, Plugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	/** Vault's permission provider is the one service here. */
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service == Permission.class ? new RegisteredServiceProvider<>(service.cast(permission)) : null;
	}

	/**
	 * Bukkit hands out a new task id on each call, whereas this stub returns the number of tasks.
	 * Because tasks are keyed by Runnable, scheduling the same Runnable again replaces its timing
	 * and returns the same count, and the owner is ignored.
	 */
	public int scheduleSyncRepeatingTask(Plugin owner, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {ticks + delay, period});
		return tasks.size();
	}
}
