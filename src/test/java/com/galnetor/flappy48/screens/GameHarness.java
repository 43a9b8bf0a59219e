/*
 * Keeps one LwjglApplication for every test class in the JVM. onRender posts work to the render
 * thread and blocks for its result, so game state is only read or changed between frames. Taps
 * convert stage points to window pixels and go through the input processor, so they reach buttons
 * the way real touches do.
 */
package com.galnetor.flappy48.screens;

import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.galnetor.flappy48.IActivityRequestHandler;
import com.galnetor.flappy48.MyGdxGame;
import com.galnetor.flappy48.entities.StaticBird;
import com.galnetor.flappy48.helper.ResultNote;

/**
 * Runs the real game in one window for the whole test JVM; each test starts on a fresh home
 * screen with cleared preferences, and reads what the host was asked in {@link #calls}.
 */
public abstract class GameHarness {
	/**
	 * Written on the render thread by the handler proxy and read on the test thread, so the list
	 * is synchronized.
	 */
	protected static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private static MyGdxGame game;
	/** The screen that the game opened on. */
	protected static Screen opened;

	@BeforeClass
	public static void startGame() throws Exception {
		// BeforeClass runs for each test class; this guard keeps the one game that the first class
		// started.
		if (game != null)
			return;
		IActivityRequestHandler handler = (IActivityRequestHandler) Proxy.newProxyInstance(
				GameHarness.class.getClassLoader(), new Class<?>[] { IActivityRequestHandler.class },
				(proxy, method, args) -> {
					// Each entry is the method name plus its first argument, such as "submitScore
					// 7", or the name alone, such as "shareFacebook", when there are no arguments.
					calls.add(method.getName() + (args == null ? "" : " " + args[0]));
					return null;
				});
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.width = 800;
		cfg.height = 480;
		// Keeps the backend from calling System.exit when the application ends, which would stop
		// the test JVM.
		cfg.forceExit = false;
		game = new MyGdxGame(handler);
		new LwjglApplication(game, cfg);
		// Polls for up to 20 seconds while create() runs on the render thread; if no screen
		// appears, opened stays null.
		long end = System.currentTimeMillis() + 20000;
		while (game.getScreen() == null && System.currentTimeMillis() < end)
			Thread.sleep(50);
		opened = game.getScreen();
	}

	@Before
	public void freshHomeScreen() {
		// Cleared before the new home screen opens, so the host calls it makes stay in calls for
		// the test.
		calls.clear();
		onRender(() -> {
			prefs().clear();
			prefs().flush();
			ScreenManager.getInstance().showScreen(ScreenEnum.HOME_MENU);
		});
	}

	protected static Preferences prefs() {
		return Gdx.app.getPreferences("mypreferences");
	}

	protected static PlayScreen screen() {
		return (PlayScreen) game.getScreen();
	}

	protected static Stage stage() {
		return (Stage) Gdx.input.getInputProcessor();
	}

	protected static void onRender(Runnable runnable) {
		onRender(() -> {
			runnable.run();
			return null;
		});
	}

	/** Runs the call on the render thread and waits for its result. */
	protected static <T> T onRender(Callable<T> call) {
		// Through FutureTask, an exception or failed assertion inside the call reaches the test
		// thread as an AssertionError, and so does a 10-second timeout.
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		try {
			return task.get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Lets at least the given number of frames render. */
	protected static void frames(int count) {
		// count + 1 posts, each awaited, leave at least count rendered frames between the first
		// and the last.
		for (int i = 0; i <= count; i++)
			onRender(() -> {
			});
	}

	protected static void waitUntil(String what, Callable<Boolean> condition) {
		// The condition is checked on the render thread about once per frame, until it holds or 8
		// seconds pass.
		long end = System.currentTimeMillis() + 8000;
		while (System.currentTimeMillis() < end) {
			if (onRender(condition))
				return;
			frames(1);
		}
		fail("timed out waiting until " + what);
	}

	/** Touches and releases the screen where the stage point (x, y) is drawn. */
	protected static void tap(float x, float y) {
		onRender(() -> {
			// Converting to window pixels lets the stage convert back, as it does for a real
			// touch. The touchUp completes a click, which scene2d buttons need before they fire.
			Vector2 point = stage().stageToScreenCoordinates(new Vector2(x, y));
			InputProcessor input = Gdx.input.getInputProcessor();
			input.touchDown((int) point.x, (int) point.y, 0, 0);
			input.touchUp((int) point.x, (int) point.y, 0, 0);
		});
	}

	/** Taps Start on the start board, then taps once to begin the round. */
	protected static void startRound() {
		tap(340, 192);
		// (340, 192) is the Start button; the second tap, on open ground, begins flying.
		tap(600, 300);
	}

	/** Waits, without tapping, until the lead bird has fallen and the result board is in place. */
	protected static void crash() {
		// The board moves into place and stops at y 150, so this also waits for its movement to
		// end.
		waitUntil("the result board is in place", () -> screen().step == 3 && find(ResultNote.class).getY() == 150);
	}

	/** Places a lone bird where the lead bird is, and waits until the game catches it. */
	protected static void catchBird(int value) {
		// A lone bird placed exactly over the lead is caught at once, and a caught bird leaves the
		// stage.
		StaticBird lone = onRender(() -> place(new StaticBird(screen(), value), screen().getBird().getX(), screen().getBird().getY()));
		waitUntil("the lone bird is caught", () -> lone.getStage() == null);
	}

	/** Puts the actor on the stage at (x, y), standing still. */
	protected static <T extends Actor> T place(T actor, float x, float y) {
		actor.setPosition(x, y);
		// Clearing actions stops any motion the actor was built with, so it stays where it is
		// placed.
		actor.clearActions();
		stage().addActor(actor);
		return actor;
	}

	/** The texts of the group's labels, in their order. */
	protected static List<String> labels(Group group) {
		List<String> texts = new ArrayList<String>();
		for (Actor actor : group.getChildren())
			if (actor instanceof Label)
				texts.add(((Label) actor).getText().toString());
		return texts;
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Actor> T find(Class<T> type) {
		for (Actor actor : stage().getActors())
			if (type.isInstance(actor))
				return (T) actor;
		return null;
	}

	/** The group's first image that shows the named region of the screen's first atlas, or null. */
	protected static Image image(Group group, String region) {
		TextureRegion wanted = screen().atlas1.findRegion(region);
		for (Actor actor : group.getChildren()) {
			if (!(actor instanceof Image))
				continue;
			Drawable drawable = ((Image) actor).getDrawable();
			// Only SpriteDrawable and TextureRegionDrawable are read, and any other drawable fails
			// the cast. Images match on texture and region origin.
			TextureRegion shown = drawable instanceof SpriteDrawable ? ((SpriteDrawable) drawable).getSprite()
					: ((TextureRegionDrawable) drawable).getRegion();
			if (shown.getTexture() == wanted.getTexture() && shown.getRegionX() == wanted.getRegionX()
					&& shown.getRegionY() == wanted.getRegionY())
				return (Image) actor;
		}
		return null;
	}
}
