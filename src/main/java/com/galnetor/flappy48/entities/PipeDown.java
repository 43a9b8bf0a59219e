/*
 * Lower pipe of a dancing pair that flips both pipes' direction at the ends of their travel,
 * keeping their isMovingUp flags equal so they move together.
 */
package com.galnetor.flappy48.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galnetor.flappy48.MyGdxGame;
import com.galnetor.flappy48.screens.PlayScreen;
import com.galnetor.flappy48.utils.config;

public class PipeDown extends Pipe {

	public PipeUp linkedPipe;
	
    public PipeDown(TextureRegion region,PlayScreen screen,boolean dancingMode,boolean isMovingUp) {
    	super(region,screen,true,dancingMode,isMovingUp);
	}
    
    @Override
    public void act(float delta) {
    	super.act(delta);
    	
        // Both pipes turn upward once this pipe's top is within 100 of the land; linkedPipe must
        // be set before the first act.
        if(getY() + getHeight() < config.kLandHeight + 100 && !isMovingUp){
        	isMovingUp = true;
        	linkedPipe.isMovingUp = true;
        	actionMoveLeft();
        	linkedPipe.actionMoveLeft();
        }
        
        if(linkedPipe.getY() > MyGdxGame.VIEWPORT.y-50 && linkedPipe.isMovingUp){
        	isMovingUp = false;
        	linkedPipe.isMovingUp = false;
        	actionMoveLeft();
        	linkedPipe.actionMoveLeft();
        }
    	
    }
}
