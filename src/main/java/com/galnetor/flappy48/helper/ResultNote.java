/*
 * Builds the game-over board as one scene2d group, 200 by 255. It holds a frame band, a title,
 * right-aligned score and best labels, an icon, a badge shown only when isNew is set, and three
 * image buttons. The constructor sets the group's bottom at the viewport's top edge, and Moving
 * slides it down to the centre. Start calls resetGame then prepareGame, rank calls showLeaderBoard
 * and share calls shareFacebook, all on the same play screen.
 */
package com.galnetor.flappy48.helper;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galnetor.flappy48.MyGdxGame;
import com.galnetor.flappy48.screens.PlayScreen;
import com.galnetor.flappy48.screens.ScreenManager;

public class ResultNote extends Group{
	private Image frame;
	private final PlayScreen playScreen;
	private int status;

	
	public static final int WIN= 0;
	public static final int  LOSE= 1;
	public static final int COMP= 2;
	final static int WIDTH = 200;
	final static int HEIGHT = 255;
	
	public ResultNote(final PlayScreen playScreen,int score, int high, boolean isNew) {

		this.playScreen=playScreen;
		
		// Subtracting 100, half of WIDTH, centres the board; with a viewport 800 wide, x is 300.
		setX(MyGdxGame.VIEWPORT.x/2 - 100);
		setY(MyGdxGame.VIEWPORT.y);
		setWidth(WIDTH);
		setHeight(HEIGHT);
			
		frame=new Image(playScreen.atlas1.findRegion("gameoverbg"));
		frame.setPosition(0, 100);
		frame.setWidth(WIDTH);
		frame.setHeight(90);
		addActor(frame);
		
		TextureRegion region = playScreen.atlas1.findRegion("gameover");
		Image gameover=new Image(region);
		gameover.setWidth(150);
		gameover.setHeight(40);
		// Centres the title and sets it 10 below the top: x = 100 - 75 = 25, y = 255 - 40 - 10 =
		// 205.
		gameover.setPosition(WIDTH/2-gameover.getWidth()/2, HEIGHT - gameover.getHeight() -10);
		addActor(gameover);
		
		// The fonts are the ones PlayScreen loaded into the game's manager, so no board makes its own.
		AssetManager manager = ((MyGdxGame) ScreenManager.getInstance().getGame()).manager;
		Label.LabelStyle textStyle = new Label.LabelStyle();
		textStyle.font = manager.get("data/myfont.fnt", BitmapFont.class);
		
		Label.LabelStyle scoreStyle = new Label.LabelStyle();
		scoreStyle.font = manager.get("data/flappyfont.fnt", BitmapFont.class);
			
		Label lblScore=new Label("SCORE",textStyle);
		// Each label is right-aligned 10 from the right edge by its own text width and sits 20
		// below the one before, giving y values of 165, 145, 125 and 105.
		lblScore.setPosition(WIDTH-lblScore.getWidth()-10, 165);
		
		Label lblScoreValue=new Label(Integer.toString(score),textStyle);
		lblScoreValue.setPosition(WIDTH-lblScoreValue.getWidth()-10, lblScore.getY()-20);
		
		Label lblBest=new Label("BEST",textStyle);
		lblBest.setPosition(WIDTH-lblBest.getWidth()-10, lblScoreValue.getY()-20);
		
		Label lblBestValue=new Label(Integer.toString(high),textStyle);
		lblBestValue.setPosition(WIDTH-lblBestValue.getWidth()-10, lblBest.getY()-20);
	
		addActor(lblScore);
		addActor(lblScoreValue);
		addActor(lblBest);
		addActor(lblBestValue);
		
		region = playScreen.atlas1.findRegion("icon");
		Image icon=new Image(region);
		icon.setWidth(50);
		icon.setHeight(50);
		icon.setPosition(10,120);
		addActor(icon);
		
		if (isNew){

			Image imgNew=new Image(playScreen.atlas1.findRegion("new"));
			imgNew.setWidth(25);
			imgNew.setHeight(25);
			// The badge sits just left of the BEST label and 10 lower.
			imgNew.setPosition(lblBest.getX()-25, lblBest.getY()-10);
			addActor(imgNew);
		}
		
		region = playScreen.atlas1.findRegion("start");
		Image start=new Image(region);
		start.setWidth(80);
		start.setHeight(45);
		start.setPosition(0, 40);
		addActor(start);
		
		start.addListener(new ClickListener(){ 
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				
					playScreen.resetGame();
					playScreen.prepareGame();
	
				// Passing the event on to ClickListener keeps its press and click tracking
				// correct.
				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		region = playScreen.atlas1.findRegion("rank");
		Image rank=new Image(region);
		rank.setWidth(80);
		rank.setHeight(45);
		// Right-aligns the button: x = 200 - 80 = 120.
		rank.setPosition(WIDTH - rank.getWidth(), 40);
		addActor(rank);
		rank.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				playScreen.showLeaderBoard();
				super.touchUp(event, x, y, pointer, button);
			}
		});	
		
		region = playScreen.atlas1.findRegion("share");
		Image share=new Image(region);
		share.setWidth(60);
		share.setHeight(30);
		// Bottom-right corner: x = 200 - 60 = 140.
		share.setPosition(WIDTH - share.getWidth(), 0);
		addActor(share);
		
		share.addListener(new ClickListener(){ 
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				playScreen.shareFacebook();
				super.touchUp(event, x, y, pointer, button);
			}
		});
	
   }
	public void Moving(){
		// The target centres the board vertically; a viewport 480 high gives y = 150, reached over
		// 0.3 s. Each call adds another move action.
		float x= MyGdxGame.VIEWPORT.x/2 - 100 ;
		float y=MyGdxGame.VIEWPORT.y/2 - 90;
		addAction(Actions.moveTo(x ,y, 0.3f));
	}
	
}
