/*
 * Ground strip that scrolls left and checks the lead bird against its box each frame, striking
 * that bird when they touch. All its motion stops once the lead bird is hit or down.
 */
package com.galnetor.flappy48.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galnetor.flappy48.MyGdxGame;
import com.galnetor.flappy48.screens.PlayScreen;
import com.galnetor.flappy48.utils.config;

public class Land  extends Image {

	private Action curAction;
	
	PlayScreen playScreen;
	
    public Land(TextureRegion tRegion,PlayScreen screen) {
    	super(tRegion);
    	playScreen = screen;
    }
    
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if(playScreen.getBird().status == 2 || playScreen.getBird().status == 3 ){
			removeAction(curAction);
		}	
		else{
			checkCollision();
			// After one full kLandWidth of travel the strip snaps back to x 0, so the scrolling
			// repeats without drifting away.
			if(getX() <= -config.kLandWidth){
				setX(0);
			}
		}
		
	}
	
	public void moveLeft(){
		curAction =  Actions.forever(Actions.moveBy(-config.kLandWidth, 0, config.kmoveLeftDura));
		addAction(curAction);
	}
	
	public void stopMoveLeft(){
		removeAction(curAction);
	}
	
	private void checkCollision(){
		// hitMe sets status 3, so the next act skips this check and the sound plays once.
		if(isCollision()){
			playScreen.getBird().hitMe(true);
        	if (playScreen.getSoundOnOff()) {
				MyGdxGame.sounds.get(config.SoundHit).play();
			}
		}
	}
	
	private boolean isCollision() {
		
		float d = 0;
		
		float maxx1 = getX() + getWidth()-d;
		float minx1 = getX()+d;
		float maxy1 = getY() + getHeight()-d;
		float miny1 = getY()+d;
		
		float maxx2 = playScreen.getBird().getX() + playScreen.getBird().getWidth()-d;
		float minx2 = playScreen.getBird().getX()+d;
		float maxy2 = playScreen.getBird().getY() + playScreen.getBird().getHeight()-d;
		float miny2 = playScreen.getBird().getY()+d;
		 
		// This is a box overlap that counts touching edges: a land top at y 100 and a bird bottom
		// at y 100 is a hit.
		return maxx1 >= minx2 && maxx2 >= minx1 && maxy1 >= miny2 && maxy2 >= miny1;
		
    }

}
