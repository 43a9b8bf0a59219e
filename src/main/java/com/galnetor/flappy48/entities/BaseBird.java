/*
 * Image of a bird whose picture is the atlas region "bird" indexed by its value; setValue changes
 * the value and the drawable together so they stay matched, and screen.atlas2 must be loaded
 * before construction.
 */
package com.galnetor.flappy48.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.galnetor.flappy48.screens.PlayScreen;

public class BaseBird extends Image {
	public int birdValue;
    protected PlayScreen playScreen;
    
    public BaseBird(PlayScreen screen,int _birdValue) {
    	super(screen.atlas2.findRegion("bird",_birdValue));
    	this.playScreen = screen;
    	birdValue = _birdValue;
    }
    
    public void setValue(int _value){
    	birdValue = _value;
    	setDrawable(new SpriteDrawable(new Sprite(playScreen.atlas2.findRegion("bird",_value))));
    }

}
