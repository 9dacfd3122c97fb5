package com.cybetro.two.knights;

import static com.cybetro.two.knights.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.cybetro.two.knights.Elements.Val;
import com.cybetro.two.knights.screens.JeuDroite;
import com.cybetro.two.knights.screens.JeuGauche;

/**
 * The two halves of the screen.
 */
public class JeuTest
{
	// Platforms side by side, one width apart, at one height
	static void solContinu(Class<?> jeu)
	{
		for(Vector2 sol : sols(jeu)) assertEquals(sols(jeu)[0].y, sol.y, 0);
		float[] x = xSols(jeu);
		for(int i = 1; i < x.length; i++) assertEquals(Val.convert(10), x[i] - x[i - 1], 0.01f);
	}
	
	@Test
	public void recyclingKeepsAContinuousFloorBeforeTheScoreIsInPlace()
	{
		start();
		// Without Score.gestion the score never comes into place
		for(int i = 0; i < 300; i++)
		{
			JeuGauche.gestion();
			JeuDroite.gestion();
			solContinu(JeuGauche.class);
			solContinu(JeuDroite.class);
		}
		assertFalse(Val.getPerdu());
	}
}
