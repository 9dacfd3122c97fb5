/*
 * Shows six letter sprites (five from textureA, then one from textureH) after a death. init builds
 * them hidden at scale 0. mort records the death height once and plays a sound. gestion is called
 * with the character's current height: as that height drops further below the death point, the
 * letters appear one at a time down a diagonal and each then shrinks away. reset must run before
 * another death can be recorded, because depart doubles as the "no death" marker.
 */
package com.cybetro.two.knights.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cybetro.two.knights.Textures.Textures;

public class PerduGauche {

	/**
	 * depart holds the death height, or Val.convert(1000) while no death is recorded; mort and
	 * gestion both test against that exact value.
	 */
	private static float depart, vitesseAugmentation = 1.16f;
	private static Sprite[] spriteLettre = new Sprite[6];
	/**
	 * Per letter: 1 while shrinking, 2 once it has reached scale 0 and is finished.
	 */
	private static int[] grossi = new int[6];
	private static float[] vitesse = new float[6];
	private static float[] scale = new float[6];
	
	public static void init(){
		depart = Val.convert(1000);

		for(int i=0; i<spriteLettre.length; i++){
			// Gestion de liste et des images
			if(i!=spriteLettre.length-1){
				spriteLettre[i] = new Sprite(Textures.textureA);
			}else{
				spriteLettre[i] = new Sprite(Textures.textureH);
			}
			
		// Position de départ
			spriteLettre[i].setSize(Val.convert(5), Val.convert(7));
			spriteLettre[i].setColor(1, 1, 1, 1);
			spriteLettre[i].setScale(0);
		}
	}

	public static void reset(){
		depart = Val.convert(1000);

		for(int i=0; i<spriteLettre.length; i++){
			spriteLettre[i].setScale(0);
		}
	}
	
	public static void mort(float ou){
		// Si ce n'est pas encore mort (et donc initialisée à la posiiton de la mort)
		if(depart == Val.convert(1000)){
			depart = ou;
			
            MusicsSounds.jouerSonAh();
            
			for(int i=0; i<spriteLettre.length; i++){
				grossi[i]=1;
				vitesse[i]=0.1f;
				// Base scale rises from 1.0 for the first letter to 1.5 for the sixth, so later
				// letters take longer to vanish; the sprites stay at scale 0 until gestion reaches
				// them.
				scale[i]=1+i/10f;
				// Height is one twelfth of the game height, width keeps a 5:7 ratio, and the
				// centred origin makes scaling shrink each letter about its middle.
				spriteLettre[i].setSize(Val.gameH()/2/6*5/7, Val.gameH()/2/6);
				spriteLettre[i].setOrigin(spriteLettre[i].getWidth()/2, spriteLettre[i].getHeight()/2);
			}
		}
	}

	public static void gestion(Batch batcher, float ouPerso){
		
		if(depart != Val.convert(1000)){
			
			for(int i=0; i<spriteLettre.length; i++){
				
			// Rétrécissement de la lettre
				if((ouPerso < depart-spriteLettre[i].getHeight()/2 && grossi[i]!=2) && (i==0)){
					// vitesse grows 16% per call and the drawn scale is scale[i] minus vitesse:
					// for letter 0 that is 0.884, then about 0.865, then 0.844, reaching zero
					// after about sixteen calls.
					if(grossi[i]==1 && scale[i]-vitesse[i]>0){
						vitesse[i]*=vitesseAugmentation;
						spriteLettre[i].setScale(scale[i]-vitesse[i]);
					}else if(grossi[i]==1 && scale[i]-vitesse[i]!=0){
						spriteLettre[i].setScale(0);
						grossi[i] = 2;
					}
					
					// The target is 7 units above depart minus a multiple of the letter height,
					// 4.5 units left of centre; each later letter moves 0.6 units further left,
					// forming a staircase.
					if(spriteLettre[i].getY() != (depart + Val.convert(7) - spriteLettre[i].getHeight())){
						spriteLettre[i].setPosition( Val.gameW()/2 - Val.convert(4.5f) - spriteLettre[i].getWidth()/2, 
															depart + Val.convert(7) - spriteLettre[i].getHeight());
					}
				
				}else if((ouPerso < depart-spriteLettre[i].getHeight()/2*1.8f && grossi[i]!=2) && (i==1)){
					if(grossi[i]==1 && scale[i]-vitesse[i]>0){
						vitesse[i]*=vitesseAugmentation;
						spriteLettre[i].setScale(scale[i]-vitesse[i]);
					}else if(grossi[i]==1 && scale[i]-vitesse[i]!=0){
						spriteLettre[i].setScale(0);
						grossi[i] = 2;
					}
					
					if(spriteLettre[i].getY() != (depart + Val.convert(7) - spriteLettre[i].getHeight()*1.7f)){
						spriteLettre[i].setPosition( Val.gameW()/2 - Val.convert(4.5f) - spriteLettre[i].getWidth()/2 - Val.convert(0.6f), 
															depart + Val.convert(7) - spriteLettre[i].getHeight()*1.7f);
					}
				
				}else if((ouPerso < depart-spriteLettre[i].getHeight()/2*2.7f && grossi[i]!=2) && (i==2)){
					if(grossi[i]==1 && scale[i]-vitesse[i]>0){
						vitesse[i]*=vitesseAugmentation;
						spriteLettre[i].setScale(scale[i]-vitesse[i]);
					}else if(grossi[i]==1 && scale[i]-vitesse[i]!=0){
						spriteLettre[i].setScale(0);
						grossi[i] = 2;
					}
					
					if(spriteLettre[i].getY() != (depart + Val.convert(7) - spriteLettre[i].getHeight()*2.45f)){
						spriteLettre[i].setPosition( Val.gameW()/2 - Val.convert(4.5f) - spriteLettre[i].getWidth()/2 - Val.convert(1.2f), 
															depart + Val.convert(7) - spriteLettre[i].getHeight()*2.45f);
					}
					
				}else if((ouPerso < depart-spriteLettre[i].getHeight()/2*3.6f && grossi[i]!=2) && (i==3)){
					if(grossi[i]==1 && scale[i]-vitesse[i]>0){
						vitesse[i]*=vitesseAugmentation;
						spriteLettre[i].setScale(scale[i]-vitesse[i]);
					}else if(grossi[i]==1 && scale[i]-vitesse[i]!=0){
						spriteLettre[i].setScale(0);
						grossi[i] = 2;
					}
					
					if(spriteLettre[i].getY() != (depart + Val.convert(7) - spriteLettre[i].getHeight()*3.25f)){
						spriteLettre[i].setPosition( Val.gameW()/2 - Val.convert(4.5f) - spriteLettre[i].getWidth()/2 - Val.convert(1.8f), 
															depart + Val.convert(7) - spriteLettre[i].getHeight()*3.25f);
					}
				
				}else if((ouPerso < depart-spriteLettre[i].getHeight()/2*4.5f && grossi[i]!=2) && (i==4)){
					if(grossi[i]==1 && scale[i]-vitesse[i]>0){
						vitesse[i]*=vitesseAugmentation;
						spriteLettre[i].setScale(scale[i]-vitesse[i]);
					}else if(grossi[i]==1 && scale[i]-vitesse[i]!=0){
						spriteLettre[i].setScale(0);
						grossi[i] = 2;
					}
					
					if(spriteLettre[i].getY() != (depart + Val.convert(7) - spriteLettre[i].getHeight()*4.1f)){
						spriteLettre[i].setPosition( Val.gameW()/2 - Val.convert(4.5f) - spriteLettre[i].getWidth()/2 - Val.convert(2.4f), 
															depart + Val.convert(7) - spriteLettre[i].getHeight()*4.1f);
					}
				
				}else if(ouPerso < depart-spriteLettre[i].getHeight()/2*5.5f && grossi[i]!=2 && (i==5)){
					if(grossi[i]==1 && scale[i]-vitesse[i]>0){
						vitesse[i]*=vitesseAugmentation;
						spriteLettre[i].setScale(scale[i]-vitesse[i]);
					}else if(grossi[i]==1 && scale[i]-vitesse[i]!=0){
						spriteLettre[i].setScale(0);
						grossi[i] = 2;
					}
					
					if(spriteLettre[i].getY() != (depart + Val.convert(7) - spriteLettre[i].getHeight()*5f)){
						spriteLettre[i].setPosition( Val.gameW()/2 - Val.convert(4.5f) - spriteLettre[i].getWidth()/2 - Val.convert(3), 
															depart + Val.convert(7) - spriteLettre[i].getHeight()*5f);
					}
				}
			
				// Every letter is drawn on each call after a death; letters not yet reached or
				// already finished are at scale 0.
				spriteLettre[i].draw(batcher);
			}
		}
		
	}
	
	
}
