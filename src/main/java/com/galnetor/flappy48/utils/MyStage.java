/*
 * Stage that turns input into PlayScreen actions, where step 2 is a running round. Every touch
 * reaches the actors first and then jumps the birds, with the jump sound only in step 2 and only
 * with sound on. The back key quits outside step 2 and toggles pause within it, while other keys
 * go to the stage. setPlayScreen must run before any input arrives.
 */
package com.galnetor.flappy48.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.galnetor.flappy48.MyGdxGame;
import com.galnetor.flappy48.screens.PlayScreen;

/**
 * PlayScreen's stage: a touch also jumps the birds, and the back key pauses a round or quits.
 */
public class MyStage extends Stage {
	private PlayScreen playScreen;

	public MyStage(float width, float height, boolean keepAspectRatio) {
		super(width, height, keepAspectRatio);
	}

	public void setPlayScreen(PlayScreen playScreen) {
		this.playScreen = playScreen;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		super.touchDown(screenX, screenY, pointer, button);
		playScreen.jumpBirds();
		if (playScreen.step == 2 && playScreen.getSoundOnOff()) {
			MyGdxGame.sounds.get(config.SoundJump).play();
		}
		return true;
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode != Keys.BACK) {
			return super.keyDown(keyCode);
		}
		if (playScreen.step != 2) {
			Gdx.app.exit();
		} else if (!playScreen.isPause) {
			playScreen.pause();
		} else {
			playScreen.resume();
		}
		return true;
	}
}
