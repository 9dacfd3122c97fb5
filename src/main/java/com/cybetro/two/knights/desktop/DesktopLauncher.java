/*
 * Opens the game in a fixed 480x800 desktop window with the LWJGL3 backend, capped at 60 frames a
 * second. The ads, leaderboard and store handed in report an ad always loaded and nothing ever
 * paid or owned.
 */
package com.cybetro.two.knights.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cybetro.two.knights.TwoKnightsGame;

import stubs.InterstitialAds;
import stubs.Leaderboard;
import stubs.Store;

public class DesktopLauncher 
{
	public static void main(String[] arg) 
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Two Knights");
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		// The game moves by frames, not by delta time
		config.setForegroundFPS(60);
		new Lwjgl3Application(new TwoKnightsGame(new DesktopSpecificCode(new InterstitialAds(), new Leaderboard(), new Store())), config);
	}
}
