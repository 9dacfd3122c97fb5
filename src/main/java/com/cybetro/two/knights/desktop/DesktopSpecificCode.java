package com.cybetro.two.knights.desktop;

import java.util.Locale;

import com.cybetro.two.knights.SpecificCode;
import com.cybetro.two.knights.Elements.Menu;
import com.cybetro.two.knights.Elements.Saves;

import stubs.InterstitialAds;
import stubs.Leaderboard;
import stubs.Store;

/**
 * The desktop's SpecificCode. Ads, leaderboard and store are handed in by whoever creates it.
 */
public class DesktopSpecificCode implements SpecificCode
{
	// Product id of "no ads" in the store
	private static final String NO_ADS = "no_ads";
	
	private InterstitialAds ads;
	private Leaderboard leaderboard;
	private Store store;
	
	public DesktopSpecificCode(InterstitialAds ads, Leaderboard leaderboard, Store store)
	{
		this.ads = ads;
		this.leaderboard = leaderboard;
		this.store = store;
	}
	
	@Override
	public boolean isInterAdReady() 
	{
		return ads.isLoaded();
	}
	
	@Override
	public void showInterAd(Runnable quandFerme) 
	{
		ads.show(quandFerme);
	}
	
	@Override
	public void showLeaderboard() 
	{
		leaderboard.show();
	}
	
	@Override
	public String getLangue() 
	{
		return Locale.getDefault().getLanguage();
	}
	
	@Override
	public void buyNoAds() 
	{
		if(store.purchase(NO_ADS)) finAds();
	}
	
	@Override
	public void restore() 
	{
		if(store.isOwned(NO_ADS)) finAds();
	}
	
	@Override
	public String getUri() 
	{
		return "https://play.google.com/store/apps/details?id=com.cybetro.two.knights";
	}
	
	// "No ads" is owned: ads stop and the button shows it
	private void finAds()
	{
		Saves.setPasJouerPubs();
		Menu.finAds();
	}
}
