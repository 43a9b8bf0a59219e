/*
 * Checks a round's rules by setting PlayScreen fields on the render thread and by placing lone
 * birds and pipes against the lead bird. It covers level thresholds, the score tiers of lone-bird
 * values, cascading merges, which birds a pipe drops, edge contact, moveBack, and the bounds of
 * config.random.
 */
package com.galnetor.flappy48.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.galnetor.flappy48.entities.Bird;
import com.galnetor.flappy48.entities.PipeUp;
import com.galnetor.flappy48.entities.StaticBird;
import com.galnetor.flappy48.utils.config;

/** The rules that a round rests on: levels, bird values, merges, hits and random bounds. */
public class RulesTest extends GameHarness {

	@Test
	public void levelsChangeAtTheirThresholdsAndPipesComeFasterAbove500() {
		tap(340, 192);
		int[] thresholds = { 48, 200, 500, 1000, 5000 };
		int[] next = { 200, 500, 1000, 5000, 10000 };
		onRender(() -> {
			PlayScreen screen = screen();
			for (int i = 0; i < thresholds.length; i++) {
				// Each pass starts 2 below a threshold, and updateScore(2) reaches it. From 198,
				// the next level moves from 200 to 500 and the bird value becomes 4 << 1 = 8. The
				// pipe timer reads 1 only at 1000 and 5000, since 500 is not above 500.
				screen.score = thresholds[i] - 2;
				assertEquals(thresholds[i], screen.getNextLevelScore());
				screen.updateScore(2);
				assertEquals(next[i], screen.getNextLevelScore());
				assertEquals(4 << i, screen.currentLevel.birdValue);
				assertTrue(labels(stage().getRoot()).contains("Lvl Up: " + next[i] + " scores"));
				assertEquals(thresholds[i] > 500 ? 1 : 2.4f, screen.duraAddPipe, 0);
			}
		});
	}

	@Test
	public void lonelyBirdValuesStayInTheirScoreTier() {
		int[] tierStarts = { 0, 48, 200, 500, 1000, 5000 };
		Integer[] values = { 2, 4, 8, 16, 32, 64 };
		onRender(() -> {
			for (int tier = 0; tier < tierStarts.length; tier++) {
				screen().score = tierStarts[tier];
				Set<Integer> seen = new HashSet<Integer>();
				for (int draw = 0; draw < 2000; draw++)
					seen.add(screen().getRandomBirdValue());
				// The tier decides the set: at score 200, exactly {2, 4, 8} must appear.
				assertEquals("score " + tierStarts[tier], new HashSet<Integer>(Arrays.asList(values).subList(0, tier + 1)), seen);
			}
		});
	}

	@Test
	public void oneCatchCascadesThroughEqualNeighbours() {
		startRound();
		catchBird(2);
		// First catch: 2 and 2 merge into 4, adding 4. Second: [2, 4], no merge. Third: [2, 2, 4]
		// becomes [4, 4] (+4), then [8] (+8), for 16 in all.
		catchBird(2);
		catchBird(2);
		assertEquals(1, screen().currentBirds.size());
		assertEquals(8, screen().getBird().birdValue);
		assertEquals(4 + 4 + 8, screen().score);
	}

	@Test
	public void pipeHittingABirdFurtherBackDropsItAndThoseBehind() {
		startRound();
		catchBird(8);
		catchBird(4);
		// Catching 8 and then 4 gives the chain [4, 8, 2]. The pipe is placed against the second
		// bird, so that bird and the one behind it get status 2 while the head keeps status 1.
		Bird head = screen().getBird(), second = screen().currentBirds.get(1), third = screen().currentBirds.get(2);
		onRender(() -> place(new PipeUp(screen().atlas2.findRegion("pipe"), screen(), false, false), second.getX() - 20, second.getY() - 150));
		waitUntil("the pipe hits", () -> screen().currentBirds.size() == 1);
		assertEquals(head, screen().getBird());
		assertEquals(1, head.status);
		assertEquals(2, second.status);
		assertEquals(2, third.status);
	}

	@Test
	public void touchingEdgesCountAsHits() {
		Bird head = startRoundAndHoldTheLead();
		StaticBird lone = onRender(() -> place(new StaticBird(screen(), 2), head.getRight() + 1, head.getY()));
		// A gap of one pixel must not catch within three frames, while equal edges do.
		frames(3);
		assertTrue(lone.getStage() != null);
		onRender(() -> lone.setX(head.getRight()));
		waitUntil("the touching lone bird is caught", () -> lone.getStage() == null);

		freshHomeScreen();
		Bird pipeHead = startRoundAndHoldTheLead();
		onRender(() -> place(new PipeUp(screen().atlas2.findRegion("pipe"), screen(), false, false), pipeHead.getRight(), 100));
		waitUntil("the touching pipe hits", () -> pipeHead.status == 3);

		freshHomeScreen();
		Bird landHead = startRoundAndHoldTheLead();
		onRender(() -> landHead.setY(config.kLandHeight));
		waitUntil("the touching land hits", () -> landHead.status == 3);
	}

	@Test
	public void movingBackShiftsABirdLeftAndRisesOnlyWhileARiseIsToCome() {
		Bird held = startRoundAndHoldTheLead();
		onRender(() -> held.isMovingUp = false);
		catchBird(4);
		Bird lead = screen().getBird();
		float[] before = onRender(() -> {
			held.moveBack();
			lead.moveBack();
			return new float[] { held.getX(), held.getY(), lead.getX(), lead.getY() };
		});
		frames(5);
		// Both birds must move exactly 30 to the left and sit lower within five frames.
		assertTrue(onRender(() -> held.getX() == before[0] - 30 && held.getY() < before[1] && lead.getX() == before[2] - 30
				&& lead.getY() < before[3]));
		tap(600, 300);
		onRender(lead::moveBack);
		// A moveBack during a tap's rise must still let the rise end.
		waitUntil("the rise ends", () -> !lead.isMovingUp);
	}

	private static Bird startRoundAndHoldTheLead() {
		startRound();
		return onRender(() -> {
			screen().getBird().clearActions();
			return screen().getBird();
		});
	}

	@Test
	public void randomStaysWithinItsInclusiveBounds() {
		Set<Integer> seen = new HashSet<Integer>();
		// Both ends are inclusive: 300 draws of random(1, 3) must give 1, 2 and 3. Equal bounds
		// return that value, and max below min throws IllegalArgumentException.
		for (int i = 0; i < 300; i++)
			seen.add(config.random(1, 3));
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3)), seen);
		assertEquals(5, config.random(5, 5));
		try {
			config.random(3, 1);
			fail("max below min must throw");
		} catch (IllegalArgumentException expected) {
		}
	}
}
