/*
 * Pipe piece that slides left at the land's speed and, in dancing mode, also shifts 200 units up
 * or down each cycle. Each frame it checks the birds in list order, and the first overlapping bird
 * and all after it are hit. The pipe is dropped once it is fully past the left edge, and all its
 * motion freezes when the lead bird is hit or down.
 */
package com.galnetor.flappy48.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galnetor.flappy48.MyGdxGame;
import com.galnetor.flappy48.screens.PlayScreen;
import com.galnetor.flappy48.utils.config;

public class Pipe  extends Image {

	
	/**
	 * Direction of the dancing shift; PipeDown flips it for both pipes of a pair.
	 */
	public boolean isMovingUp;
	boolean getScore;
	boolean dancingMode;
	PlayScreen playScreen;
	private RepeatAction currentAction;
	
    public Pipe(TextureRegion region,PlayScreen screen,boolean getScore,boolean dancingMode,boolean isMovingUp) {
		super(region);
		playScreen = screen;
		this.getScore = getScore;
		this.dancingMode = dancingMode;
		this.isMovingUp = isMovingUp;
		actionMoveLeft();	
	}

    @Override
    public void act(float delta) {
    	super.act(delta);
    	if(playScreen.getBird().status == 2 || playScreen.getBird().status == 3 )
    		removeAction(currentAction);
    	else{
	        if(getX() <  -getWidth()){
	        	remove();
	        }
	        checkCollision();
    	}
    }
    
    protected void actionMoveLeft(){
    	// Removing the old loop first lets PipeDown restart the motion in a new direction without
    	// stacking two loops.
    	removeAction(currentAction);
    	
    	float yAmount=0;
    	MoveByAction moveleft = new MoveByAction();
	    moveleft.setDuration(config.kmoveLeftDura);
	    moveleft.setAmountX(-config.kLandWidth);
	    if(dancingMode){
	    	yAmount = (isMovingUp?1:-1)*200;
	    	moveleft.setAmountY(yAmount );
        }
    	currentAction = Actions.forever(moveleft);
    	addAction(currentAction);
    }
    
    private void bypass(){
    }
    
    private void checkCollision(){
		for(int i=0; i <= playScreen.currentBirds.size()-1;i++){
			Bird currentBird = playScreen.currentBirds.get(i);
			if(isCollision(currentBird)){
				for(int j=i; j <= playScreen.currentBirds.size()-1;j++){
					// Only the bird at index 0 is treated as the lead and ends the game.
					playScreen.currentBirds.get(j).hitMe(j == 0);
				}
				// removes every bird from index i onwards
				if(i > 0){
					// j never advances: each remove shifts the tail down until the list is i long,
					// and at i 0 the list is kept.
					for(int j=i; j <= playScreen.currentBirds.size()-1;){
						playScreen.currentBirds.remove(j);
					}
				}		
				
	        	if (playScreen.getSoundOnOff()) {
					MyGdxGame.sounds.get(config.SoundHit).play();
				}
				// Returning after the first hit means one frame plays at most one sound.
				return;
			}
		}
    }
    
	private boolean isCollision(Bird bird) {
		float d = 0;
		
		float maxx1 = getX() + getWidth()-d;
		float minx1 = getX()+d;
		float maxy1 = getY() + getHeight()-d;
		float miny1 = getY()+d;
		
		float maxx2 = bird.getX() + bird.getWidth()-d;
		float minx2 = bird.getX()+d;
		float maxy2 = bird.getY() + bird.getHeight()-d;
		float miny2 = bird.getY()+d;	
		 
		return maxx1 >= minx2 && maxx2 >= minx1 && maxy1 >= miny2 && maxy2 >= miny1;
	}


}
