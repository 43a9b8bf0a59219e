/*
 * Opens the game in an LWJGL window titled Birds, sized to MyGdxGame.VIEWPORT cut to whole pixels,
 * with a ConsoleRequestHandler as the handler for host requests.
 */
package com.galnetor.flappy48.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.galnetor.flappy48.MyGdxGame;

/**
 * Opens the game in a desktop window, with the stand-in for the phone's services.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Birds";
		cfg.width = (int) MyGdxGame.VIEWPORT.x;
		cfg.height = (int) MyGdxGame.VIEWPORT.y;
		new LwjglApplication(new MyGdxGame(new ConsoleRequestHandler()), cfg);
	}
}
