package stubs;

/**
 * Stand-in for the interstitial ad service, which can't be had on the desktop.
 * An ad is always loaded; showing one prints a line and closes it at once.
 */
public class InterstitialAds
{
	public boolean isLoaded()
	{
		return true;
	}
	
	public void show(Runnable quandFerme)
	{
		System.out.println("[ads stand-in] interstitial ad shown");
		quandFerme.run();
	}
}
