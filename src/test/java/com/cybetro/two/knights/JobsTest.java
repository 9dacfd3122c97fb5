/*
 * Checks the game's jobs end to end: each test starts a fresh game with cleared saves, lets the
 * halves and score slide in, then drives it with key presses, touches at fixed screen points and
 * counted frames. Results are read from Val, Score, Saves and Menu, from the saved preferences,
 * and from the mocks and spies that GameHarness records. PAYEE replaces the default store when a
 * purchase or restore must succeed.
 */
package com.cybetro.two.knights;

import static com.cybetro.two.knights.GameHarness.*;
import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.*;

import java.util.Locale;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.two.knights.Elements.Menu;
import com.cybetro.two.knights.Elements.Saves;
import com.cybetro.two.knights.Elements.Score;
import com.cybetro.two.knights.Elements.Val;
import com.cybetro.two.knights.Textures.Textures;
import com.cybetro.two.knights.screens.JeuDroite;
import com.cybetro.two.knights.screens.JeuGauche;

import stubs.Store;

/**
 * One test a job of the game (../shared/JOBS.md), through the real game in the headless backend.
 * Touches are screen points (y down) of the 480x800 layout of Menu and GameScreen.
 */
public class JobsTest
{
	/**
	 * GAUCHE and DROITE sit on either side of the middle line at x 240 of the 480 width, so each
	 * touch falls on one half; both CLASSEMENT points are expected to reach the same leaderboard.
	 */
	static final int[] MENU = {417, 63}, CLASSEMENT_G = {81, 200}, CLASSEMENT_D = {399, 200}, NO_ADS = {240, 350},
			RESTORE = {240, 495}, MUSIC = {75, 645}, SOUND = {240, 645}, STAR = {405, 645}, GAUCHE = {100, 400}, DROITE = {380, 400};
	
	// A store that says the purchase went through
	static final Store PAYEE = new Store()
	{
		@Override
		public boolean purchase(String produit) { return true; }
		@Override
		public boolean isOwned(String produit) { return true; }
	};
	
	// Lost rounds show as a reset: the halves leave their place
	static boolean perdreUneManche()
	{
		// With no input a knight ends up falling, so the round is lost on its own; returns false
		// if the halves have not left their place within 3000 frames.
		enPlace();
		return framesUntil(() -> !Val.getEcransEnPlace(), 3000);
	}
	
	@Test
	public void startSlidesInTheHalvesThenTheScoreAndPlaysMusic()
	{
		start();
		assertFalse(Val.getEcransEnPlace());
		// The halves must arrive within 30 frames, and the score only after them.
		assertTrue(framesUntil(Val::getEcransEnPlace, 30));
		assertFalse(Val.getScoreEnPlace());
		assertTrue(framesUntil(Val::getScoreEnPlace, 30));
		verify(music, atLeastOnce()).play();
	}
	
	@Test
	public void jumpLiftsTheKnightOfItsSideOnlyFromAPlatformInPlay()
	{
		start();
		// Pressed before enPlace, so it must not jump.
		screen.keyDown(Input.Keys.LEFT);
		assertEquals("no jump before the score is in place", 0, pops());
		enPlace();
		float gauche = hauteur(JeuGauche.class), droite = hauteur(JeuDroite.class);
		
		screen.keyDown(Input.Keys.LEFT);
		frames(2);
		assertTrue(hauteur(JeuGauche.class) > gauche);
		assertEquals(droite, hauteur(JeuDroite.class), 0);
		screen.keyDown(Input.Keys.LEFT);
		assertEquals("no jump while airborne", 1, pops());
		screen.keyDown(Input.Keys.RIGHT);
		frames(2);
		assertTrue(hauteur(JeuDroite.class) > droite);
		
		// Both knights must be back at their exact starting heights before the touch checks, or a
		// landing would pass for a jump.
		assertTrue(framesUntil(() -> hauteur(JeuGauche.class) == gauche && hauteur(JeuDroite.class) == droite, 60));
		touch(GAUCHE);
		frames(2);
		assertTrue(hauteur(JeuGauche.class) > gauche);
		assertEquals(droite, hauteur(JeuDroite.class), 0);
		touch(DROITE);
		frames(2);
		assertTrue(hauteur(JeuDroite.class) > droite);
		
		assertTrue(framesUntil(() -> hauteur(JeuGauche.class) == gauche && hauteur(JeuDroite.class) == droite, 60));
		touch(MENU);
		screen.keyDown(Input.Keys.RIGHT);
		// Four pops so far: LEFT, RIGHT, then the touches on GAUCHE and DROITE; the RIGHT with the
		// menu open adds none.
		assertEquals("no jump while the menu is open", 4, pops());
		touch(MENU);
		Val.setPerdu();
		screen.keyDown(Input.Keys.RIGHT);
		assertEquals("no jump once the round is lost", 4, pops());
	}
	
	@Test
	public void scoreCountsWhileBothKnightsLiveAndRaisesTheBest() throws InterruptedException
	{
		start();
		enPlace();
		// The sleeps let real time pass between frames, as Score keeps a time field; the loop
		// stops at 100 frames, about 1.6 seconds.
		for(int i = 0; i < 100 && Score.get() < 2; i++)
		{
			frames(1);
			Thread.sleep(16);
		}
		assertEquals(2, Score.get());
		assertEquals(2, Score.getBest());
		
		assertTrue("a knight left to run falls into a death zone", framesUntil(() -> !Val.getPeutScore(), 2000));
		int score = Score.get();
		// 600 ms and one more frame after the loss must leave the score unchanged.
		Thread.sleep(600);
		frames(1);
		assertEquals(score, Score.get());
	}
	
	@Test
	public void platformsScrollOpenGapsAndSpeedUpPast120()
	{
		start();
		enPlace();
		float x = sols(JeuDroite.class)[0].x;
		frames(1);
		assertTrue(sols(JeuDroite.class)[0].x < x);
		assertTrue(framesUntil(() -> trou(JeuGauche.class) || trou(JeuDroite.class), 300));
		
		// A score of 140 is past the 120 of the test name, so the speed must rise above 0.05
		// within 100 frames.
		setChamp(Score.class, "score", 140);
		assertTrue(framesUntil(() -> Val.getVitesse() > 0.05f, 100));
	}
	
	// Two neighbouring platforms further apart than one platform width
	static boolean trou(Class<?> jeu)
	{
		float[] x = xSols(jeu);
		// The floor has one platform every Val.convert(10); the threshold of 10.5 widths keeps
		// small float drift on a continuous floor from counting as a gap.
		for(int i = 1; i < x.length; i++) if(x[i] - x[i - 1] > Val.convert(10.5f)) return true;
		return false;
	}
	
	@Test
	public void aFallLosesTheRoundAndTheNextStarts()
	{
		start();
		enPlace();
		// With best 5 and score 3, the loss must reset the score to 0 and leave the best at 5, as
		// 3 is lower.
		Score.setBestScore(5);
		setChamp(Score.class, "score", 3);
		assertTrue(framesUntil(() -> !Val.getPeutScore(), 2000));
		verify(sons.get("ah")).play(anyFloat());
		
		assertTrue(framesUntil(() -> !Val.getEcransEnPlace(), 1000));
		assertEquals(0, Score.get());
		assertEquals(5, Score.getBest());
		verify(sons.get("whoosh"), times(2)).play(anyFloat());
		assertTrue(framesUntil(Val::getEcransEnPlace, 30));
	}
	
	@Test
	public void everyThirdLostRoundShowsAnInterstitialWhileAdsAreOn()
	{
		start();
		// Only the third lost round shows an ad; after setPasJouerPubs, three more lost rounds
		// keep the count at one.
		assertTrue(perdreUneManche());
		assertTrue(perdreUneManche());
		verify(ads, never()).show(any());
		assertTrue(perdreUneManche());
		verify(ads).show(any());
		
		Saves.setPasJouerPubs();
		for(int i = 0; i < 3; i++) assertTrue(perdreUneManche());
		verify(ads).show(any());
	}
	
	@Test
	public void menuOpensClosesAndFreezesPlay()
	{
		start();
		enPlace();
		// MUSIC is touched while the menu is closed.
		touch(MUSIC);
		assertTrue("panel buttons do nothing while closed", Saves.peutJouerMusics());
		
		touch(MENU);
		assertTrue(Menu.isOuvert());
		// With the menu open, the platform's x must not move over 10 frames, then move within one
		// frame after closing.
		float x = sols(JeuGauche.class)[0].x;
		frames(10);
		assertEquals(x, sols(JeuGauche.class)[0].x, 0);
		touch(MENU);
		assertFalse(Menu.isOuvert());
		frames(1);
		assertNotEquals(x, sols(JeuGauche.class)[0].x, 0);
		
		touch(MENU);
		// BACK closes an open menu; with the menu closed it calls exit, so Gdx.app is swapped for
		// a mock and restored in finally to keep the shared backend alive.
		screen.keyDown(Input.Keys.BACK);
		assertFalse(Menu.isOuvert());
		Application app = Gdx.app;
		Gdx.app = mock(Application.class);
		try
		{
			screen.keyDown(Input.Keys.BACK);
			verify(Gdx.app).exit();
		}
		finally
		{
			Gdx.app = app;
		}
	}
	
	@Test
	public void musicAndSoundSwitchesFlipAndSave()
	{
		start();
		enPlace();
		// While on, each icon shows its own cut of the atlas, and music and sound the cut beside it when off
		String[] noms = {"Music", "Sound", "Star"}, coupes = {"234,1", "234,32", "203,32"};
		for (int i = 0; i < noms.length; i++)
		{
			assertEquals(noms[i], coupes[i], region((Sprite) champ(Menu.class, "spriteButton" + noms[i])));
		}
		// isPlaying answers true so that switching music off has playing music to pause.
		when(music.isPlaying()).thenReturn(true);
		touch(MENU);
		touch(MUSIC);
		assertFalse(Saves.peutJouerMusics());
		assertFalse(prefs().getBoolean("jouerMusics", true));
		verify(music).pause();
		assertEquals("265,1", region((Sprite) champ(Menu.class, "spriteButtonMusic")));
		touch(SOUND);
		assertFalse(Saves.peutJouerSounds());
		assertEquals("265,32", region((Sprite) champ(Menu.class, "spriteButtonSound")));
		assertFalse(prefs().getBoolean("jouerSons", true));
		// The second touches switch both back on; the false defaults prove that true was really
		// written.
		touch(MUSIC);
		touch(SOUND);
		assertTrue(prefs().getBoolean("jouerMusics", false));
		assertTrue(prefs().getBoolean("jouerSons", false));
	}
	
	@Test
	public void leaderboardButtonsReachTheLeaderboard()
	{
		start();
		enPlace();
		touch(MENU);
		touch(CLASSEMENT_G);
		touch(CLASSEMENT_D);
		verify(leaderboard, times(2)).show();
	}
	
	@Test
	public void noAdsIsBoughtOnlyWhenTheStorePays()
	{
		start();
		enPlace();
		touch(MENU);
		// The default store refuses the purchase, so ads stay on; start(PAYEE) then begins again
		// with cleared saves.
		touch(NO_ADS);
		assertTrue(Saves.peutJouerPubs());
		
		start(PAYEE);
		adsRetirees(NO_ADS);
	}
	
	@Test
	public void restoreRemovesAdsOnlyWhenTheStoreSaysOwned()
	{
		start();
		enPlace();
		touch(MENU);
		touch(RESTORE);
		assertTrue(Saves.peutJouerPubs());
		
		start(PAYEE);
		adsRetirees(RESTORE);
	}
	
	static void adsRetirees(int[] bouton)
	{
		enPlace();
		touch(MENU);
		touch(bouton);
		assertFalse(Saves.peutJouerPubs());
		assertFalse(prefs().getBoolean("jouerPubs", true));
		// The button's sprite must now show the region of textureFinAds.
		assertEquals(region(Textures.textureFinAds), region((Sprite) champ(Menu.class, "spriteNoAds")));
	}
	
	@Test
	public void rateOpensTheStorePage()
	{
		start();
		enPlace();
		Net net = Gdx.net;
		Gdx.net = mock(Net.class);
		try
		{
			touch(MENU);
			touch(STAR);
			// The address must be exactly the one that getUri returns.
			verify(Gdx.net).openURI("https://play.google.com/store/apps/details?id=com.cybetro.two.knights");
		}
		finally
		{
			Gdx.net = net;
		}
	}
	
	@Test
	public void settingsAndBestScoreAreKeptForTheNextStart()
	{
		start();
		enPlace();
		touch(MENU);
		touch(MUSIC);
		touch(SOUND);
		Score.setBestScore(42);
		// dispose must write the settings to disk: a separate HeadlessPreferences reads the same
		// file, then relance reads it without clearing.
		game.dispose();
		
		Preferences disque = new HeadlessPreferences("twoKnightsSaves", ".prefs/");
		assertFalse(disque.getBoolean("jouerMusics", true));
		assertEquals(42, disque.getInteger("bestScore", 0));
		relance(new Store());
		assertFalse(Saves.peutJouerMusics());
		assertFalse(Saves.peutJouerSounds());
		// Nothing was bought, so ads are still on after the restart.
		assertTrue(Saves.peutJouerPubs());
		assertEquals(42, Score.getBest());
	}
	
	@Test
	public void buttonsFollowThePlayersLanguage()
	{
		Locale locale = Locale.getDefault();
		try
		{
			Locale.setDefault(Locale.FRENCH);
			start();
			String fr = region(Textures.textureNoAds);
			// A language code other than French must pick a different region for the no-ads
			// button.
			Locale.setDefault(new Locale("xx"));
			start();
			assertNotEquals(fr, region(Textures.textureNoAds));
		}
		finally
		{
			Locale.setDefault(locale);
		}
	}
	
	@Test
	public void pauseSavesAndStopsMusicThatResumeRestarts()
	{
		start();
		// Pausing with music playing must pause it and save bestScore; resuming while music is
		// stopped must play it.
		when(music.isPlaying()).thenReturn(true);
		game.pause();
		verify(music).pause();
		assertTrue(prefs().contains("bestScore"));
		
		when(music.isPlaying()).thenReturn(false);
		// Drops the play calls made at start, so only the one from resume is verified.
		clearInvocations(music);
		game.resume();
		verify(music).play();
	}
}
