/*
 * Runs one half-screen of the runner: a character falls under gravity onto six scrolling ground
 * blocks, jumps on request, and loses when it drops into a gap or too far down. All state is
 * static and shared by the methods, so creation must run first and fill every field; reset only
 * reuses the polygons and sprites it built. gestion is the per-frame update: it slides the
 * viewport in, moves and lands the character, checks for death, recycles blocks that scrolled out,
 * and then moves them. draw renders the result, and saute is the jump input. solChange and its
 * helpers decide where each recycled block lands, with harder patterns as the score grows.
 */
package com.cybetro.two.knights.screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cybetro.two.knights.Elements.Hasard;
import com.cybetro.two.knights.Elements.Menu;
import com.cybetro.two.knights.Elements.MusicsSounds;
import com.cybetro.two.knights.Elements.PerduGauche;
import com.cybetro.two.knights.Elements.Score;
import com.cybetro.two.knights.Elements.Tap;
import com.cybetro.two.knights.Elements.Val;
import com.cybetro.two.knights.Textures.Textures;

public class JeuGauche {

	private static ShapeRenderer shapePerso;
	/**
	 * Created lazily in draw and only in test mode; each renderer is reused for both the block
	 * outlines and the loss zones.
	 */
	private static ShapeRenderer[] shapeSol = new ShapeRenderer[6];
	private static Viewport view;
	private static OrthographicCamera cam;
	private static SpriteBatch batcher;
	
	/**
	 * Step added to the viewport's screen Y on each gestion call while it slides in from -gameH to
	 * 0.
	 */
	private static float vitesse;
	
	private static Sprite spriteFond;
	
	private static Sprite[] spriteSol = new Sprite[6];
	
	private static Polygon polyPerso;
	private static Polygon[] polySol = new Polygon[spriteSol.length];
	/**
	 * Tall loss zones hanging under each block; touching one while falling calls PerduGauche.mort.
	 */
	private static Polygon[] polyPerdu = new Polygon[spriteSol.length];
	
	private static Vector2 position;
	private static Vector2[] positionSol = new Vector2[spriteSol.length];
	private static Vector2 velocity;
	private static Vector2[] velocitySol = new Vector2[spriteSol.length];
	private static Vector2 gravity;
	
	private static Sprite spritePerso;
	
	/**
	 * Timestamp of the last running-frame switch, used to flip the animation every 100 ms.
	 */
	private static long time;
	/**
	 * Per-block contact this frame, rebuilt on every gestion call; toucheUnSol is true if any
	 * entry is set.
	 */
	private static boolean[] touche = new boolean[spriteSol.length];
	private static boolean toucheUnSol = false;
	/**
	 * Landing-sound latch: cleared while airborne, so the bling plays once per landing; set at
	 * start so no sound plays on the first contact.
	 */
	private static boolean toucheSol = false;
	
	/**
	 * Countdown of recycles left before the next gap or height change.
	 */
	private static int quandChange;
	private static int hasard;
	
	public static void creation() {
		
		quandChange = 5;
		
		cam = new OrthographicCamera();
		// The camera covers half the game width, and the viewport starts one full height below the
		// screen (screenY = -gameH) so it can slide up.
		cam.setToOrtho(false, (Val.gameW() / 2f), Val.gameH());
		view = new ScreenViewport(cam);
		view.update((int) (Val.gameW() / 2f), (int) (Val.gameH()), false);
		view.setScreenX(0);
		view.setScreenY((int) -Val.gameH());
		batcher= new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);
		
		vitesse = Val.gameH() / 15f;
		
		spriteFond = new Sprite(Textures.textureBase);
		// Extends one converted unit past each edge so no border shows around the background.
		spriteFond.setSize(Val.gameW() + Val.convert(2), Val.gameH() + Val.convert(2));
		spriteFond.setPosition(Val.convert(-1), Val.convert(-1));
		
		polyPerso = new Polygon(new float[] { 
				-Val.convert(1.5f),  Val.convert(6.5f),
				-Val.convert(1.5f),  -Val.convert(1.5f),
				 Val.convert(1.5f),  -Val.convert(1.5f),
				 Val.convert(1.5f),  Val.convert(6.5f), 
			});
		
		position = new Vector2((Val.gameW() / 2f) - Val.convert(4.5f),
							   (Val.gameH() / 2f) + Val.convert(1.5f));
							   
		velocity = new Vector2(0,0);
		gravity = new Vector2(0,Val.gravity());
							   
		polyPerso.setPosition(position.x, position.y);
		
		spritePerso = new Sprite(Textures.texturePersoG);
		spritePerso.setSize(Val.convert(10), Val.convert(12));
		spritePerso.setColor(0,0,0,1);
		
		time = System.currentTimeMillis();
		
		// Blocks start at convert(4), convert(14), … convert(54), ten units apart and as wide as
		// their polygon, so they touch.
		float posX = 4;
		
		for (int i = 0 ; i < spriteSol.length ; i++) {
		
			polySol[i] = new Polygon(new float[] { 
				Val.convert(-5),  Val.convert(2),
				Val.convert(-5),  Val.convert(-2),
				Val.convert(5),  Val.convert(-2),
				Val.convert(5),  Val.convert(2), 
			});	
			
			polyPerdu[i] = new Polygon(new float[] { 
				Val.convert(-5),  (Val.gameH() / 2f) - Val.convert(4),
				Val.convert(-5),  -((Val.gameH() / 2f) - Val.convert(4)),
				Val.convert(5),  -((Val.gameH() / 2f) - Val.convert(4)),
				Val.convert(5),  (Val.gameH() / 2f) - Val.convert(4), 
			});
			
			positionSol[i] = new Vector2(Val.convert(posX), (Val.gameH() / 2f) - Val.convert(2));
			posX = posX + 10;
							   
			velocitySol[i] = new Vector2(0,0);			   
								   
			polySol[i].setPosition(positionSol[i].x, positionSol[i].y);
			
			// Overwritten on each gestion call, which uses a different vertical offset.
			polyPerdu[i].setPosition(positionSol[i].x, positionSol[i].y - ((Val.gameH() / 2f) - Val.convert(2)));
			
			spriteSol[i] = new Sprite(Textures.textureBase);
			spriteSol[i].setSize(Val.convert(10.2f), Val.convert(100));
			// The 100-unit tall sprite hangs below the block so it reads as a pillar, with its top
			// just above the polygon.
			spriteSol[i].setPosition((polySol[i].getX() - (spriteSol[i].getWidth() / 2f)), ((polySol[i].getY() - spriteSol[i].getHeight()) + Val.convert(3)));
			spriteSol[i].setColor(0,0,0,1);
		}
		
		toucheSol = true;
		
	}
	
	/**
	 * Restores positions, speeds and the viewport slide, but keeps the existing polygons and
	 * sprites. Loss zones and block sprites are placed again by the next gestion.
	 */
	public static void reset() {
		
		quandChange = 5;		
		
		view.setScreenX(0);
		view.setScreenY((int) -Val.gameH());
		
		vitesse = Val.gameH() / 15f;
		
		position = new Vector2((Val.gameW() / 2f) - Val.convert(4.5f),
							   (Val.gameH() / 2f) + Val.convert(1.5f));
							   
		velocity = new Vector2(0,0);
		gravity = new Vector2(0,Val.gravity());
							   
		polyPerso.setPosition(position.x, position.y);
		
		float posX = 4;
		
		for (int i = 0 ; i < spriteSol.length ; i++) {
			
			positionSol[i] = new Vector2(Val.convert(posX), (Val.gameH() / 2f) - Val.convert(2));
			posX = posX + 10;
							   
			velocitySol[i] = new Vector2(0,0);			   
								   
			polySol[i].setPosition(positionSol[i].x, positionSol[i].y);

		}
		
		toucheSol = true;
		
	}
	
	public static void gestion() {
	
		// With gameH 900, vitesse is 60: screenY goes -900, -840, … -60. On the 15th call -60+60
		// is not below 0, so Y snaps to 0 and Val.setEcransEnPlace fires once, since later calls
		// find Y already 0.
		if(view.getScreenY() + vitesse < 0) {
			
			view.setScreenY((int) (view.getScreenY() + vitesse));
			
		} else {
			
			if (view.getScreenY() != 0) {
				
				Val.setEcransEnPlace();
				view.setScreenY(0);
			}
			
		}
		
		// Position moves before the ground check, so an upward jump speed set by saute lifts the
		// character before it is tested against the blocks.
		position.add(velocity.cpy().scl(Val.getVitesse()));
		polyPerso.setPosition(position.x, position.y);
		
		toucheUnSol = false;
		
		for ( int i = 0 ; i < spriteSol.length ; i++) {
			
			if (Intersector.overlapConvexPolygons(polyPerso, polySol[i])) {
				
			
				// Counts as a landing only if the character is no more than 0.5 units below the
				// block's centre; deeper overlaps, such as from the side, are ignored.
				if ((polyPerso.getY() - polySol[i].getY()) >= Val.convert(-0.5f)) {
					
					// Snaps the hitbox's bottom (-1.5) just under the block's top (+2), so the
					// overlap remains and contact is found again next frame.
					position.y = polySol[i].getY() + Val.convert(3.49f);
					polyPerso.setPosition(position.x, position.y);
					
					touche[i] = true;
					
				} else {
					
					touche[i] = false;
					
				}
				
			} else {
				
				touche[i] = false;
				
			}
			
			if (touche[i]) {
				
				toucheUnSol = true;
				
			}
			
		}
		
		if (toucheUnSol) {
			
			// Only non-upward speed is cleared, so a jump begun on the ground keeps its upward
			// speed.
			if (velocity.y <= 0) {
				velocity.y = 0;
			}
			
			if ((System.currentTimeMillis() - time) > 100) {
				
				time = System.currentTimeMillis();
				
				// Alternates two running frames at region x 1 and 42.
				if (spritePerso.getRegionX() == 1) {
					spritePerso.setRegion(42,50,41,49);
				} else {
					spritePerso.setRegion(1,50,41,49);
				}
			}
			
			if((toucheSol == false) && (velocity.y <= 0)) {
				
				MusicsSounds.jouerSonBling();
				toucheSol = true;
				
			}
			
			
		} else {
			
			toucheSol = false;
			
			// Gravity builds up only while airborne.
			velocity.add(gravity.cpy().scl(Val.getVitesse()));
			
			// Rising shows the frame at x 83; otherwise the falling frame at x 124 is used.
			if ((velocity.y >= 0) && (spritePerso.getRegionY() != 83)) { 
				
				spritePerso.setRegion(83,50,41,49);
				
			} else if(spritePerso.getRegionX() != 124) { 
				
				spritePerso.setRegion(124,50,41,49);
				
			}
			
		}
		
		// Keeps velocity.y from going below Val.gravity(), so the fall speed is capped at one
		// gravity step.
		if (velocity.y < Val.gravity()) {
			velocity.y = Val.gravity();
		}
		
		// Centres the 10-wide sprite on the hitbox.
		spritePerso.setPosition((polyPerso.getX() - Val.convert(5)), (polyPerso.getY() - Val.convert(2.25f)));
		
		for ( int i = 0 ; i < spriteSol.length ; i++) {
			
			// The loss zone's top sits a few units under the block, so only falling past block
			// level into a gap ends the run; a block overlapping while rising does not.
			if (Intersector.overlapConvexPolygons(polyPerso, polyPerdu[i])) {
				
				if((velocity.y < 0)) {
					
					if (Val.getPeutScore()) {
						Val.setPeutPasScore();
					}
					
					PerduGauche.mort(polyPerso.getY());
					
				}
			
			}
			
		}
		
		// Falling 200 units below mid-height also ends the run, for example after a missed block.
		if (polyPerso.getY() <= (Val.gameH() / 2f) - Val.convert(200)) {
			if (!Val.getPerdu()) {
				Val.setPerdu();
			}
		} 
		
		// Block i is re-placed behind block i+1, with 5 wrapping to 0. At the start, block 5 (x
		// 54) goes behind block 0; then block 4 goes behind block 5. So the base is always the
		// leftmost block.
		for ( int i = 0 ; i < spriteSol.length ; i++) {
				
			if (positionSol[i].x >= Val.convert(53)) {
				
				if ((i + 1) >= spriteSol.length) {
					
					solChange(i, 0);
					
				} else {
					
					solChange(i, i + 1);
					
				}
				
			}
			
		}
		
		for ( int i = 0 ; i < spriteSol.length ; i++) {
			
			velocitySol[i].x = Val.getVitesseSol();
			
			positionSol[i].add(velocitySol[i].cpy().scl(Val.getVitesse()));	
			polySol[i].setPosition(positionSol[i].x, positionSol[i].y);
			polyPerdu[i].setPosition(positionSol[i].x, positionSol[i].y - ((Val.gameH() / 2f) - Val.convert(0)));
			// Block sprites follow their polygons each frame, a little higher than in creation.
			spriteSol[i].setPosition((polySol[i].getX() - (spriteSol[i].getWidth() / 2f)), (polySol[i].getY() - spriteSol[i].getHeight() + Val.convert(1.75f)));
			
		}
		
	}
	
	public static void draw() {
		

		// Applies this half's viewport before drawing, so the batch draws into it.
		view.apply();
		batcher.begin();
		spriteFond.draw(batcher);
		
		spritePerso.draw(batcher);
		
		for ( int i = 0 ; i < spriteSol.length ; i++) {
				
			spriteSol[i].draw(batcher);
			
		}
		
		Score.draw(batcher);
		
		// Called inside the batch so the loss display draws over the scene.
		PerduGauche.gestion(batcher, polyPerso.getY());
		
		batcher.end();
		
		// Debug outlines: red for the character, green for the blocks, red for the loss zones.
		if(Val.test()) {
			
			if (shapePerso == null) {
			shapePerso = new ShapeRenderer();
			}
			
			shapePerso.setProjectionMatrix(cam.combined);
			shapePerso.begin(ShapeRenderer.ShapeType.Line);
			shapePerso.setColor(1, 0, 0, 1);
			shapePerso.polygon(polyPerso.getTransformedVertices());
			shapePerso.end();
			
				for ( int i = 0 ; i < spriteSol.length ; i++) {
					
						if (shapeSol[i] == null) {
							shapeSol[i] = new ShapeRenderer();
						}
							
						shapeSol[i].setProjectionMatrix(cam.combined);
						shapeSol[i].begin(ShapeRenderer.ShapeType.Line);
						shapeSol[i].setColor(0, 1, 0, 1);
						shapeSol[i].polygon(polySol[i].getTransformedVertices());
						shapeSol[i].end();
					
				}
			
			for ( int i = 0 ; i < spriteSol.length ; i++) {
				
				if (shapeSol[i] == null) {
					shapeSol[i] = new ShapeRenderer();
				}
					
				shapeSol[i].setProjectionMatrix(cam.combined);
				shapeSol[i].begin(ShapeRenderer.ShapeType.Line);
				shapeSol[i].setColor(1, 0, 0, 1);
				shapeSol[i].polygon(polyPerdu[i].getTransformedVertices());
				shapeSol[i].end();
			
			}
		}
		
	}
	
	/**
	 * Places the recycled block. Before the score is in place, it always joins the block before
	 * it. With departGauche below 8, the first gap comes at the 5th recycle and then every 4th.
	 * From 8 to 16, departGauche gives no gaps, and otherwise a gap comes every 4th recycle. From
	 * 16 to 30, random intervals of 4, 6 or 8 apply. From 30 on, changement is used and the random
	 * interval ranges narrow as the score rises.
	 */
	private static void solChange(int lequelMove,int lequelBase) {
		
		if (Val.getScoreEnPlace()) {
		
			if (Val.getDepartGauche() && (Score.get() < 8)) {
				
				quandChange--;
				
				if (quandChange == 0) {
					quandChange = 4;
					sautAvant(lequelMove, lequelBase);
				} else {
					memeQuePrecedent(lequelMove, lequelBase);
				}
				
			} else if (Val.getDepartGauche() && (Score.get() >= 8) && (Score.get() < 16)) {
				
				memeQuePrecedent(lequelMove, lequelBase);
				
			} else if (!Val.getDepartGauche() && (Score.get() >= 8) && (Score.get() < 16)) {
				
				// Starts this stage's first cycle at 4 instead of 5.
				if(quandChange == 5) {
					quandChange = 4;
				}
				
				quandChange--;

				if (quandChange == 0) {
					
					quandChange = Hasard.get(4, 7);
					quandChange = 4;
					sautAvant(lequelMove, lequelBase);
					
				} else {
					
					memeQuePrecedent(lequelMove, lequelBase);
					
				}
				
			} else if ((Score.get() >= 16) && (Score.get() < 30)) {
				
				quandChange--;

				if (quandChange == 0) {
					
					hasard = Hasard.get(0,3);
					
					if ( hasard == 0) {
						quandChange = 4;
					} else if ( hasard == 1 ) {
						quandChange = 6;
					} else {
						quandChange = 8;
					}
					
					sautAvant(lequelMove, lequelBase);
					
				} else {
					
					memeQuePrecedent(lequelMove, lequelBase);
					
				}
				
			} else if ((Score.get() >= 30) && (Score.get() < 60)) {
				
				quandChange--;

				if (quandChange == 0) {
					
					quandChange = Hasard.get(4, 8);
					
					changement(lequelMove, lequelBase);
					
				} else {
					
					memeQuePrecedent(lequelMove, lequelBase);
					
				}
				
			} else if ((Score.get() >= 60) && (Score.get() < 80)) {
				
				quandChange--;

				if (quandChange == 0) {
					
					quandChange = Hasard.get(4, 7);
					
					changement(lequelMove, lequelBase);
					
				} else {
					
					memeQuePrecedent(lequelMove, lequelBase);
					
				}
			
			
			} else if ((Score.get() >= 80) && (Score.get() < 100)) {
				
				quandChange--;

				if (quandChange == 0) {
					
					quandChange = Hasard.get(4, 6);
					
					changement(lequelMove, lequelBase);
					
				} else {
					
					memeQuePrecedent(lequelMove, lequelBase);
					
				}
				
			} else if ((Score.get() >= 100) && (Score.get() < 120)) {
				
				quandChange--;

				if (quandChange == 0) {
					
					quandChange = Hasard.get(3, 6);
					
					changement(lequelMove, lequelBase);
					
				} else {
					
					memeQuePrecedent(lequelMove, lequelBase);
					
				}
				
			} else if (Score.get() >= 120) {
				
				// Raises the difficulty on each recycle that happens while the score is a multiple
				// of 35 (140, 175, …).
				if ( Score.get() % 35 == 0) {
					
					Val.augmentDifficulte();
					
				}
				
				quandChange--;

				if (quandChange == 0) {
					
					quandChange = Hasard.get(3, 5);
					
					changement(lequelMove, lequelBase);
					
				} else {
					
					memeQuePrecedent(lequelMove, lequelBase);
					
				}
				
			} else {
				
				// Covers a left start with a score under 8 and a right start under 8: the blocks
				// stay joined.
				memeQuePrecedent(lequelMove, lequelBase);
				
			}
			
		} else {
			
			memeQuePrecedent(lequelMove, lequelBase);
			
		}
		
	}
	
	/**
	 * Places the block ten units left of the base block at the same height, so the two touch.
	 */
	private static void memeQuePrecedent(int lequelMove,int lequelBase) {
									  
		positionSol[lequelMove].x = (positionSol[lequelBase].x - Val.convert(10));
		positionSol[lequelMove].y = positionSol[lequelBase].y;
		
	}
	
	/**
	 * Places the block 22 units left of the base, leaving a 12-unit gap; the moved block keeps its
	 * old height.
	 */
	private static void sautAvant(int lequelMove,int lequelBase) {
									  
		positionSol[lequelMove].x = (positionSol[lequelBase].x - Val.convert(22));
		
	}
	
	private static void pasSautAvant(int lequelMove,int lequelBase) {
									  
		positionSol[lequelMove].x = (positionSol[lequelBase].x - Val.convert(10));
		
	}
	
	/**
	 * Picks one of three moves. Case 0 is a gap at the same height. Case 1 joins the block but
	 * changes height. The other case is a gap plus a height change. Heights are three levels below
	 * mid-height, at -2, -12 and -22. From -2 the block goes to -12 or -22, from -12 it goes to -2
	 * or -22, and from any other height it goes to -12.
	 */
	private static void changement(int lequelMove,int lequelBase) {
		
		hasard = Hasard.get(0,3);
		
		if (hasard == 0) {
			
			sautAvant(lequelMove, lequelBase);
			positionSol[lequelMove].y = positionSol[lequelBase].y;
			
		} else if (hasard == 1) {
			
			pasSautAvant(lequelMove, lequelBase);
			
			if (positionSol[lequelBase].y == ((Val.gameH() / 2f) - Val.convert(2))) {
				
				if (Hasard.get(0, 2) == 0) {
					
					positionSol[lequelMove].y = ((Val.gameH() / 2f) - Val.convert(12));
					
				} else {
					
					positionSol[lequelMove].y = ((Val.gameH() / 2f) - Val.convert(22));
					
				}
			
			
			} else if (positionSol[lequelBase].y == ((Val.gameH() / 2f) - Val.convert(12))) {
				
				if (Hasard.get(0, 2) == 0) {
					
					positionSol[lequelMove].y = ((Val.gameH() / 2f) - Val.convert(2));
					
				} else {
					
					positionSol[lequelMove].y = ((Val.gameH() / 2f) - Val.convert(22));
					
				}
			
			
			} else {
				
				positionSol[lequelMove].y = ((Val.gameH() / 2f) - Val.convert(12));
				
			}
			
			
		} else {
			
			sautAvant(lequelMove, lequelBase);
			
			if (positionSol[lequelBase].y == ((Val.gameH() / 2f) - Val.convert(2))) {
				
				if (Hasard.get(0, 2) == 0) {
					
					positionSol[lequelMove].y = ((Val.gameH() / 2f) - Val.convert(12));
					
				} else {
					
					positionSol[lequelMove].y = ((Val.gameH() / 2f) - Val.convert(22));
					
				}
			
			
			} else if (positionSol[lequelBase].y == ((Val.gameH() / 2f) - Val.convert(12))) {
				
				if (Hasard.get(0, 2) == 0) {
					
					positionSol[lequelMove].y = ((Val.gameH() / 2f) - Val.convert(2));
					
				} else {
					
					positionSol[lequelMove].y = ((Val.gameH() / 2f) - Val.convert(22));
					
				}
			
			
			} else {
				
				positionSol[lequelMove].y = ((Val.gameH() / 2f) - Val.convert(12));
				
			}
			
		}
		
	}
	
	/**
	 * Jumps only while on a block, not lost, with the score in place and the menu closed. Setting
	 * velocity.y above zero stops gestion from clearing it on the next frame.
	 */
	public static void saute() {
		
		if (toucheUnSol && !Val.getPerdu() && Val.getScoreEnPlace() && !Menu.isOuvert()) {
			
			MusicsSounds.jouerSonPop();
				
			velocity.y = Val.getJump();
			Tap.fin();
		
		}
		
	}
	
}
