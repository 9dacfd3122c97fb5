/*
 * Runs the real TwoKnightsGame in the headless backend. The backend is built once for the whole
 * run, with a GL mock that reports every shader compiled and every program linked and a 480x800
 * MockGraphics. Each start or relance makes fresh audio mocks, spied ads and leaderboard, and a
 * new game, and calls create directly. Tests then advance the game one render per frame and use
 * reflection on static fields to read or force the game's state.
 */
package com.cybetro.two.knights;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.cybetro.two.knights.Elements.Val;
import com.cybetro.two.knights.desktop.DesktopSpecificCode;
import com.cybetro.two.knights.screens.GameScreen;

import stubs.InterstitialAds;
import stubs.Leaderboard;
import stubs.Store;

/**
 * Starts the real game in libGDX's headless backend (GL mocked, 480x800) and drives it by frames.
 */
public class GameHarness
{
	/**
	 * Each start or relance replaces all of these, so a test must read them after starting, not
	 * keep an older copy.
	 */
	public static TwoKnightsGame game;
	public static GameScreen screen;
	public static InterstitialAds ads;
	public static Leaderboard leaderboard;
	public static Music music;
	public static Map<String, Sound> sons;
	
	// A new game with clean saves, handed the given store
	public static void start(Store store)
	{
		relance(store, true);
	}
	
	// A new game that reads the saves left by the last one
	public static void relance(Store store)
	{
		relance(store, false);
	}
	
	private static void relance(Store store, boolean effacer)
	{
		// Only the first call builds the backend; later calls reuse it, along with its preferences
		// store.
		if(Gdx.app == null)
		{
			new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
			Gdx.gl = Gdx.gl20 = mockGl();
			// Val.init reads this width and height in create, so the touch points in JobsTest
			// assume a 480x800 layout.
			Gdx.graphics = new MockGraphics()
			{
				@Override
				public int getWidth() { return 480; }
				@Override
				public int getHeight() { return 800; }
				@Override
				public int getBackBufferWidth() { return 480; }
				@Override
				public int getBackBufferHeight() { return 800; }
			};
		}
		if(effacer)
		{
			// Flushing after clear empties the saved file as well, so a following relance reads
			// nothing left from earlier tests.
			prefs().clear();
			prefs().flush();
		}
		
		// New mocks each time, so verify and pops count only calls made since this start.
		music = mock(Music.class);
		sons = new HashMap<>();
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newMusic(any())).thenReturn(music);
		// Sounds are keyed by file name without its extension, and computeIfAbsent hands back the
		// same mock if a file is loaded twice, so every play of a file named "pop" lands on one
		// mock.
		when(Gdx.audio.newSound(any())).thenAnswer(i -> sons.computeIfAbsent(((FileHandle) i.getArgument(0)).nameWithoutExtension(), k -> mock(Sound.class)));
		
		// Spies run the real code but let a test verify calls or change answers, as ValTest does
		// with isLoaded.
		ads = spy(new InterstitialAds());
		leaderboard = spy(new Leaderboard());
		game = new TwoKnightsGame(new DesktopSpecificCode(ads, leaderboard, store));
		// The backend loops over its empty adapter, not this game, so the game renders only when
		// frames or framesUntil call render.
		game.create();
		screen = (GameScreen) game.getScreen();
	}
	
	public static void start()
	{
		start(new Store());
	}
	
	// Shaders and programs compile and link
	private static GL20 mockGl()
	{
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writes 1 only when the query is GL_COMPILE_STATUS and 0 for any other, so a shader reads
		// as compiled with an empty log.
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, i.getArgument(1).equals(GL20.GL_COMPILE_STATUS) ? 1 : 0))
			.when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, i.getArgument(1).equals(GL20.GL_LINK_STATUS) ? 1 : 0))
			.when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		return gl;
	}
	
	public static Preferences prefs()
	{
		return Gdx.app.getPreferences("twoKnightsSaves");
	}
	
	public static void frames(int combien)
	{
		for(int i = 0; i < combien; i++) game.render();
	}
	
	// Renders frames until the condition holds, at most max of them
	public static boolean framesUntil(BooleanSupplier condition, int max)
	{
		// The check comes before each render, so a condition that already holds costs no frame;
		// with max 30 there are at most 30 renders and 31 checks.
		for(int i = 0; i < max; i++)
		{
			if(condition.getAsBoolean()) return true;
			game.render();
		}
		return condition.getAsBoolean();
	}
	
	// Halves and score in place, knights landed
	public static void enPlace()
	{
		framesUntil(Val::getScoreEnPlace, 200);
		frames(5);
	}
	
	// A touch at a screen point (y down)
	public static void touch(int[] point)
	{
		screen.touchDown(point[0], point[1], 0, 0);
	}
	
	// How many jumps were heard
	public static int pops()
	{
		// Counts every call made on the mock, not only play.
		return mockingDetails(sons.get("pop")).getInvocations().size();
	}
	
	public static float hauteur(Class<?> jeu)
	{
		// champ reads with get(null), so this and sols work only on static fields.
		return ((Vector2) champ(jeu, "position")).y;
	}
	
	public static Vector2[] sols(Class<?> jeu)
	{
		return (Vector2[]) champ(jeu, "positionSol");
	}
	
	// The platforms' x, sorted
	public static float[] xSols(Class<?> jeu)
	{
		Vector2[] sols = sols(jeu);
		float[] x = new float[sols.length];
		for(int i = 0; i < x.length; i++) x[i] = sols[i].x;
		// Sorting makes neighbours in the array neighbours on screen, which solContinu and trou
		// compare pair by pair.
		Arrays.sort(x);
		return x;
	}
	
	// Where a region starts in its atlas, as "x,y"
	public static String region(TextureRegion r)
	{
		return r.getRegionX() + "," + r.getRegionY();
	}
	
	public static Object champ(Class<?> c, String nom)
	{
		try
		{
			// getDeclaredField sees only fields declared by that very class, not inherited ones.
			Field f = c.getDeclaredField(nom);
			f.setAccessible(true);
			return f.get(null);
		}
		catch(ReflectiveOperationException e)
		{
			// Reflection failures turn into a failed test, so callers need not declare checked
			// exceptions.
			throw new AssertionError(e);
		}
	}
	
	public static void setChamp(Class<?> c, String nom, Object valeur)
	{
		try
		{
			Field f = c.getDeclaredField(nom);
			f.setAccessible(true);
			f.set(null, valeur);
		}
		catch(ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
