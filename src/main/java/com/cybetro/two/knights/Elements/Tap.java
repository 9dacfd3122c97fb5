/*
 * Shows two tap hints, centred in the left and right quarters at one eighth of the game height, as
 * a short blink. Once the screens are in place, gestion adds one to compte each time more than 250
 * ms have passed since the last step. It draws the hints only while compte is odd, which gives
 * three flashes before compte reaches 6. fin sets compte past that limit to stop the blinking at
 * once, and reset starts it again.
 */
package com.cybetro.two.knights.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.two.knights.Textures.Textures;

public class Tap {

	private static long time;
	private static Sprite[] spriteTap = new Sprite[2];
	private static int compte = 0;
	
	public static void init(){
		compte = 0;
		
		time = System.currentTimeMillis();

		for(int i=0; i<spriteTap.length; i++){
			// Gestion des images
			if(i==0){
				spriteTap[i] = new Sprite(Textures.textureTapG);
			}else{
				spriteTap[i] = new Sprite(Textures.textureTapD);
			}
			
		// Position
			spriteTap[i].setSize(Val.convert(20.8f), Val.convert(9.6f));
			if(i==0){
				spriteTap[i].setPosition(Val.gameW()/4-spriteTap[i].getWidth()/2, 
										Val.gameH()/8-spriteTap[i].getHeight()/2);
			}else{
				spriteTap[i].setPosition(Val.gameW()/4*3-spriteTap[i].getWidth()/2, 
										Val.gameH()/8-spriteTap[i].getHeight()/2);
			}
		}
	}
	
	public static void reset(){
		time = System.currentTimeMillis();
		compte = 0;
	}

	public static void gestion(Batch batcher){
		if(Val.getEcransEnPlace()){
			if(compte<6){
				if(System.currentTimeMillis()-time > 250){
					time = System.currentTimeMillis();
					compte++;
				}
				if(compte%2 != 0){
					for(int i=0; i<spriteTap.length; i++){
						spriteTap[i].draw(batcher);
					}
				}
			}
		}
	}
	
	// Arrêt du tap
	public static void fin(){
		compte=7;
	}
	
	
}
