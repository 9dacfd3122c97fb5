/*
 * Keeps the music, sound, ad and best-score settings in the libGDX preferences store
 * "twoKnightsSaves". chargementDonnees reads them back, with true and 0 as defaults, and hands the
 * best score to Score, which also resets the current run. Each setter saves all values at once
 * through enregistrement.
 */
package com.cybetro.two.knights.Elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Saves {

	private static Preferences prefs = Gdx.app.getPreferences("twoKnightsSaves");
	
	private static boolean jouerMusics = true;
	private static boolean jouerSounds = true;
	private static boolean jouerPubs = true;
	
	// Charger les données
	public static void chargementDonnees(){
		jouerMusics = prefs.getBoolean("jouerMusics", true);
		jouerSounds = prefs.getBoolean("jouerSons", true);
		jouerPubs = prefs.getBoolean("jouerPubs", true);
		Score.setBestScore(prefs.getInteger("bestScore", 0));
	}
	
	
	
	public static boolean peutJouerMusics(){
		return jouerMusics;
	}
	public static void setJouerMusics(boolean jouer){
		jouerMusics = jouer;
		enregistrement();
	}
	public static boolean peutJouerSounds(){
		return jouerSounds;
	}
	public static void setJouerSounds(boolean jouer){
		jouerSounds = jouer;
		enregistrement();
	}
	public static boolean peutJouerPubs(){
		return jouerPubs;
	}
	/**
	 * Ads can only be switched off here; nothing in this class turns them back on.
	 */
	public static void setPasJouerPubs(){
		jouerPubs = false;
		enregistrement();
	}
	
	
	
	public static void enregistrement(){
		prefs.putBoolean("jouerMusics",jouerMusics);
		prefs.putBoolean("jouerSons",jouerSounds);
		prefs.putBoolean("jouerPubs",jouerPubs);
		prefs.putInteger("bestScore", Score.getBest());
		prefs.flush(); // Sauvegarde
	}
}
