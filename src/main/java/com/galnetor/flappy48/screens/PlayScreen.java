/*
 * Runs one round of the game on a libGDX stage: it loads the shared atlases and fonts once, then
 * rebuilds the actors for each round. A round moves through `step` 1 (start board after
 * `resetGame`), 2 (`prepareGame` adds the score, level and ready actors; the first tap in
 * `jumpBirds` starts scrolling) and 3 (`stopGame` saves the high score and shows the result
 * board). While the head bird is active, `render` adds timers and queues new pipe pairs and static
 * birds. Touching a static bird inserts a new head into `currentBirds`, and equal neighbours then
 * merge. Sound and high score live in the "mypreferences" store.
 */
package com.galnetor.flappy48.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.galnetor.flappy48.MyGdxGame;
import com.galnetor.flappy48.entities.BaseBird;
import com.galnetor.flappy48.entities.Bird;
import com.galnetor.flappy48.entities.Land;
import com.galnetor.flappy48.entities.PipeDown;
import com.galnetor.flappy48.entities.PipeUp;
import com.galnetor.flappy48.entities.StaticBird;
import com.galnetor.flappy48.helper.ResultNote;
import com.galnetor.flappy48.helper.StartNote;
import com.galnetor.flappy48.utils.MyStage;
import com.galnetor.flappy48.utils.config;

import java.util.ArrayList;
import java.util.Random;

public class PlayScreen implements Screen{
	/**
	 * Seconds between spawns, shared by pipes and static birds; it drops to 2 once the score
	 * passes 500, and `resetGame` sets it back to 2.4.
	 */
	private float kTimeAddPipe = 2.4f;
	private Land land;
	
	
	private Label labelScore;
	private Image ready;
	/**
	 * Y of the gap centre of the latest pipe pair, including its random offset; `addNewStaticBird`
	 * centres new birds on it.
	 */
	private float lastPipePosition;
	/**
	 * Scale for every score threshold below; at 100 the levels start at 48, 200, 500, 1000 and
	 * 5000.
	 */
	int baseNumber = 100;
	
	private float birdInitPosition = MyGdxGame.VIEWPORT.x / 4;
	public boolean isPause =false;
	private MyStage stage = new MyStage(0, 0, true);
	protected MyGdxGame game;	
	public TextureAtlas atlas1;
	public TextureAtlas atlas2;
	
	BaseBird currentLevel;
	public boolean dancingMode;
	/**
	 * Spawn timers count up by frame delta and fire once they exceed `kTimeAddPipe`.
	 */
	float duraAddPipe = 0;
	float duraAddStaticBird = 0;
	
	public int score = 0;
	/**
	 * 1 = start board, 2 = prepared or playing, 3 = result board; `pause`/`resume` only touch the
	 * overlay in step 2.
	 */
	public int step;
	private StartNote startNote;
	private ResultNote resultNote;
	
	/**
	 * Index 0 is the head bird that `getBird` returns and that new birds displace; merges always
	 * act on indices 0 and 1.
	 */
	public ArrayList<Bird> currentBirds ;
	
	public Image pause;
	Image pauseBg;
	Image sound;
	Image home;
	
	Label labelNextLevel;


	public PlayScreen() {
		stage.setPlayScreen(this);
		game = (MyGdxGame) ScreenManager.getInstance().getGame();
		// finishLoading blocks until both atlases and the fonts are in memory, so the get calls
		// cannot miss. The manager keeps one of each, shared by every round and result board.
		game.manager.load("data/mymota.txt", TextureAtlas.class);
		game.manager.load("data/mymota1.txt", TextureAtlas.class);
		game.manager.load("data/number.fnt", BitmapFont.class);
		game.manager.load("data/myfont.fnt", BitmapFont.class);
		game.manager.load("data/flappyfont.fnt", BitmapFont.class);
		// Blocks until all five queued assets are loaded, so the `get` calls that follow, and
		// later font lookups, can find them.
		game.manager.finishLoading();
		atlas1 = game.manager.get("data/mymota.txt", TextureAtlas.class);
		atlas2 = game.manager.get("data/mymota1.txt", TextureAtlas.class);
		dancingMode = false;
		duraAddPipe = kTimeAddPipe;
		// Starting the bird timer at half the period puts each static bird halfway in time between
		// two pipe pairs.
		duraAddStaticBird = kTimeAddPipe / 2; 
		
		currentBirds = new ArrayList<Bird>();
		
		// Builds the first round's actors and the start board straight away, before `show` is
		// called.
		goToStep(1);
	}

	@Override
	public void show() {
		// The stage receives touches; catching the back key stops the platform from handling it by
		// default.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
	}
	
	
	public void addSound(){
		
		// The region name is "soundon" or "soundoff", picked from the stored preference.
		TextureRegion region = atlas1.findRegion("sound" + (getSoundOnOff() ? "on" : "off"));
		sound = new Image(region);
		sound.setPosition(MyGdxGame.VIEWPORT.x - sound.getWidth() - 5, MyGdxGame.VIEWPORT.y - sound.getHeight() - 5);
		sound.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Toggles the stored flag first, then reads it back to choose the new icon.
				setSoundOnOff(!getSoundOnOff());
				sound.setDrawable(new SpriteDrawable( new Sprite( atlas1.findRegion("sound" + (getSoundOnOff() ? "on" : "off") )   )   ))  ;
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
		stage.addActor(sound);
	}
	
	public boolean getSoundOnOff(){
		Preferences prefs = Gdx.app.getPreferences("mypreferences");
		// `getBoolean` returns false when the key was never written, so sound starts off on a
		// first run.
		return prefs.getBoolean("soundonoff");
	}
	
	public void setSoundOnOff(boolean soundonoff){
		Preferences prefs = Gdx.app.getPreferences("mypreferences");
		prefs.putBoolean("soundonoff", soundonoff);
		// Without `flush`, the change would not be written to persistent storage.
		prefs.flush();
	}
	
	/**
	 * Moves to step 2: it adds the in-round HUD and removes whichever board is showing. The null
	 * checks cover the first round, where no result board exists yet.
	 */
	public void prepareGame(){
		addLabelScore();
		addNextLevel();
		addReady();
		if(resultNote != null)
			resultNote.remove();
		if(startNote != null)
			startNote.remove();
		step = 2;
		isPause = false;
	}
	
	public void startGame(){
		// Starts the ground scrolling; `render` clears these actions again when the bird status is
		// 0 or 2.
		land.moveLeft();
		game.showAds(false);
		addPause();
		if(ready != null)
			ready.remove();
	}
	
	public void resetGame(){
		game.showAds(true);
		currentBirds.clear();
		// Removes every actor, including the HUD and pause widgets, so all of them are rebuilt
		// from scratch below.
		stage.clear();
		score = 0;
		kTimeAddPipe = 2.4f;
		duraAddPipe = kTimeAddPipe; 
		duraAddStaticBird = kTimeAddPipe / 2;
		// Actors are drawn in the order they are added, so the background goes first and stays
		// behind everything else.
		addBackground();
		addSound();
		addBird();
		addLand();
	}
	
	/**
	 * Only step 1 does any work here; other values are just stored.
	 */
	public void goToStep(int step){
		this.step = step;
		if(step == 1){
			resetGame();
			showStartBoard();
			game.showAds(false);
			game.showAds(true);
		}
	}
	
	public void stopGame(){
		Preferences prefs = Gdx.app.getPreferences("mypreferences");
		// Returns 0 when no high score has been saved yet, so any positive first score counts as a
		// new best.
		int highScore = prefs.getInteger("highScore");
		boolean isNew = false;
		if(score > highScore ){
			highScore = score;
			isNew = true;
			prefs.putInteger("highScore", score);
			prefs.flush();
		}
		// The session score is submitted whether or not it beat the stored best.
		game.submitScore(score);
		land.stopMoveLeft();
		game.showAds(true);
		labelScore.remove();
		labelNextLevel.remove();
		pause.remove();
		currentLevel.remove();
		showNoteBoard(score,highScore,isNew);
		
		step = 3;
	}
	
	public void shareFacebook(){
		game.shareFacebook();
	}
	public void showLeaderBoard(){
		Preferences prefs = Gdx.app.getPreferences("mypreferences");
		int highScore = prefs.getInteger("highScore");
		game.showLeaderBoard(highScore);
	}
	public void shareLink(){
		game.shareLink();
	}
	
	public void logoff(){
		game.logoff();
	}
	
	public void showNoteBoard(int score, int best, boolean isNew){
		resultNote = new ResultNote(this, score, best, isNew);
		stage.addActor(resultNote);
		// A z-index equal to the actor count puts the board above every other actor.
		resultNote.setZIndex(stage.getActors().size);
		resultNote.Moving();
	}
	
	public void showStartBoard(){
		startNote = new StartNote(this);
		stage.addActor(startNote);
		startNote.setZIndex(stage.getActors().size);
	}
	
	/**
	 * Compares the level before and after the addition. For example, going from 40 to 50 moves
	 * from level 1 to level 2, so the label becomes "Lvl Up: 200 scores" and the badge value
	 * becomes 2^2 = 4.
	 */
	public void updateScore(int addedScore){
		int beforeLevel = getCurrentLevel();
		score += addedScore;
		labelScore.setText("" + score);
		int afterLevel = getCurrentLevel();
		if (beforeLevel < afterLevel) {
			labelNextLevel.setText("Lvl Up: " + Integer.toString(getNextLevelScore()) + " scores");
			currentLevel.setValue((int) Math.pow(2, getCurrentLevel()));
		}
		// Applies on every score update above 500 and restarts both spawn timers, with pipes now
		// due after 1 second and birds after 2.
		if(score > 500){
			kTimeAddPipe = 2;
			duraAddPipe = kTimeAddPipe /2;
			duraAddStaticBird = 0;
		}
		if (getSoundOnOff()) {
			MyGdxGame.sounds.get(config.SoundScore).play();
		}
	}
	
	private void addBackground(){
		Image bg = new Image(atlas1.findRegion("background"));
		stage.addActor(bg);
		
	}
	
	private void addReady(){
		ready = new Image(atlas1.findRegion("getready"));
		ready.setWidth(100);
		ready.setHeight(40);
		ready.setPosition(MyGdxGame.VIEWPORT.x / 2 - ready.getWidth()/2, MyGdxGame.VIEWPORT.y / 2 +40);
		stage.addActor(ready);
	}
	
	private void addLand(){
		land = new Land(atlas1.findRegion("land2"),this);
		stage.addActor(land);
	}
	
	private void addBird(){
		Bird bird = new Bird(this,2);		
		bird.setPosition(birdInitPosition,MyGdxGame.VIEWPORT.y/2);
		currentBirds.add(bird);
		stage.addActor(bird);
	}

	private void addPause(){
		pause = new Image(atlas1.findRegion("pause1"));
		pause.setWidth(40);
		pause.setHeight(40);
		pause.setPosition(5, 3);
		pause.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!isPause) {
					pause();
				} else {
					resume();
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
		stage.addActor(pause);
		pauseBg = new Image(atlas1.findRegion("blackbg"));
		pauseBg.setWidth(MyGdxGame.VIEWPORT.x);
		pauseBg.setHeight(MyGdxGame.VIEWPORT.y);
		pauseBg.setPosition(0, 0);
		pauseBg.setVisible(false);
		stage.addActor(pauseBg);
		
		home = new Image(atlas1.findRegion("home"));
		home.setWidth(40);
		home.setHeight(40);
		home.setPosition(MyGdxGame.VIEWPORT.x / 2 + 8, MyGdxGame.VIEWPORT.y / 2 - pause.getHeight() / 2);
		home.setVisible(false);
		home.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				isPause = false;
				goToStep(1);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		stage.addActor(home);
	}
	
	/**
	 * Uses half-open ranges on `baseNumber`: below 48 is level 1, 48–199 is 2, 200–499 is 3,
	 * 500–999 is 4 and 1000–4999 is 5. From 5000 up the level stays at 6.
	 */
	private int getCurrentLevel(){
		int ret = 1;
		if (score < baseNumber * 0.48f) {
			ret = 1;
		} else if (score >= baseNumber * 0.48f && score < baseNumber * 2) {
			ret = 2;
		} else if (score >= baseNumber * 2 && score < baseNumber * 5) {
			ret = 3;
		} else if (score >= baseNumber * 5 && score < baseNumber * 10) {
			ret = 4;
		} else if (score >= baseNumber * 10 && score < baseNumber * 50) {
			ret = 5;
		} else if (score >= baseNumber * 50 && score < baseNumber * 100) {
			ret = 6;
		} else if (score >= baseNumber * 100) {
			ret = 6;
		}
		return ret;
	}
	
	/**
	 * Returns the upper bound of the current level's range; from 5000 on it stays at 10000.
	 */
	public int getNextLevelScore(){
		int ret = (int) (baseNumber * 0.48f);
		if (score < baseNumber * 0.48f) {
			ret = (int) (baseNumber * 0.48f);
		} else if (score < baseNumber * 2) {
			ret = baseNumber * 2;
		} else if (score >= baseNumber * 2 && score < baseNumber * 5) {
			ret = baseNumber * 5;
		} else if (score >= baseNumber * 5 && score < baseNumber * 10) {
			ret = baseNumber * 10;
		} else if (score >= baseNumber * 10 && score < baseNumber * 50) {
			ret = baseNumber * 50;
		} else if (score >= baseNumber * 50){
			ret = baseNumber * 100;
		}
		return ret;
	}
	
	/**
	 * Higher score ranges draw from wider tables of larger powers of two. Below 48 the result is
	 * always 2, and outside the listed draws it falls back to 2.
	 */
	public int getRandomBirdValue(){
		int ret = 2;
		if (score <  0.48f *  baseNumber) {
			ret = 2;
		} else if (score <  baseNumber * 2) {
			int birdValueRandom = config.random(0, 7);
			switch (birdValueRandom) {
			case 0:
				ret = 4;
				break;
			default:
				ret = 2;
				break;
			}
		} else if (score >=  baseNumber * 2
				&& score <  baseNumber * 5) {
			int birdValueRandom = config.random(0, 9);
			switch (birdValueRandom) {
			case 0:
				ret = 4;
				break;
			case 1:
				ret = 8;
				break;
			default:
				ret = 2;
				break;
			}
		} else if (score >=  baseNumber * 5
				&& score <  baseNumber * 10) {
			int birdValueRandom = config.random(0, 9);
			if (birdValueRandom == 0) {
				ret = 4;
			} else if (birdValueRandom == 1) {
				ret = 8;
			} else if (birdValueRandom == 2) {
				ret = 16;
			} else {
				ret = 2;
			}
		} else if (score >= baseNumber * 10
				&& score <  baseNumber * 50) {
			int birdValueRandom = config.random(0, 19);
			if (birdValueRandom == 0)
			{
				ret = 32;
			}
			else if (birdValueRandom == 1 || birdValueRandom == 2){
				ret = 16;
			}
			else if (birdValueRandom == 3 || birdValueRandom == 4){
				ret = 8;
			}
			else if (birdValueRandom == 5 || birdValueRandom == 6){
				ret = 4;
			}else {
				ret = 2;
			}
		} else if (score >=  baseNumber * 50) {
			// From 5000 on the table also gives 64 (draw 9), and 4 gets four draws instead of two.
			int birdValueRandom = config.random(0, 19);
			if (birdValueRandom == 0)
			{
				ret = 32;
			}
			else if (birdValueRandom == 1 || birdValueRandom == 2){
				ret = 16;
			}
			else if (birdValueRandom == 3 || birdValueRandom == 4){
				ret = 8;
			}
			else if (birdValueRandom == 5 || birdValueRandom == 6 || birdValueRandom == 7 || birdValueRandom == 8){
				ret = 4;
			}
			else if (birdValueRandom == 9)
			{
				ret = 64;
			}
			else {
				ret = 2;
			}
		}
		return ret;
	}
	
	public void addNewStaticBird(){
		getRandomBirdValue();
		int r = config.random(0, 8);
		// Vertical jitter in steps of 5, with a random sign applied next.
		float dy = r * 5;		
		if (config.random(0, 1) == 0)
			dy = -dy;
		int birdValue = getRandomBirdValue();
		StaticBird newBird = new StaticBird(this,birdValue);
		float x = MyGdxGame.VIEWPORT.x;

		// Centres the bird on the latest gap, so it flies in where the bird can reach it.
		float y = (lastPipePosition - newBird.getHeight() / 2);
		newBird.setPosition(x, y + dy);		
		stage.addActor(newBird);
		// Sharing the ground's z-index keeps the new bird near the ground layer instead of on top
		// of the HUD.
		newBird.setZIndex(land.getZIndex());
	}
	 
	public Bird getBird() {
		// Returns null when the list is empty; callers below dereference the result directly.
		return (currentBirds.size() > 0) ? currentBirds.get(0) : null;		
	}
	
	public void jumpBirds(){
		if (step != 1) {	
			// The first tap of a prepared round changes status 0 to 1 and starts the scroll; every
			// later tap only makes the birds jump.
			if (getBird().status == 0){
				getBird().status = 1;
				startGame();
			}
			// Every bird gets the same ceiling, 30 above the head, and its own index so the chain
			// can react to its position.
			float maxY = getBird().getY() + 30;
			for (int i = 0; i <= currentBirds.size() - 1; i++) {
				currentBirds.get(i).tapMe(maxY, i);
			} 
		}
	}
	
	public void connectBird(StaticBird staticBird){
		Bird newBird = new Bird(this,staticBird.birdValue);	
		newBird.isMovingUp = getBird().isMovingUp;
		newBird.curMaxY = getBird().curMaxY;
		// Before the new head is inserted, each existing bird is told its index will grow by one.
		for (int i = 0; i <= currentBirds.size() - 1; i++){		
			currentBirds.get(i).updateMovement(i + 1,-1);
		}		
		newBird.setPosition(birdInitPosition,staticBird.getY());
		stage.addActor(newBird);
		newBird.updateMovement(0,0);
		staticBird.remove();
		// Insertion at index 0 makes the touched bird the new head.
		currentBirds.add(0, newBird);
		if (getSoundOnOff()) {
			MyGdxGame.sounds.get(config.SoundConnect).play();
		}
		CalculateToJoinBird();
	}
	/**
	 * Merges the head into the second bird while their values match. The head is removed, and the
	 * call then repeats on the new front pair. For example, [2,2,4] first joins the two 2s; if the
	 * join leaves a 4 at the front, the next call sees [4,4] and joins again.
	 */
	public void CalculateToJoinBird(){	
		if (currentBirds.size() >= 2){
			if (currentBirds.get(0).birdValue == currentBirds.get(1).birdValue){	
				// Birds from index 1 on are told their index shrinks by one, because the head is
				// about to be removed.
				for (int i = 1; i <= currentBirds.size() - 1; i++){	
					currentBirds.get(i).updateMovement(i + 1, 1);
				}	
				currentBirds.get(1).joinMe(currentBirds.get(0));
				currentBirds.remove(0);				
				CalculateToJoinBird();
			}	
		}		
	}
	
	private void addLabelScore(){
		Label.LabelStyle textStyle = new Label.LabelStyle();
		textStyle.font = game.manager.get("data/number.fnt", BitmapFont.class);
		labelScore = new Label("0", textStyle);
		labelScore.setPosition(MyGdxGame.VIEWPORT.x / 2 - labelScore.getWidth() / 2, MyGdxGame.VIEWPORT.y - labelScore.getHeight() );
		stage.addActor(labelScore);
	}
	private void addNextLevel(){
		Label.LabelStyle textStyle = new Label.LabelStyle();
		textStyle.font = game.manager.get("data/myfont.fnt", BitmapFont.class);
		labelNextLevel = new Label("Lvl Up: " + Integer.toString(getNextLevelScore()) + " scores", textStyle);
		
		currentLevel = new BaseBird(this, (int)Math.pow(2, getCurrentLevel()));
		currentLevel.setPosition(5, MyGdxGame.VIEWPORT.y - currentLevel.getHeight()-5);
		labelNextLevel.setPosition(currentLevel.getX() + currentLevel.getWidth() + 5, MyGdxGame.VIEWPORT.y - labelNextLevel.getHeight() - 7);
		stage.addActor(currentLevel);
		stage.addActor(labelNextLevel);
	}

	private void addPipe() {
		// No pipes are added while the head bird has status 2 or 3.
		if (getBird().status != 2 && getBird().status != 3) {
			int r = config.random(0, 10);
			float dy = r * 5;
			
			if (config.random(0, 1) == 0)
				dy = -dy;
			float kHoleBetweenPipes = config.kHoleBetweenPipes;
			// The gap is 20 wider below 48 points, 10 narrower from 1000 points on, and another 20
			// wider in dancing mode.
			if (score < 0.48f * baseNumber) {
				kHoleBetweenPipes +=20;
			}else if (score >= baseNumber * 10) {
				kHoleBetweenPipes -=10;
			}
			
			if (dancingMode){
				kHoleBetweenPipes +=20;
			}
			
			// Gap centre: the middle of the area above the ground, shifted by dy, which ranges
			// from -50 to 50.
			lastPipePosition = (config.kLandHeight + (MyGdxGame.VIEWPORT.y - config.kLandHeight) / 2 + dy);
			
			Random ra = new Random();
			boolean isMovingUp = ra.nextBoolean();			

			PipeUp pipe = new PipeUp(atlas2.findRegion("pipe"), this,dancingMode,isMovingUp);
			
			pipe.setZIndex(1);
			
			float x = MyGdxGame.VIEWPORT.x;
			// The upper pipe's bottom edge sits half a gap above the centre.
			float y = (MyGdxGame.VIEWPORT.y - config.kLandHeight) / 2 + config.kLandHeight + kHoleBetweenPipes / 2;
			pipe.setPosition(x, y + dy);

			PipeDown pipeDown = new PipeDown(atlas2.findRegion("pipe"), this,dancingMode,isMovingUp);
			pipeDown.setZIndex(1);
			// The lower pipe's top edge sits half a gap below the centre, with the same dy, so the
			// gap between them equals `kHoleBetweenPipes`.
			pipeDown.setPosition(x, (MyGdxGame.VIEWPORT.y - config.kLandHeight) / 2 + config.kLandHeight - pipeDown.getHeight() - kHoleBetweenPipes / 2 + dy);
			
			// The pair share one direction and hold references to each other, so each can find its
			// partner.
			pipeDown.isMovingUp = isMovingUp;
			pipeDown.linkedPipe = pipe;
			pipe.linkedPipe = pipeDown;

			stage.addActor(pipe);
			stage.addActor(pipeDown);			
			// Chains the z-order so the ground covers the new pipes, and the bird, score and pause
			// button stay above them.
			land.setZIndex(pipeDown.getZIndex());
			getBird().setZIndex(land.getZIndex());
			labelScore.setZIndex(getBird().getZIndex());
			pause.setZIndex(labelScore.getZIndex());
		}		
	}

	@Override
	public void resize(int width, int height) {
		// The stage keeps a fixed virtual size regardless of the window's pixel size.
		stage.setViewport(MyGdxGame.VIEWPORT.x, MyGdxGame.VIEWPORT.y, false);
			
	}
	
	@Override
	public void render(float delta) {
		if (isPause) {
			// While paused, the stage is drawn without `act` or a clear, so actors freeze where
			// they are.
			stage.draw();
		} else {
			// Spawning only runs when the head bird's status is neither 0 nor 2; otherwise the
			// ground's actions are cleared.
			if (getBird().status != 2 && getBird().status != 0) {
				duraAddPipe += delta;
				duraAddStaticBird += delta;
				if (duraAddStaticBird > kTimeAddPipe) {
					duraAddStaticBird = 0;
					// The spawn is queued to run on the render thread before a later frame, not
					// inside this frame's update.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							addNewStaticBird();						
						}
					});
				}
				if (duraAddPipe > kTimeAddPipe) {
					duraAddPipe = 0;
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							addPipe();						
						}
					});
				}

			} else {
				
				land.clearActions();
			}
			stage.act(delta);
			Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			stage.draw();
		}
	}

	@Override
	public void hide() {
		
		
	}

	@Override
	public void pause() {
		isPause = true;
		// `isPause` is set even before the pause button exists, for example when the platform
		// pauses the app, but the overlay only appears once the button exists and the round is in
		// step 2.
		if (pause != null && step == 2){	
			pauseBg.setVisible(true);
			home.setVisible(true);
			// Stacks the dark backdrop above the bird, then puts the home and resume buttons above
			// the backdrop.
			pauseBg.setZIndex(getBird().getZIndex() + 1);
			home.setZIndex(pauseBg.getZIndex() + 1);
			pause.setZIndex(pauseBg.getZIndex() + 1);
			pause.setDrawable(new SpriteDrawable(new Sprite(atlas1.findRegion("resume"))));
			pause.setPosition(MyGdxGame.VIEWPORT.x / 2 - pause.getWidth() -8,
					MyGdxGame.VIEWPORT.y / 2 - pause.getHeight() / 2);
			game.showAds(true);
		}
	}


	@Override
	public void resume() {
		isPause = false;
		if (pause != null && step == 2){
			pauseBg.setVisible(false);
			home.setVisible(false);
			pause.setDrawable(new SpriteDrawable(new Sprite(atlas1.findRegion("pause1"))));
			// Puts the button back in its in-round corner spot, as set by `addPause`.
			pause.setPosition(5, 3);
		}
		// Ads are hidden on every resume, even when the overlay branch is skipped.
		game.showAds(false);
	}

	@Override
	public void dispose() {
		
	}


	
}
