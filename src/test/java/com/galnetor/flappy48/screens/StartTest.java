/*
 * Checks that the game first opened a HomeScreen at step 1, captured by GameHarness before any
 * test replaced it, and that a fresh home menu shows the StartNote board.
 */
package com.galnetor.flappy48.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.galnetor.flappy48.helper.StartNote;

public class StartTest extends GameHarness {

	@Test
	public void gameOpensOnTheHomeMenuStartBoard() {
		assertTrue(opened instanceof HomeScreen);
		assertEquals(1, ((PlayScreen) opened).step);
		assertNotNull(onRender(() -> find(StartNote.class)));
	}
}
