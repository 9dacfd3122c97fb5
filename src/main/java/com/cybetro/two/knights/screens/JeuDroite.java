/*
 * Runs the right half of a two-player runner: a character runs over six scrolling platforms, jumps
 * on request and loses by falling into the zones under them. All state is static, and creation
 * must run before reset, gestion, draw or saute because it allocates the camera, viewport,
 * polygons and sprites they reuse. Each frame, gestion slides the viewport into place and moves
 * the character. It then resolves landings and checks the fall zones. Last, it recycles platforms
 * that left the left edge through solChange and scrolls the rest. draw then renders the result.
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
import com.cybetro.two.knights.Elements.PerduDroite;
import com.cybetro.two.knights.Elements.Score;
import com.cybetro.two.knights.Elements.Tap;
import com.cybetro.two.knights.Elements.Val;
import com.cybetro.two.knights.Textures.Textures;

public class JeuDroite {
	private static ShapeRenderer shapePerso;
	/**
	 * Debug outline renderers, created lazily in draw only when Val.test() is true; each one draws
	 * both its platform and its fall zone.
	 */
	private static ShapeRenderer[] shapeSol = new ShapeRenderer[6];
	private static OrthographicCamera cam;
	private static Viewport view;
	private static SpriteBatch batcher;

	private static Vector2 position;
	private static Vector2 velocity;
	private static Vector2 gravity;
	/**
	 * Platform centres; gestion re-syncs polySol, polyPerdu and spriteSol from these every frame,
	 * so moving a platform means editing this vector.
	 */
	private static Vector2[] positionSol = new Vector2[6];
	private static Vector2[] velocitySol = new Vector2[6];

	private static Sprite spritePerso;
	private static Sprite spriteFond;
	private static Sprite[] spriteSol = new Sprite[6];

	private static Polygon polyPerso;
	private static Polygon[] polySol = new Polygon[spriteSol.length];
	// Tall zones under each platform; falling into one means death
	private static Polygon[] polyPerdu = new Polygon[spriteSol.length];

	private static float vitesse;
	private static long time;

	/**
	 * Per-platform landing flags rebuilt each frame; toucheUnSol is set if any flag is, and
	 * toucheSol keeps the previous grounded state so the landing sound plays once per landing.
	 */
	private static boolean[] touche = new boolean[spriteSol.length];
	private static boolean toucheUnSol = false;
	private static boolean toucheSol = false;

	/**
	 * Countdown of recycled platforms until the next gap or height change; solChange decrements it
	 * and reloads it per score band.
	 */
	private static int quandChange;
	private static int hasard;

	public static void creation() {

		quandChange = 5;
		cam = new OrthographicCamera();
		// The camera spans half the game width and the full height, one player's side.
		cam.setToOrtho(false, Val.gameW() / 2, Val.gameH());

		view = new ScreenViewport(cam);
		view.update((int) (Val.gameW() / 2), (int) Val.gameH(), false);
		// The viewport starts at x = gameW, outside its final place, so gestion can slide it left
		// to gameW / 2.
		view.setScreenX((int) Val.gameW());
		view.setScreenY(0);

		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);

		// Slide step of gameW / 30 per frame, so the slide from gameW to gameW / 2 takes about 15
		// frames.
		vitesse = (Val.gameW() / 2) / 15;
		spriteFond = new Sprite(Textures.textureBase);
		spriteFond.setSize(Val.gameW() + Val.convert(2), Val.gameH() + Val.convert(2));
		spriteFond.setPosition(Val.convert(-1), Val.convert(-1));
		spriteFond.setColor(0, 0, 0, 1);

		// Hitbox 3 units wide, from 1.5 below the origin to 6.5 above it.
		polyPerso = new Polygon(new float[] { -Val.convert(1.5f), Val.convert(6.5f), -Val.convert(1.5f), -Val.convert(1.5f), Val.convert(1.5f),
				-Val.convert(1.5f), Val.convert(1.5f), Val.convert(6.5f) });
		position = new Vector2(Val.convert(4.5f), Val.gameH() / 2 + Val.convert(1.5f));
		velocity = new Vector2(0, 0);
		gravity = new Vector2(0, Val.gravity());
		polyPerso.setPosition(position.x, position.y);

		spritePerso = new Sprite(Textures.texturePersoD);
		spritePerso.setSize(Val.convert(10), Val.convert(12));

		time = System.currentTimeMillis();

		// Platforms start at x = 36, 26, 16, 6, -4, -14 in converted units; each is 10 wide, so
		// they abut, with index 0 rightmost.
		float posX = 36f;
		for (int i = 0; i < spriteSol.length; i++) {
			polySol[i] = new Polygon(new float[] { Val.convert(-5), Val.convert(2), Val.convert(-5), Val.convert(-2), Val.convert(5), Val.convert(-2),
					Val.convert(5), Val.convert(2) });

			// Fall zone 10 wide and gameH - 8 tall around its origin; the setPosition below puts
			// it beneath its platform.
			polyPerdu[i] = new Polygon(new float[] { Val.convert(-5), Val.gameH() / 2 - Val.convert(4), Val.convert(-5),
					-(Val.gameH() / 2 - Val.convert(4)), Val.convert(5), -(Val.gameH() / 2 - Val.convert(4)), Val.convert(5),
					Val.gameH() / 2 - Val.convert(4) });

			positionSol[i] = new Vector2(Val.convert(posX), Val.gameH() / 2 - Val.convert(2));
			posX -= 10;
			velocitySol[i] = new Vector2(0, 0);
			polySol[i].setPosition(positionSol[i].x, positionSol[i].y);

			polyPerdu[i].setPosition(positionSol[i].x, positionSol[i].y - (Val.gameH() / 2 - Val.convert(2)));

			spriteSol[i] = new Sprite(Textures.textureBase);
			// A 100-unit-tall pillar hanging down from near the platform top, so the platform
			// looks like a column.
			spriteSol[i].setSize(Val.convert(10.2f), Val.convert(100));

			spriteSol[i].setPosition(polySol[i].getX() - spriteSol[i].getWidth() / 2,
					polySol[i].getY() - spriteSol[i].getHeight() + Val.convert(3f));
		}
		// Start as grounded so the landing sound does not play on the first frame.
		toucheSol = true;
	}

	/**
	 * Restores positions and speeds without reallocating, so creation must have run first;
	 * polyPerdu and the sprites are re-synced on the next gestion.
	 */
	public static void reset() {
		quandChange = 5;
		view.setScreenX((int) Val.gameW());
		view.setScreenY(0);
		vitesse = (Val.gameW() / 2) / 15;
		position = new Vector2(Val.convert(4.5f), Val.gameH() / 2 + Val.convert(1.5f));
		velocity = new Vector2(0, 0);
		gravity = new Vector2(0, Val.gravity());
		polyPerso.setPosition(position.x, position.y);

		float posX = 36f;
		for (int i = 0; i < spriteSol.length; i++) {
			positionSol[i] = new Vector2(Val.convert(posX), Val.gameH() / 2 - Val.convert(2));
			posX -= 10;
			velocitySol[i] = new Vector2(0, 0);
			polySol[i].setPosition(positionSol[i].x, positionSol[i].y);
		}
		toucheSol = true;
	}

	public static void gestion() {
		// Slide the right half view into place
		if (view.getScreenX() - vitesse > Val.gameW() / 2) {
			view.setScreenX((int) (view.getScreenX() - vitesse));
		} else if (view.getScreenX() != Val.gameW() / 2) {
			view.setScreenX((int) (Val.gameW() / 2));
		}

		// Velocity is scaled by Val.getVitesse() on a copy, so the stored velocity is not changed
		// by the scale.
		position.add(velocity.cpy().scl(Val.getVitesse()));
		polyPerso.setPosition(position.x, position.y);
		toucheUnSol = false;
		for (int i = 0; i < spriteSol.length; i++) {
			if (Intersector.overlapConvexPolygons(polyPerso, polySol[i])) {
				// A landing counts only if the character's origin is at most 0.5 below the
				// platform centre, so contact from the side or from below leaves touche false. The
				// snap to y + 3.49 puts the hitbox bottom at y + 1.99, just under the platform top
				// at y + 2. The 0.01 overlap keeps contact detected on the next frame.
				if (polyPerso.getY() - polySol[i].getY() >= Val.convert(-0.5f)) {
					position.y = polySol[i].getY() + Val.convert(3.49f);
					polyPerso.setPosition(position.x, position.y);
					touche[i] = true;
				} else {
					touche[i] = false;
				}
			} else {
				touche[i] = false;
			}
			if (touche[i] == true) {
				toucheUnSol = true;
			}

		}
		if (toucheUnSol) {
			// Only downward speed is cleared, so a jump started with positive speed is not
			// cancelled.
			if (velocity.y <= 0) {
				velocity.y = 0;
			}
			// Running animation
			if ((System.currentTimeMillis() - time) > 100) {
				time = System.currentTimeMillis();
				// Toggles between two 41x49 frames at most once every 100 ms.
				if (spritePerso.getRegionX() == 1) {
					spritePerso.setRegion(42, 1, 41, 49);
				} else {
					spritePerso.setRegion(1, 1, 41, 49);
				}
			}
			// Sound only on the first grounded frame after being airborne while not rising.
			if ((!toucheSol) && velocity.y <= 0) {
				MusicsSounds.jouerSonBling();
				toucheSol = true;
			}
		} else {
			toucheSol = false;
			// Gravity is applied only while airborne, scaled like the position step.
			velocity.add(gravity.cpy().scl(Val.getVitesse()));
			if (velocity.y >= 0 && spritePerso.getRegionY() != 83) {
				spritePerso.setRegion(83, 1, 41, 49);
			} else if (spritePerso.getRegionX() != 124) {
				spritePerso.setRegion(124, 1, 41, 49);
			}
		}
		// Floors velocity.y at Val.gravity(), capping how fast a fall can grow.
		if (velocity.y < Val.gravity()) {
			velocity.y = Val.gravity();
		}
		spritePerso.setPosition(polyPerso.getX() - Val.convert(5), polyPerso.getY() - Val.convert(2.25f));

		for (int i = 0; i < spriteSol.length; i++) {
			// Only counts while moving down, so rising through a zone edge after a jump is
			// ignored.
			if (Intersector.overlapConvexPolygons(polyPerso, polyPerdu[i]) && velocity.y < 0) {
				if (Val.getPeutScore()) {
					Val.setPeutPasScore();
				}
				PerduDroite.mort(polyPerso.getY());

			}

		}

		// Far below the platforms, the game is marked lost once.
		if (polyPerso.getY() <= Val.gameH() / 2 - Val.convert(200)) {
			if (!Val.getPerdu()) {
				Val.setPerdu();
			}
		}

		// Recycle platforms that left the screen behind the next one
		for (int i = 0; i < spriteSol.length; i++) {
			if (positionSol[i].x <= Val.convert(-13)) {
				if (i + 1 >= spriteSol.length) {
					solChange(i, 0);
				} else {
					solChange(i, i + 1);
				}
			}
		}

		for (int i = 0; i < spriteSol.length; i++) {
			// All platforms share the speed from Val.getVitesseSol(), moving left.
			velocitySol[i].x = -Val.getVitesseSol();
			positionSol[i].add(velocitySol[i].cpy().scl(Val.getVitesse()));
			polySol[i].setPosition(positionSol[i].x, positionSol[i].y);
			polyPerdu[i].setPosition(positionSol[i].x, positionSol[i].y - (Val.gameH() / 2 - Val.convert(0)));

			spriteSol[i].setPosition(polySol[i].getX() - spriteSol[i].getWidth() / 2, polySol[i].getY() - spriteSol[i].getHeight() + Val.convert(1.75f));
		}
	}

	public static void draw() {
		// Restricts drawing to this half's screen area before the batch starts.
		view.apply();

		batcher.begin();
		spriteFond.draw(batcher);
		spritePerso.draw(batcher);
		for (int i = 0; i < spriteSol.length; i++) {
			spriteSol[i].draw(batcher);
		}
		// Drawn in the same batch after the platforms, so it appears above them.
		PerduDroite.gestion(batcher, polyPerso.getY());
		batcher.end();
		// Debug outlines: the character in red, platforms in green, fall zones in red.
		if (Val.test()) {
			if (shapePerso == null) {
				shapePerso = new ShapeRenderer();
			}
			shapePerso.setProjectionMatrix(cam.combined);
			shapePerso.begin(ShapeRenderer.ShapeType.Line);
			shapePerso.setColor(1, 0, 0, 1);
			shapePerso.polygon(polyPerso.getTransformedVertices());
			shapePerso.end();

			for (int i = 0; i < spriteSol.length; i++) {
				if (shapeSol[i] == null) {
					shapeSol[i] = new ShapeRenderer();
				}
				shapeSol[i].setProjectionMatrix(cam.combined);
				shapeSol[i].begin(ShapeRenderer.ShapeType.Line);
				shapeSol[i].setColor(0, 1, 0, 1);
				shapeSol[i].polygon(polySol[i].getTransformedVertices());
				shapeSol[i].end();
			}

			for (int i = 0; i < spriteSol.length; i++) {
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
	 * Places platform lequelMove relative to lequelBase, and the gap pattern depends on score
	 * bands. Before scoring is active, and in any band not matched, platforms just abut. Example
	 * below score 8: quandChange starts at 5, so the fifth recycle gets a gap and resets it to 4.
	 * After that, every fourth recycle gets one.
	 */
	private static void solChange(int lequelMove, int lequelBase) {
		if (Val.getScoreEnPlace()) {
			if (!Val.getDepartGauche() && Score.get() < 8) {
				quandChange--;
				if (quandChange == 0) {
					quandChange = 4;
					sautAvant(lequelMove, lequelBase);
				} else {
					memeQuePrecedent(lequelMove, lequelBase);
				}
			} else if (!Val.getDepartGauche() && Score.get() >= 8 && Score.get() < 16) {
				memeQuePrecedent(lequelMove, lequelBase);
			} else if (Val.getDepartGauche() && Score.get() >= 8 && Score.get() < 16) {
				// Turns a leftover 5 into 4 so the first gap in this band comes after four
				// recycles.
				if (quandChange == 5) {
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
			} else if (Score.get() >= 16 && Score.get() < 30) {
				// A hasard of 0 gives the next gap after 4 recycles, 1 after 6, any other value
				// after 8.
				quandChange--;
				if (quandChange == 0) {
					hasard = Hasard.get(0, 3);
					if (hasard == 0) {
						quandChange = 4;
					} else if (hasard == 1) {
						quandChange = 6;
					} else {
						quandChange = 8;
					}
					sautAvant(lequelMove, lequelBase);
				} else {
					memeQuePrecedent(lequelMove, lequelBase);
				}
			} else if (Score.get() >= 30 && Score.get() < 60) {
				quandChange--;
				if (quandChange == 0) {
					quandChange = Hasard.get(4, 8);
					changement(lequelMove, lequelBase);
				} else {
					memeQuePrecedent(lequelMove, lequelBase);
				}
			} else if (Score.get() >= 60 && Score.get() < 80) {
				quandChange--;
				if (quandChange == 0) {
					quandChange = Hasard.get(4, 7);
					changement(lequelMove, lequelBase);
				} else {
					memeQuePrecedent(lequelMove, lequelBase);
				}
			} else if (Score.get() >= 80 && Score.get() < 100) {
				quandChange--;
				if (quandChange == 0) {
					quandChange = Hasard.get(4, 6);
					changement(lequelMove, lequelBase);
				} else {
					memeQuePrecedent(lequelMove, lequelBase);
				}
			} else if (Score.get() >= 100 && Score.get() < 120) {
				quandChange--;
				if (quandChange == 0) {
					quandChange = Hasard.get(3, 6);
					changement(lequelMove, lequelBase);
				} else {
					memeQuePrecedent(lequelMove, lequelBase);
				}
			} else if (Score.get() >= 120) {
				// Val.augmentDifficulte is called on every recycle made while the score is a
				// multiple of 35.
				if (Score.get() % 35 == 0) {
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
				memeQuePrecedent(lequelMove, lequelBase);
			}
		} else {
			memeQuePrecedent(lequelMove, lequelBase);
		}
	}

	/**
	 * Offset of 10 equals one platform width, so the platforms abut at the base's height.
	 */
	private static void memeQuePrecedent(int lequelMove, int lequelBase) {
		positionSol[lequelMove].x = positionSol[lequelBase].x + Val.convert(10);
		positionSol[lequelMove].y = positionSol[lequelBase].y;
	}

	/**
	 * Offset of 22 leaves a 12-unit gap (22 minus the 10 width); y is untouched, so it keeps the
	 * moved platform's old height unless the caller sets it.
	 */
	private static void sautAvant(int lequelMove, int lequelBase) {
		positionSol[lequelMove].x = positionSol[lequelBase].x + Val.convert(22);
	}

	private static void pasSautAvant(int lequelMove, int lequelBase) {
		positionSol[lequelMove].x = positionSol[lequelBase].x + Val.convert(10);
	}

	/**
	 * Uses three heights, gameH / 2 - 2, - 12 and - 22. A hasard of 0 gives a gap at the same
	 * height, 1 abuts with a new height, and any other value gives a gap with a new height. Exact
	 * float comparison works because every height is assigned from these same expressions.
	 */
	private static void changement(int lequelMove, int lequelBase) {
		hasard = Hasard.get(0, 3);
		if (hasard == 0) {
			sautAvant(lequelMove, lequelBase);
			positionSol[lequelMove].y = positionSol[lequelBase].y;
		} else if (hasard == 1) {
			pasSautAvant(lequelMove, lequelBase);
			if (positionSol[lequelBase].y == Val.gameH() / 2 - Val.convert(2)) {
				if (Hasard.get(0, 2) == 0) {
					positionSol[lequelMove].y = Val.gameH() / 2 - Val.convert(12);
				} else {
					positionSol[lequelMove].y = Val.gameH() / 2 - Val.convert(22);
				}
			} else if (positionSol[lequelBase].y == Val.gameH() / 2 - Val.convert(12)) {
				if (Hasard.get(0, 2) == 0) {
					positionSol[lequelMove].y = Val.gameH() / 2 - Val.convert(2);
				} else {
					positionSol[lequelMove].y = Val.gameH() / 2 - Val.convert(22);
				}
			} else {
				// Only the lowest height reaches this branch, and it always climbs back to the
				// middle one.
				positionSol[lequelMove].y = Val.gameH() / 2 - Val.convert(12);
			}
		} else {
			sautAvant(lequelMove, lequelBase);
			if (positionSol[lequelBase].y == Val.gameH() / 2 - Val.convert(2)) {
				if (Hasard.get(0, 2) == 0) {
					positionSol[lequelMove].y = Val.gameH() / 2 - Val.convert(12);
				} else {
					positionSol[lequelMove].y = Val.gameH() / 2 - Val.convert(22);
				}
			} else if (positionSol[lequelBase].y == Val.gameH() / 2 - Val.convert(12)) {
				if (Hasard.get(0, 2) == 0) {
					positionSol[lequelMove].y = Val.gameH() / 2 - Val.convert(2);
				} else {
					positionSol[lequelMove].y = Val.gameH() / 2 - Val.convert(22);
				}
			} else {
				positionSol[lequelMove].y = Val.gameH() / 2 - Val.convert(12);
			}
		}
	}

	public static void saute() {
		// Jumps only while grounded, not lost, with scoring active and the menu closed.
		if (toucheUnSol && !Val.getPerdu() && Val.getScoreEnPlace() && !Menu.isOuvert()) {
			MusicsSounds.jouerSonPop();
			velocity.y = Val.getJump();
			Tap.fin();
		}
	}
}
