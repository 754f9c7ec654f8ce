/*
 * Immutable holder pairing a rank name with an integer pointdiff, both fixed at construction.
 */
package como89.FableCraft.Data.objet;

public class Rank {

	private String name;
	private int pointdiff;
	
	public Rank(String name,int pointdiff)
	{
		this.name = name;
		this.pointdiff = pointdiff;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getPointDiff()
	{
		return pointdiff;
	}
}
