/*
 * Drives the boards with GameHarness taps at stage points and checks the host requests recorded in
 * calls. When a button would leave the game, by opening a web page or quitting, the test swaps
 * Gdx.net or Gdx.app for a java.lang.reflect.Proxy that records the call. It restores the real one
 * in finally, so later tests in the same JVM use it.
 */
package com.galnetor.flappy48.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.galnetor.flappy48.MyGdxGame;
import com.galnetor.flappy48.helper.ResultNote;
import com.galnetor.flappy48.helper.StartNote;
import com.galnetor.flappy48.utils.config;

/** The jobs of the boards and buttons: start board, result board, pause, back key, sound, host calls. */
public class BoardsTest extends GameHarness {

	@Test
	public void startBoardRanksOpensTheStoreAndStartsARound() {
		List<String> opened = new ArrayList<String>();
		Net net = Gdx.net;
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class }, (proxy, method, args) -> {
			opened.add(method.getName());
			return null;
		});
		try {
			// The best score is stored first, so the rank button's showLeaderBoard call can be
			// checked for 40.
			onRender(() -> prefs().putInteger("highScore", 40));
			tap(460, 192);
			tap(400, 250);
			tap(475, 147);
			// After three board buttons, (340, 192) is Start, the same point startRound taps
			// first.
			tap(340, 192);
		} finally {
			Gdx.net = net;
		}
		assertTrue(calls.contains("showLeaderBoard 40"));
		assertEquals(Arrays.asList("openURI", "openURI"), opened);
		assertEquals(2, screen().step);
		assertEquals(0, screen().getBird().status);
		// Until the flying tap, the stage root holds only the score and next-level labels, the
		// getready image is shown and the start board is gone.
		assertTrue(onRender(() -> labels(stage().getRoot()).equals(Arrays.asList("0", "Lvl Up: 48 scores"))
				&& image(stage().getRoot(), "getready") != null && find(StartNote.class) == null));
		assertEquals(2, screen().currentLevel.birdValue);
	}

	@Test
	public void resultBoardPlaysAgainRanksAndShares() {
		onRender(() -> prefs().putInteger("highScore", 40));
		startRound();
		onRender(() -> screen().score = 5);
		crash();
		// Textures counted after the first crash must match the count after a second one, so
		// playing again must not leave more managed textures loaded.
		int textures = onRender(Texture::getNumManagedTextures);
		tap(460, 212);
		tap(470, 165);
		tap(340, 212);
		// The leaderboard call carries the stored best, 40, not this round's 5.
		assertTrue(calls.containsAll(Arrays.asList("showLeaderBoard 40", "shareFacebook")));
		assertEquals(2, screen().step);
		assertEquals(0, screen().score);
		assertEquals(1, screen().currentBirds.size());
		assertEquals(2, screen().getBird().birdValue);
		assertNull(onRender(() -> find(ResultNote.class)));
		tap(600, 300);
		crash();
		assertEquals(textures, (int) onRender(Texture::getNumManagedTextures));
	}

	@Test
	public void pauseHoldsTheRoundUntilResumeOrHome() {
		startRound();
		tap(25, 23);
		// The pipe timer and the lead bird's height, read just after pausing, must be unchanged
		// five frames later.
		float[] held = onRender(() -> new float[] { screen().duraAddPipe, screen().getBird().getY() });
		frames(5);
		assertTrue(onRender(() -> screen().isPause && screen().pauseBg.isVisible() && screen().home.isVisible()
				&& screen().duraAddPipe == held[0] && screen().getBird().getY() == held[1]));
		tap(372, 240);
		assertFalse(onRender(() -> screen().isPause || screen().pauseBg.isVisible()));
		// Game.pause and Game.resume forward to the current screen, so these lifecycle calls must
		// set and clear the same pause state as the buttons.
		onRender(() -> ScreenManager.getInstance().getGame().pause());
		assertTrue(onRender(() -> screen().isPause && screen().pauseBg.isVisible()));
		onRender(() -> ScreenManager.getInstance().getGame().resume());
		assertFalse(onRender(() -> screen().isPause || screen().pauseBg.isVisible()));
		tap(25, 23);
		// On the pause layer, (428, 240) goes home to the start board at step 1, where (372, 240)
		// resumed the round.
		tap(428, 240);
		assertEquals(1, screen().step);
		assertNotNull(onRender(() -> find(StartNote.class)));
	}

	@Test
	public void backKeyPausesAndResumesARoundAndQuitsFromTheBoards() {
		startRound();
		onRender(() -> stage().keyDown(Keys.BACK));
		assertTrue(onRender(() -> screen().isPause && screen().pauseBg.isVisible()));
		onRender(() -> stage().keyDown(Keys.BACK));
		assertFalse(onRender(() -> screen().isPause || screen().pauseBg.isVisible()));

		List<Integer> exitsAtStep = new ArrayList<Integer>();
		Application app = Gdx.app;
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] { Application.class },
				(proxy, method, args) -> {
					// Every call but exit goes to the real application, so onRender's postRunnable
					// still reaches the render thread while the proxy is installed.
					if (!method.getName().equals("exit"))
						return method.invoke(app, args);
					exitsAtStep.add(screen().step);
					return null;
				});
		try {
			// All four steps run in one task, so no frame runs between them. stopGame leaves step
			// 3 and goToStep(1) leaves the start board, and back must quit at each, giving the
			// steps [3, 1].
			onRender(() -> {
				screen().stopGame();
				stage().keyDown(Keys.BACK);
				screen().goToStep(1);
				stage().keyDown(Keys.BACK);
			});
		} finally {
			Gdx.app = app;
		}
		assertEquals(Arrays.asList(3, 1), exitsAtStep);
	}

	@Test
	public void soundSwitchIsKeptShownAndReadBack() {
		assertNotNull(onRender(() -> image(stage().getRoot(), "soundoff")));
		tap(779, 459);
		assertTrue(prefs().getBoolean("soundonoff"));
		// Showing the home menu again checks that the switch is drawn from the stored preference.
		onRender(() -> ScreenManager.getInstance().showScreen(ScreenEnum.HOME_MENU));
		assertNotNull(onRender(() -> image(stage().getRoot(), "soundon")));
		tap(779, 459);
		assertFalse(prefs().getBoolean("soundonoff"));
		assertNotNull(onRender(() -> image(stage().getRoot(), "soundoff")));
	}

	@Test
	public void gameSoundsPlayOnlyWithSoundOn() {
		List<String> played = new ArrayList<String>();
		for (String name : MyGdxGame.sounds.keySet())
			MyGdxGame.sounds.put(name, (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
					(proxy, method, args) -> {
						played.add(name);
						// Sound.play returns a long id, and null there would fail when unboxed, so
						// long-returning calls get 0L.
						return method.getReturnType() == long.class ? 0L : null;
					}));
		playARoundWithACatchAndAHit();
		assertEquals(new ArrayList<String>(), played);

		// Clearing the preferences turns sound off again, so this tap turns it on for the second
		// round only.
		freshHomeScreen();
		tap(779, 459);
		playARoundWithACatchAndAHit();
		assertEquals(new HashSet<String>(Arrays.asList(config.SoundJump, config.SoundConnect, config.SoundScore, config.SoundHit)),
				new HashSet<String>(played));
	}

	/**
	 * One round meant to sound all four effects: the flying tap, a catch of a bird equal to the
	 * lead's value 2, and the lead set onto the land until it is hit.
	 */
	private static void playARoundWithACatchAndAHit() {
		startRound();
		catchBird(2);
		onRender(() -> screen().getBird().setY(config.kLandHeight));
		waitUntil("the lead bird is hit", () -> screen().getBird().status == 3);
	}

	@Test
	public void hostShowsAdsOnBoardsAndPauseHidesThemInPlayAndGetsTheScore() {
		startRound();
		tap(25, 23);
		tap(372, 240);
		onRender(() -> screen().score = 7);
		crash();
		assertEquals(Arrays.asList("showAds true", "showAds false", "showAds true", "showAds false", "showAds true", "showAds false",
				"submitScore 7", "showAds true"), calls);
	}
}
