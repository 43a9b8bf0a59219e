/*
 * Plays rounds on the real game. The flying tap lifts the lead bird and scrolls the land, pipes
 * and lone birds enter past x 700, and equal front birds merge and score. A land hit saves and
 * submits the score and brings up the result board.
 */
package com.galnetor.flappy48.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.galnetor.flappy48.entities.Land;
import com.galnetor.flappy48.entities.PipeDown;
import com.galnetor.flappy48.entities.PipeUp;
import com.galnetor.flappy48.entities.StaticBird;
import com.galnetor.flappy48.helper.ResultNote;

/** The jobs of a round: fly, spawning, catch and merge, crash. */
public class RoundTest extends GameHarness {

	@Test
	public void firstTapStartsTheRoundAndEveryTapJumpsTheChain() {
		tap(340, 192);
		float startY = onRender(() -> screen().getBird().getY());
		tap(600, 300);
		waitUntil("the lead bird rises", () -> screen().getBird().getY() > startY + 20);
		waitUntil("the land scrolls", () -> find(Land.class).getX() < 0);
		assertEquals("showAds false", calls.get(calls.size() - 1));
		assertTrue(onRender(() -> screen().pause.getStage() == stage()));
	}

	@Test
	public void pipesAndLoneBirdsComeInFromTheRightEdge() {
		startRound();
		// Setting both spawn timers to 3 and rendering with zero delta inside one task must add no
		// actor, even after 300 ms. The pipe pair and lone bird are then awaited in the frames
		// that follow.
		assertEquals(0, (int) onRender(() -> {
			int before = stage().getActors().size;
			screen().duraAddPipe = screen().duraAddStaticBird = 3;
			screen().render(0);
			Thread.sleep(300);
			return stage().getActors().size - before;
		}));
		waitUntil("a pipe pair comes in", () -> find(PipeUp.class) != null && find(PipeDown.class) != null);
		assertTrue(onRender(() -> find(PipeDown.class).getX() > 700));
		waitUntil("a lone bird comes in", () -> find(StaticBird.class) != null);
		assertTrue(onRender(() -> find(StaticBird.class).getX() > 700));
	}

	@Test
	public void caughtBirdLeadsTheChainAndEqualFrontBirdsMergeAndScore() {
		startRound();
		onRender(() -> screen().score = 46);
		// From a score of 46, the caught 4 goes ahead of the lead 2, giving [4, 2]. A second 4
		// merges with it into 8 and adds 8, so 54 passes the 48 threshold: the next level becomes
		// 200 and the level bird value 4.
		catchBird(4);
		assertEquals(Arrays.asList(4, 2), chainValues());
		catchBird(4);
		assertEquals(Arrays.asList(8, 2), chainValues());
		assertEquals(54, screen().score);
		assertTrue(onRender(() -> labels(stage().getRoot()).contains("54") && labels(stage().getRoot()).contains("Lvl Up: 200 scores")));
		assertEquals(4, screen().currentLevel.birdValue);
	}

	@Test
	public void leadBirdThatTouchesTheLandFallsAndTheResultBoardComes() {
		startRound();
		onRender(() -> screen().score = 12);
		waitUntil("the lead bird is hit", () -> screen().getBird().status == 3);
		// A tap after the hit still ends in the result board.
		tap(600, 300);
		crash();
		// With the preferences cleared the best was 0, so 12 becomes the best and the board shows
		// the new image.
		assertEquals(12, prefs().getInteger("highScore"));
		assertTrue(calls.contains("submitScore 12"));
		ResultNote note = onRender(() -> find(ResultNote.class));
		assertEquals(Arrays.asList("SCORE", "12", "BEST", "12"), onRender(() -> labels(note)));
		assertTrue(onRender(() -> image(note, "new") != null));
	}

	private static List<Integer> chainValues() {
		return onRender(() -> {
			List<Integer> values = new ArrayList<Integer>();
			for (int i = 0; i < screen().currentBirds.size(); i++)
				values.add(screen().currentBirds.get(i).birdValue);
			return values;
		});
	}
}
