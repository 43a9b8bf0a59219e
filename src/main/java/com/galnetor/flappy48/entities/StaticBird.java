/*
 * Scrolls a bird left forever with a repeating move action and hands it to the play screen when it
 * overlaps the player bird. On each frame, if the player's status is 2 or 3 it clears its actions
 * and freezes. Otherwise it removes itself once fully past the left edge and runs the box-overlap
 * check.
 */
package com.galnetor.flappy48.entities;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.galnetor.flappy48.screens.PlayScreen;
import com.galnetor.flappy48.utils.config;

public class StaticBird extends BaseBird {
	private RepeatAction currentAction;
	boolean dancingMode = false;
	public boolean isMovingUp;

	public StaticBird(PlayScreen screen, int birdValue) {
		super(screen, birdValue);
		actionMoveLeft();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// player bird status 2 or 3 stops the scrolling
		if (playScreen.getBird().status == 2 || playScreen.getBird().status == 3) {
			clearActions();
		} else {
			if(getX() < -getWidth()) {
				remove();
			}
			checkCollision();
		}
	}

	private void checkCollision() {
		if (isCollision()) {
			playScreen.connectBird(this);
		}
	}

	protected void actionMoveLeft() {
		// Dropping the old loop first keeps a single movement running; without this, repeated
		// calls would stack their moves.
		removeAction(currentAction); 
		MoveByAction moveleft = new MoveByAction();
		moveleft.setDuration(config.kmoveLeftDura);
		moveleft.setAmountX(-config.kLandWidth);
		if (dancingMode) {
			// In dancing mode each loop also drifts 200 units, up or down as isMovingUp chooses.
			float yAmount = (isMovingUp ? 1 : -1) * 200;
			moveleft.setAmountY(yAmount);
		}
		currentAction = Actions.forever(moveleft);
		addAction(currentAction);
	}

	private boolean isCollision() {
		// Inset d would shrink both boxes; at zero, boxes whose edges merely touch count as a hit.
		float d = 0f;
		float maxx1 = getX() + getWidth() - d;
		float minx1 = getX() + d;
		float maxy1 = getY() + getHeight() - d;
		float miny1 = getY() + d;

		float maxx2 = playScreen.getBird().getX() + playScreen.getBird().getWidth() - d;
		float minx2 = playScreen.getBird().getX() + d;
		float maxy2 = playScreen.getBird().getY() + playScreen.getBird().getHeight() - d;
		float miny2 = playScreen.getBird().getY() + d;	
		// Collision x-axis?
		boolean collisionX = maxx1 >= minx2 && maxx2 >= minx1;
		// Collision y-axis?
		boolean collisionY = maxy1 >= miny2 && maxy2 >= miny1;

		// Collision only if on both axes
		return collisionX && collisionY;
	}
}
