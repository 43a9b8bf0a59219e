/*
 * Upper pipe of a pair; it passes a false score flag to Pipe, and its PipeDown drives the
 * direction changes for both pipes.
 */
package com.galnetor.flappy48.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galnetor.flappy48.screens.PlayScreen;

public class PipeUp  extends Pipe {

	
	public PipeDown linkedPipe;

    
    public PipeUp(TextureRegion region,PlayScreen screen,boolean dancingMode,boolean isMovingUp) {
    	super(region,screen,false,dancingMode,isMovingUp);
	}

    @Override
    public void act(float delta) {
    	super.act(delta);
    }

}
