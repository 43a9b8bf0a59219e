/*
 * Builds the title board shown before play as a 200 by 255 group centred in the viewport. It holds
 * a logo, a rate button, start and rank buttons, and a more-games button. Rate and more-games open
 * store pages through Gdx.net.openURI, while start calls prepareGame and rank calls
 * showLeaderBoard on the play screen.
 */
package com.galnetor.flappy48.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galnetor.flappy48.MyGdxGame;
import com.galnetor.flappy48.screens.PlayScreen;

public class StartNote extends Group{
	private Image frame;
	private final PlayScreen playScreen;
	private int status;
	
	public static final int WIN= 0;
	public static final int LOSE= 1;
	public static final int COMP= 2;
	final static int WIDTH = 200;
	final static int HEIGHT = 255;
	
	public StartNote(final PlayScreen playScreen) {
		this.playScreen=playScreen;
		
		setX(MyGdxGame.VIEWPORT.x/2 - 100);
		// The board is placed at its final spot at once, with no slide-in; with a viewport 480
		// high, y is 130.
		setY(MyGdxGame.VIEWPORT.y/2-110);
		setWidth(WIDTH);
		setHeight(HEIGHT);
		
		TextureRegion region = playScreen.atlas1.findRegion("ten");
		Image name=new Image(region);
		name.setWidth(150);
		// Keeps the logo's 385:281 width-to-height ratio, so a width of 150 gives a height of
		// about 109.5; the next line pins the logo to the top edge at y of about 145.5.
		name.setHeight(name.getWidth()*281/385);
		name.setPosition(WIDTH/2-name.getWidth()/2, HEIGHT - name.getHeight());
		addActor(name);
		
		region = playScreen.atlas1.findRegion("rate");
		Image rate=new Image(region);
		rate.setWidth(40);
		rate.setHeight(20);
		// Centred: x = 100 - 20 = 80.
		rate.setPosition(WIDTH/2-rate.getWidth()/2, 110);
		addActor(rate);
		
		rate.addListener(new ClickListener(){ 
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=YOUR_APP_ID");
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		
		region = playScreen.atlas1.findRegion("start");
		Image start=new Image(region);
		start.setWidth(80);
		start.setHeight(45);
		start.setPosition(0, 40);
		addActor(start);
		
		start.addListener(new ClickListener(){ 
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					
					// Only prepareGame runs here; the result board calls resetGame first.
					playScreen.prepareGame();
	
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		region = playScreen.atlas1.findRegion("rank");
		Image rank=new Image(region);
		rank.setWidth(80);
		rank.setHeight(45);
		rank.setPosition(WIDTH - rank.getWidth(), 40);
		addActor(rank);
		
		rank.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				playScreen.showLeaderBoard();
				super.touchUp(event, x, y, pointer, button);
			}
		});	
		
		region = playScreen.atlas1.findRegion("moregame");
		Image moreGame=new Image(region);
		moreGame.setWidth(50);
		moreGame.setHeight(25);
		// Bottom-right, 5 above the bottom edge: x = 200 - 50 = 150.
		moreGame.setPosition(WIDTH - moreGame.getWidth(), 5);
		addActor(moreGame);
		
		moreGame.addListener(new ClickListener(){ 
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.net.openURI("https://play.google.com/store/apps/developer?id=ExampleDeveloper");
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
	}
	
}
