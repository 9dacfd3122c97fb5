/*
 * Loads two sprite-sheet textures from the internal gfx folder and cuts them into TextureRegion
 * fields held as static state, so any class can draw a sprite by naming the field. loadIntro fills
 * only the intro sheet's regions and load fills only the main sheet's, so each must run before its
 * regions are read, and dispose frees both sheets. The main sheet holds one set of button images
 * per supported language, and load picks a set from the code that Val.langue() returns.
 */
package com.cybetro.two.knights.Textures;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cybetro.two.knights.Elements.Val;

public class Textures 
{
	/**
	 * Backing sheets; each is created by its load method and set back to null by dispose.
	 */
	public static Texture texturesIntro, textures;
	public static TextureRegion textureLB, textureBase;
	/**
	 * Regions cut from the main sheet by load; they stay null until load has run, and the three
	 * localized buttons are chosen per language.
	 */
	public static TextureRegion texturePersoG, texturePersoD, textureA, textureH, textureP, textureTapG, textureTapD, textureMenu, textureClassement, textureNoAds, textureRestore, textureFinAds, textureMusic, textureSound, textureStar;
	
	public static void loadIntro()
	{
		texturesIntro = new Texture(Gdx.files.internal("gfx/texturesIntro.png"));
		// Nearest filtering samples single texels, so the pixel art stays sharp when scaled
		// instead of being blurred.
		texturesIntro.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		// TextureRegion arguments are x, y, width and height in sheet pixels, with y counted down
		// from the top of the image.
		textureLB = new TextureRegion(texturesIntro, 1, 1, 36, 44);
		textureBase = new TextureRegion(texturesIntro, 7, 3, 2, 2);
	}
	
	public static void load()
	{
		textures = new Texture(Gdx.files.internal("gfx/textures.png"));
		textures.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		
		texturePersoG = new TextureRegion(textures, 1, 1, 135, 162);
		texturePersoD = new TextureRegion(textures, 1, 1, 135, 162);
		textureA = new TextureRegion(textures, 166, 19, 5, 7);
		textureH = new TextureRegion(textures, 171, 19, 5, 7);
		textureP = new TextureRegion(textures, 176, 19, 5, 7);
		textureTapG = new TextureRegion(textures, 167, 2, 13, 6);
		textureTapD = new TextureRegion(textures, 167, 11, 13, 6);
		textureMenu = new TextureRegion(textures, 182, 1, 20, 20);
		textureClassement = new TextureRegion(textures, 203, 1, 30, 30);
		// Each language branch places the three localized buttons, all 140 by 30, at its own
		// offsets; for example "de" takes NoAds from (1, 162) and Restore from (1, 193), 31 pixels
		// lower. contentEquals compares exact characters, so a code such as "FR" or "fr-FR" does
		// not match and falls to the else branch.
		if(Val.langue().contentEquals("fr"))
		{
			textureNoAds = new TextureRegion(textures, 1, 100, 140, 30);
	        textureRestore = new TextureRegion(textures, 1, 131, 140, 30);
	        textureFinAds = new TextureRegion(textures, 283, 100, 140, 30);
		}
		else if(Val.langue().contentEquals("de"))
		{
			textureNoAds = new TextureRegion(textures, 1, 162, 140, 30);
	        textureRestore = new TextureRegion(textures, 1, 193, 140, 30);
	        textureFinAds = new TextureRegion(textures, 283, 162, 140, 30);
		}
		else if(Val.langue().contentEquals("es"))
		{
			textureNoAds = new TextureRegion(textures, 142, 162, 140, 30);
	        textureRestore = new TextureRegion(textures, 142, 193, 140, 30);
	        textureFinAds = new TextureRegion(textures, 283, 193, 140, 30);
		}
		else if(Val.langue().contentEquals("ru"))
		{
			textureNoAds = new TextureRegion(textures, 1, 224, 140, 30);
	        textureRestore = new TextureRegion(textures, 1, 255, 140, 30);
	        textureFinAds = new TextureRegion(textures, 283, 224, 140, 30);
		}
		else if(Val.langue().contentEquals("pt"))
		{
			textureNoAds = new TextureRegion(textures, 142, 224, 140, 30);
	        textureRestore = new TextureRegion(textures, 142, 255, 140, 30);
	        textureFinAds = new TextureRegion(textures, 283, 255, 140, 30);
		}
		else if(Val.langue().contentEquals("zh"))
		{
			textureNoAds = new TextureRegion(textures, 1, 286, 140, 30);
	        textureRestore = new TextureRegion(textures, 1, 317, 140, 30);
	        textureFinAds = new TextureRegion(textures, 283, 286, 140, 30);
		}
		else if(Val.langue().contentEquals("ja"))
		{
			textureNoAds = new TextureRegion(textures, 142, 286, 140, 30);
	        textureRestore = new TextureRegion(textures, 142, 317, 140, 30);
	        textureFinAds = new TextureRegion(textures, 283, 317, 140, 30);
		}
		else
		{
			// Fallback set used for every language code not matched above.
			textureNoAds = new TextureRegion(textures, 142, 100, 140, 30);
	        textureRestore = new TextureRegion(textures, 142, 131, 140, 30);
	        textureFinAds = new TextureRegion(textures, 283, 131, 140, 30);
		}
        textureMusic = new TextureRegion(textures, 234, 1, 30, 30);
        textureSound = new TextureRegion(textures, 234, 32, 30, 30);
        textureStar = new TextureRegion(textures, 203, 32, 30, 30);
        
	}
	
	/**
	 * The null checks let dispose run when a sheet was never loaded or was already freed, and
	 * setting the field to null stops a second call from disposing the same texture twice. The
	 * regions still point at the freed sheets, so the load methods must run again before anything
	 * is drawn.
	 */
	public static void dispose()
	{
		if(texturesIntro != null)
		{
			texturesIntro.dispose();
			texturesIntro = null;
		}
		if(textures != null)
		{
			textures.dispose();
			textures = null;
		}
	}
}
