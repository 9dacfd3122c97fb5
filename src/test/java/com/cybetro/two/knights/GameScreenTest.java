package com.cybetro.two.knights;

import static com.cybetro.two.knights.GameHarness.*;
import static org.junit.Assert.*;

import org.junit.Test;

import com.cybetro.two.knights.Elements.Menu;
import com.cybetro.two.knights.Elements.Saves;

public class GameScreenTest
{
	@Test
	public void aTouchOnAButtonNeverJumps()
	{
		start();
		enPlace();
		// The menu button lies on the right half, the music button on the left
		touch(JobsTest.MENU);
		assertTrue(Menu.isOuvert());
		touch(JobsTest.MUSIC);
		assertFalse(Saves.peutJouerMusics());
		touch(JobsTest.MENU);
		assertFalse(Menu.isOuvert());
		frames(2);
		assertEquals(0, pops());
	}
}
