/*
 * Lazily created singleton that holds the game. showScreen sets the new screen from the enum first
 * and disposes the previous one afterwards, so Game.setScreen can still hide the old screen before
 * it is disposed.
 */
package com.galnetor.flappy48.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * Holds the game and switches its screens, disposing the one it leaves.
 */
public class ScreenManager {
	private static ScreenManager instance;
	private Game game;

	public static ScreenManager getInstance() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	public void initialize(Game game) {
		this.game = game;
	}

	public Game getGame() {
		return game;
	}

	/**
	 * Throws NullPointerException if initialize has not run.
	 */
	public void showScreen(ScreenEnum screenEnum) {
		Screen currentScreen = game.getScreen();
		game.setScreen(screenEnum.getScreenInstance());
		if (currentScreen != null) {
			currentScreen.dispose();
		}
	}
}
