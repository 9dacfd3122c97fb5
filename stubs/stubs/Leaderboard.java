package stubs;

/**
 * Stand-in for the online leaderboard service, which can't be had on the desktop.
 * It only prints that the leaderboard was asked for.
 */
public class Leaderboard
{
	public void show()
	{
		System.out.println("[leaderboard stand-in] leaderboard asked for");
	}
}
