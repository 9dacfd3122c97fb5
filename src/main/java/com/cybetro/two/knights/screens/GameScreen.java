/*
 * Runs the main play screen: it owns a camera, viewport and sprite batch, sets up the static game
 * elements once in its constructor, and then each frame updates the score and the left and right
 * games, draws them, and handles the loss, tap hints and menu. Input reaches the InputProcessor
 * methods once show registers this screen; touches are unprojected to world coordinates and tested
 * against the menu buttons before falling through to a jump on the touched half of the screen.
 * pause and hide both pause music, save and stop sounds, while show and resume start music.
 */
package com.cybetro.two.knights.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cybetro.two.knights.Elements.Font;
import com.cybetro.two.knights.Elements.LeGly;
import com.cybetro.two.knights.Elements.Logo;
import com.cybetro.two.knights.Elements.Menu;
import com.cybetro.two.knights.Elements.MusicsSounds;
import com.cybetro.two.knights.Elements.PerduDroite;
import com.cybetro.two.knights.Elements.PerduGauche;
import com.cybetro.two.knights.Elements.Saves;
import com.cybetro.two.knights.Elements.Score;
import com.cybetro.two.knights.Elements.Tap;
import com.cybetro.two.knights.Elements.Val;
import com.cybetro.two.knights.TwoKnightsGame;

public class GameScreen implements Screen, InputProcessor 
{
	private static int gameState = -1;
	/**
	 * Reused vector for touch positions, overwritten on each event so no object is allocated per
	 * touch.
	 */
	private Vector3 input = new Vector3();
	private TwoKnightsGame game;
	private OrthographicCamera cam;
	private Viewport view;
	private SpriteBatch batcher;
	
	public GameScreen(TwoKnightsGame game)
	{
		this.game = game;
		// Makes the Android back key reach keyDown instead of closing the app by default.
		Gdx.input.setCatchBackKey(true);
		cam = new OrthographicCamera();
		// Camera and viewport both use the game's logical size; resize is empty, so this size
		// stays fixed after construction.
		cam.setToOrtho(false, Val.gameW(), Val.gameH());
		view = new ScreenViewport(cam);
		view.update((int)Val.gameW(), (int)Val.gameH(), false);
		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
		
		JeuDroite.creation();
		JeuGauche.creation();
		PerduGauche.init();
		PerduDroite.init();
		LeGly.creation();
		Font.creation();
		Tap.init();
		Menu.init();
		
	}
	
	@Override
	public void render(float delta) 
	{
		// While the menu is open no game logic advances, which freezes both games.
		if(!Menu.isOuvert())
		{
			Score.gestion();
			JeuGauche.gestion();
			JeuDroite.gestion();
		}
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		// Drawing runs in two batch passes: the logo first, then the left and right games while
		// this batch is closed, then the overlay elements on top. The viewport is applied again
		// before the second pass.
		view.apply();
		batcher.begin();
		Logo.draw(batcher);
		batcher.end();
		if(!Menu.isOuvert())
		{
			JeuGauche.draw();
			JeuDroite.draw();
		}
		view.apply();
		batcher.begin();
		// When Val reports a loss, the reset runs at once inside the open batch, in the same frame
		// the loss is seen.
		if(Val.getPerdu())gestionPerdu();
		if(!Menu.isOuvert()) Tap.gestion(batcher);
		Menu.gestion(batcher);
		batcher.end();

		
	}

	@Override
	public void resize(int width, int height) 
	{
	}

	@Override
	public void show() 
	{
		MusicsSounds.jouerMusic();
		Gdx.input.setInputProcessor(this);
		MusicsSounds.jouerSonWhoosh();
		
	}

	@Override
	public void hide() 
	{
		MusicsSounds.pauseMusic();
		Saves.enregistrement();
		MusicsSounds.stopSons();
	}

	@Override
	public void pause() 
	{
		MusicsSounds.pauseMusic();
		Saves.enregistrement();
		MusicsSounds.stopSons();
	}

	@Override
	public void resume() 
	{
		MusicsSounds.jouerMusic();
	}

	@Override
	public void dispose() 
	{
		batcher.dispose();
	}

	@Override
	public boolean keyDown(int keycode) 
	{
		// Back closes the menu if it is open and otherwise quits; the arrow keys make the matching
		// side jump, as a touch on that half would. Returning true marks every key as handled.
		if (keycode == Input.Keys.BACK)
		{
			if(Menu.isOuvert())Menu.clic();
			else Gdx.app.exit();
		}
		if (keycode == Input.Keys.LEFT)
		{
			JeuGauche.saute();
		}
		if (keycode == Input.Keys.RIGHT)
		{
			JeuDroite.saute();
		}
		return true;
	}

	@Override
	public boolean keyUp(int keycode) 
	{
		return true;
	}

	@Override
	public boolean keyTyped(char character) 
	{
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) 
	{
		input.x = screenX;
		input.y = screenY;
		// unproject turns the window pixel position, whose y grows downward, into the camera's
		// world coordinates, which the button hit tests and the half-screen split both use.
		cam.unproject(input);
		// Buttons are tested in this order and the first hit wins, so a touch on a menu button
		// never also triggers a jump.
		if(Menu.clicked(input.x, input.y))
		{
			MusicsSounds.jouerSonClick();
			Menu.clic();
		}
		else if(Menu.musicClicked(input.x, input.y))
		{
			MusicsSounds.jouerSonClick();
			if(Saves.peutJouerMusics())
			{
				Saves.setJouerMusics(false);
				MusicsSounds.pauseMusic();
				Menu.musicTexture(false);
			}
			else 
			{
				Saves.setJouerMusics(true);
				MusicsSounds.jouerMusic();
				Menu.musicTexture(true);
			}
		}
		else if(Menu.soundsClicked(input.x, input.y))
		{
			// Unlike the other buttons, the click sound here is played after the sound setting has
			// been changed.
			if(Saves.peutJouerSounds())
			{
				Saves.setJouerSounds(false);
				Menu.soundsTexture(false);
				MusicsSounds.jouerSonClick();
			}
			else 
			{
				Saves.setJouerSounds(true);
				Menu.soundsTexture(true);
				MusicsSounds.jouerSonClick();
			}
		}
		else if(Menu.scoreClicked(input.x, input.y))
		{
			MusicsSounds.jouerSonClick();
			Val.showLeaderboard();
		}
		else if(Menu.noAdsClicked(input.x, input.y))
		{
			MusicsSounds.jouerSonClick();
			Val.buyNoAds();
		}
		else if(Menu.restoreClicked(input.x, input.y))
		{
			MusicsSounds.jouerSonClick();
			Val.restoreNoAds();
		}
		else if(Menu.starClicked(input.x, input.y))
		{
			MusicsSounds.jouerSonClick();
			Val.star();
		}
		else 
		{
			// Touches outside every button split the screen in half: with a game width of 480, x =
			// 200 is below 240 and makes the left side jump, while x = 240 or more goes to the
			// right side.
			if(input.x < Val.gameW()/2) JeuGauche.saute();
			else JeuDroite.saute();
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) 
	{
		input.x = screenX;
		input.y = screenY;
		cam.unproject(input);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) 
	{
		input.x = screenX;
		input.y = screenY;
		cam.unproject(input);
		return true;
	}
	
	@Override
	public boolean mouseMoved(int screenX, int screenY) 
	{
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) 
	{
		return false;
	}
	
	//============================PERDU	
	
	private void gestionReset()
	{
		// Restarts a round: Logo.fini runs, then the shared values, score, both games, both loss
		// states and the tap hint are reset, Val.pubs is called and a whoosh plays. The check
		// repeats the caller's test, so a call when no loss is flagged does nothing.
		if(Val.getPerdu())
		{
			Logo.fini();
			Val.reset();
			Score.reset();
			
			JeuDroite.reset();
			JeuGauche.reset();
			
			PerduGauche.reset();
			PerduDroite.reset();

			Tap.reset();
			
			Val.pubs();
			
			MusicsSounds.jouerSonWhoosh();
		}
	}
	
	private void gestionPerdu()
	{
		gestionReset();
	}
}
