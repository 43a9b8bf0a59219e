/*
 * Sets up the game: create() loads four wav files from data/ into the static sounds map under
 * their config names, hands this game to the ScreenManager singleton and opens the home menu. The
 * other public methods pass the screens' requests for ads, scores, leaderboards, sharing and
 * log-off unchanged to the handler given at construction.
 */
package com.galnetor.flappy48;

import java.util.HashMap;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.galnetor.flappy48.helper.Constant;
import com.galnetor.flappy48.screens.ScreenEnum;
import com.galnetor.flappy48.screens.ScreenManager;
import com.galnetor.flappy48.utils.config;

/**
 * The game: loads the sounds, opens the home menu and hands the host's calls to its handler.
 */
public class MyGdxGame extends Game {
	public static Vector2 VIEWPORT = new Vector2(Constant.STAGE_WIDTH, Constant.STAGE_HEIGHT);
	/**
	 * Static so that MyStage can play sounds without a game reference; the map stays empty until
	 * create() runs.
	 */
	public static HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	public AssetManager manager = new AssetManager();
	private IActivityRequestHandler handler;

	public MyGdxGame(IActivityRequestHandler handler) {
		this.handler = handler;
	}

	@Override
	public void create() {
		for (String name : new String[] { config.SoundJump, config.SoundScore, config.SoundHit, config.SoundConnect }) {
			sounds.put(name, Gdx.audio.newSound(Gdx.files.internal("data/" + name + ".wav")));
		}
		// initialize must come first, because showScreen calls methods on the stored game.
		ScreenManager.getInstance().initialize(this);
		ScreenManager.getInstance().showScreen(ScreenEnum.HOME_MENU);
	}

	public void showAds(boolean show) {
		handler.showAds(show);
	}

	public void submitScore(int score) {
		handler.submitScore(score);
	}

	public void showLeaderBoard(int level) {
		handler.showLeaderBoard(level);
	}

	public void shareFacebook() {
		handler.shareFacebook();
	}

	public void shareLink() {
		handler.shareLink();
	}

	public void logoff() {
		handler.logoff();
	}
}
