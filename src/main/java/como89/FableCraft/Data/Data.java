package como89.FableCraft.Data;

import como89.FableCraft.Data.objet.Rank;

import java.util.ArrayList;

/**
 * Shared static state. The getters return the live lists, so a change made by any caller is seen
 * everywhere.
 */
public class Data {
	//Liste Contenant les joueur connecté.
	private static ArrayList<ManagePlayer> listePlayer = new ArrayList<ManagePlayer>();
	
	//Liste contenant les rank plus devant les mal vers les bontee;
	private static ArrayList<Rank> rankBontee = new ArrayList<Rank>();
	private static ArrayList<Rank> rankMechancete = new ArrayList<Rank>();

	
	public static ArrayList<ManagePlayer> getListePlayer() {
		return listePlayer;
	}
	
	public static ArrayList<Rank> getListeRankBontee() {
		return rankBontee;
	}
	
	public static ArrayList<Rank> getListeRankMechancete() {
		return rankMechancete;
	}
	
}
