/*
 * Animates one bird of the flock as a libGDX actor: a tap builds a rise-then-fall action chain, a
 * hit swaps it for a nose-dive, and joining merges another bird's value into this one. Each new
 * chain replaces curAction, and the old one is removed first so two chains never move the bird at
 * once. status is 0 when new, 1 once moving, 3 when hit and 2 once down.
 */
package com.galnetor.flappy48.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.galnetor.flappy48.MyGdxGame;
import com.galnetor.flappy48.screens.PlayScreen;
import com.galnetor.flappy48.utils.config;

public class Bird extends BaseBird {

	public int status;
	Animation animation;
	TextureRegion curFrame;
	float dura;
	
	MoveToAction moveup;
	MoveToAction movedown;
	public float posX;
	public float curMaxY;
	public boolean isMovingUp;
	
	private Action curAction;
	private Action moveupCompleteAction;
	
	
	public Bird(PlayScreen _screen,int _birdValue) {
		super(_screen,_birdValue);
		setOrigin(getWidth()/2, getHeight()/2);
		dura = 0;
		status = 0;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(getX() <  -getWidth() && status == 2){
			remove();
		}
		// When the lead bird is down, every bird stops where it is.
		if(playScreen.getBird().status == 2)
			removeAction(curAction);
	}
	
	/**
	 * The peak is clamped to the viewport top and to maxY, then lowered by one unit per position,
	 * so the bird at position 3 peaks 3 below the clamp. A hit bird's fall is left alone.
	 */
	public void tapMe(float maxY,int position){
		if(status == 3)
			return;
		removeAction(curAction);
		if(status != 2){
			float y = getY() + config.kjumpHeight;
			if(y > MyGdxGame.VIEWPORT.y){
				y = MyGdxGame.VIEWPORT.y;
			}
			if(y > maxY){
				y = maxY;
			}
			curMaxY =y-position;
			
			isMovingUp = true;
			updateMovement(position,0);
		}
	}
	
	public void updateMovement(int position,int moveRange){
		if(status == 0)
			status = 1;
		float curX = getX();
		removeAction(curAction);
		// Each step of moveRange shifts the bird 33 units at once; for example, 2 moves it 66
		// right before the arc starts.
		curX += moveRange*33;
		setPosition(curX,getY());
        // A rise is built only if the peak is still above the bird; otherwise the chain starts
        // with the fall.
        if(isMovingUp && curMaxY > getY()){
        	moveup = new MoveToAction();
        	float duraup = getDuraUp(curMaxY,getY(),position);
        	
        	
        	moveup.setDuration(duraup);
        	moveup.setPosition(curX,curMaxY);
        	
        	moveup.setInterpolation(Interpolation.sineOut);
        }
        
    	moveupCompleteAction= new Action() {
        	
			@Override
			public boolean act(float delta) {
				isMovingUp = false;	
				return true;
			}
		};
        
        
        // While rising, the fall starts from the higher of the peak and the current height;
        // otherwise it starts from where the bird is now.
        float duradown = getDuraDown(isMovingUp? (getY()>curMaxY?getY():curMaxY):getY(),config.kLandHeight,position);
        
        movedown = new MoveToAction();
    	movedown.setDuration(duradown);
    	movedown.setPosition(curX,config.kLandHeight);
    	movedown.setInterpolation(Interpolation.sineIn);
    	
    	if(isMovingUp && curMaxY > getY())
    		curAction =Actions.sequence(moveup,moveupCompleteAction,movedown);
        else
        	curAction =Actions.sequence(moveupCompleteAction,movedown);
        	
    	addAction(curAction);
    	
	}
	
	/**
	 * The zero-length move jumps the bird 30 left at once, and the rise and fall are retargeted to
	 * that x so they do not pull it back. The rise is kept only while one is still to come, as in
	 * updateMovement, and isMovingUp is cleared when it ends.
	 */
	public void moveBack(){

		removeAction(curAction);
		
		MoveToAction moveback = new MoveToAction();
		moveback.setDuration(0);
		moveback.setPosition(getX() -30,getY());
		moveback.setInterpolation(Interpolation.sineOut);
		
		// movedown, moveup and moveupCompleteAction come from updateMovement, which must have run
		// before this.
		movedown.setPosition(getX() -30,movedown.getY());
		
		if(isMovingUp && curMaxY > getY()){
			moveup.setPosition(getX() -30,moveup.getY());
			curAction =Actions.sequence(moveback,moveup,moveupCompleteAction,movedown);
		}
		else
			curAction =Actions.sequence(moveback,moveupCompleteAction,movedown);
		addAction(curAction);
	}
	
	public void hitMe(boolean islead){
		status = 3;
		removeAction(curAction);
		RotateToAction facedown = new RotateToAction();
		facedown.setDuration(config.kjumpDura);
		facedown.setRotation(-90);
		
        MoveToAction movedown = new MoveToAction();
        float duradown = getDuraDown(getY(),config.kLandHeight,0);

    	// This is half the normal fall time for this height, so a hit bird drops faster than a
    	// flying one.
    	movedown.setDuration(duradown/2);
    	movedown.setPosition(getX(),config.kLandHeight);
    	movedown.setInterpolation(Interpolation.sineIn);
        
    	Action die = Actions.parallel(facedown,movedown);
    	Action completeAction;
    	// Only the lead bird ends the game, after its dive; the others are marked down at once and
    	// keep sliding left at the land's speed until act removes them off-screen.
    	if(islead){
    		completeAction = new Action() {			
    			@Override
    			public boolean act(float delta) {
    				status = 2;
    				playScreen.stopGame();
    				return true;
    			}
    		};
    		curAction = Actions.sequence(die,completeAction);
    	}
    	else{
    		status = 2;
    		MoveByAction moveleft = new MoveByAction();
    		moveleft.setDuration(config.kmoveLeftDura);
    		moveleft.setAmountX(-config.kLandWidth);
    		curAction = Actions.sequence(die,Actions.forever(moveleft));
    	}
    	addAction(curAction);
    	
    	
	}
	
	public void joinMe(Bird joinedBird){
		// Values add, and the score gains twice the joined value: joining a 4 into a 4 gives an 8
		// and adds 8 points.
		setValue(birdValue + joinedBird.birdValue);		
		playScreen.updateScore(joinedBird.birdValue*2);
		joinedBird.remove();
	}
	
	float getDuraDown(float up,float down,int position){
		float dy = up-down;
		// Fall time scales with height in units of kjumpHeight and grows by 0.04 per position; for
		// example, half a jump height at position 1 takes (0.82*kjumpDura+0.04)/2.
		return (config.kjumpDura*0.82f +position*0.04f)*dy/config.kjumpHeight;
	}
	
	float getDuraUp(float up,float down,int position){
        float dy = up-down;
        if(dy <= 0)
        	return 0;
        // A full jump height takes kjumpDura plus 0.02 per position, so birds at later positions
        // rise a little more slowly; a peak at or below the start gives no rise time.
        return (config.kjumpDura +position*0.02f)*dy/config.kjumpHeight;
	}
	
}
