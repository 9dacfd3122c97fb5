/*
 * Checks how Score shows and caps the score in a started game. affiche forces the private score,
 * draws it with a mock Batch, and rebuilds the laid-out text from LeGly's glyph runs.
 */
package com.cybetro.two.knights;

import static com.cybetro.two.knights.GameHarness.*;
import static org.junit.Assert.*;
import static org.mockito.Mockito.mock;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun;
import com.cybetro.two.knights.Elements.LeGly;
import com.cybetro.two.knights.Elements.Score;

public class ScoreTest
{
	// The text that Score.draw laid out
	static String affiche(int score)
	{
		setChamp(Score.class, "score", score);
		Score.draw(mock(Batch.class));
		StringBuilder texte = new StringBuilder();
		// A glyph's id is its character code, so a score of 7 reads back as "007".
		for(GlyphRun run : LeGly.get().runs) for(Glyph glyph : run.glyphs) texte.append((char) glyph.id);
		return texte.toString();
	}
	
	@Test
	public void scoreIsShownOnThreeDigits()
	{
		start();
		enPlace();
		assertEquals("007", affiche(7));
		assertEquals("042", affiche(42));
		assertEquals("123", affiche(123));
	}
	
	@Test
	public void scoreStopsAt999()
	{
		start();
		enPlace();
		setChamp(Score.class, "score", 998);
		for(int i = 0; i < 2; i++)
		{
			// The next point is due
			setChamp(Score.class, "time", 0L);
			// Two due points from 998 give 998, 999, then 999 again: the score stops at 999 and
			// the best follows it.
			Score.gestion();
		}
		assertEquals(999, Score.get());
		assertEquals(999, Score.getBest());
	}
}
