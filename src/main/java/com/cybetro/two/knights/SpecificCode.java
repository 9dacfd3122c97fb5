package com.cybetro.two.knights;

/**
 * What each platform gives the game: ads, leaderboard, store, language and the store page.
 */
public interface SpecificCode
{
	public boolean isInterAdReady();
	
	// Shows an interstitial, then runs quandFerme when it closes
	public void showInterAd(Runnable quandFerme);
	
	public void showLeaderboard();
	
	// Language code of the player, at least two letters
	public String getLangue();
	
	public void buyNoAds();
	
	// Checks whether "no ads" was already bought
	public void restore();
	
	// Address of the game's store page
	public String getUri();
}
