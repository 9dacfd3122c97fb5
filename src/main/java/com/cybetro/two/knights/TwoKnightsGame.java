/*
 * Starts the game for a platform: create hands the platform's SpecificCode and the screen size to
 * Val, loads saves, then the intro, logo, textures and sounds, and only then shows a GameScreen.
 * resize and dispose pass on to Val and the static asset holders, so these stay in step with the
 * game's life.
 */
package com.cybetro.two.knights;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.cybetro.two.knights.Elements.Logo;
import com.cybetro.two.knights.Elements.MusicsSounds;
import com.cybetro.two.knights.Elements.Saves;
import com.cybetro.two.knights.Elements.Val;
import com.cybetro.two.knights.Textures.Textures;
import com.cybetro.two.knights.screens.GameScreen;

public class TwoKnightsGame extends Game 
{
	private SpecificCode specific;
	
	public TwoKnightsGame(SpecificCode specific)
	{
		this.specific = specific;
	}
	
	@Override
	public void create() 
	{
		// Val first: Score's static fields and Textures.load read it
		Val.init(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), specific);
		Saves.chargementDonnees();
		Textures.loadIntro();
		Logo.init();
		Textures.load();
		MusicsSounds.init();
		setScreen(new GameScreen(this));
	}
	
	@Override
	public void resize(int width, int height) 
	{
		super.resize(width, height);
		// super.resize gives the new size to the current screen first, and Val is updated after
		// it.
		Val.resize(width, height);
	}
	
	@Override
	public void dispose() 
	{
		super.dispose();
		// Game only hides its screen: the screen is this game's to dispose
		getScreen().dispose();
		Textures.dispose();
		MusicsSounds.disposeAll();
	}
}
