/*
 * Loads the game's texture atlases through one libGDX AssetManager and publishes their regions
 * into static fields on SMASH. The constructor blocks on the small packZero atlas so the loading
 * screen can be drawn first. After that, each state change is meant to call update() to queue and
 * wait for the atlases that SMASH.gameState needs, then declare() to bind regions once
 * SMASH.declareAssets is set. SMASH.atlas is a single shared slot that each lookup block
 * reassigns, so which atlas a findRegion call reads depends on the statements before it.
 */
package com.syreren.legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Assets {
	/**
	 * Five loading-screen tip images, filled by updateLoadingScreen() from tip1 to tip5 in order.
	 */
	public TextureAtlas.AtlasRegion[] tips;
	public TextureAtlas.AtlasRegion loading,loadingScreen,dot;
	public int index;
	public long loadScreenTime,dotTimeDiff;
	/**
	 * Draw positions set once in updateLoadingScreen(); each coordinate is cast to int before the
	 * Vector2 is built.
	 */
	public Vector2 posDot,posLoading,posTips;
	public BitmapFont scoreFont;
	/**
	 * Single manager for every atlas; SoundAssets receives this same instance in the constructor,
	 * so clear() and dispose() on it reach whatever that class registered with it.
	 */
	public AssetManager manager;
    public SoundAssets soundAssets;
	
	public Assets(){
		tips = new TextureAtlas.AtlasRegion[5];
        manager = new AssetManager();
		soundAssets = new SoundAssets(manager);
		// Runs in the constructor so the loading-screen regions exist before any other atlas is
		// queued.
		updateLoadingScreen();
	}
	
	public void updateLoadingScreen(){
		manager.load("assets/texturePackers/packZero",TextureAtlas.class);
		// finishLoading() blocks the calling thread until packZero is ready, which manager.get on
		// the next line needs because it only returns fully loaded assets.
		manager.finishLoading();
		SMASH.atlas = manager.get("assets/texturePackers/packZero");
		loading = SMASH.atlas.findRegion("loading");
		// findRegion returns null for a name the atlas lacks, so each string here must match the
		// packed region name character for character.
		loadingScreen = SMASH.atlas.findRegion("loadindScreen");
		dot = SMASH.atlas.findRegion("dot");
		tips[0] = SMASH.atlas.findRegion("tip1");
		tips[1] = SMASH.atlas.findRegion("tip2");
		tips[2] = SMASH.atlas.findRegion("tip3");
		tips[3] = SMASH.atlas.findRegion("tip4");
		tips[4] = SMASH.atlas.findRegion("tip5");
		// Worked values: posDot is (250, 10), posLoading (65, 5) and posTips (60, 80), since the
		// (int) casts drop any fraction, e.g. 800/3.2f gives 250.
		posDot = new Vector2((int)(800/3.2f),(int)(40/4f));
		posLoading = new Vector2((int)(260/4f),(int)(20/4f));
		posTips = new Vector2((int)(240/4f),(int)(320/4f));
	}
	
	/**
	 * Queues the atlases the current SMASH.gameState needs and then blocks until all are loaded,
	 * so declare() can call manager.get straight after; a state with no case queues nothing and
	 * finishLoading() returns at once.
	 */
	public void update(){
		switch(SMASH.gameState){
		case SMASH.MAIN_MENU :
		{			
			manager.load("assets/texturePackers/packOne",TextureAtlas.class);
			if(!manager.isLoaded("assets/texturePackers/packTwo")){
				manager.load("assets/texturePackers/packTwo",TextureAtlas.class);
			}
			if(!manager.isLoaded("assets/texturePackers/packFour")){
				manager.load("assets/texturePackers/packFour",TextureAtlas.class);
			}
			// The score font is built only on the pass that first queues packFive; its texture is
			// created directly rather than through the manager, with linear filtering so it scales
			// smoothly.
			if(!manager.isLoaded("assets/texturePackers/packFive")){
				Texture fontTex = new Texture(Gdx.files.internal("assets/font/score.png"));
				TextureRegion fontText = new TextureRegion(fontTex);
				fontText.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				manager.load("assets/texturePackers/packFive",TextureAtlas.class);
				scoreFont = new BitmapFont(Gdx.files.internal("assets/font/score.fnt"),fontText, false);
			}
			// Main menu and the two play states raise renderLoadingScreen; options, challenge,
			// help and high-score changes leave it as it was.
			SMASH.renderLoadingScreen = true;
			break;
		}
		case SMASH.PLAY_OPTIONS :
		{			
			if(!manager.isLoaded("assets/texturePackers/packTwo")){
				manager.load("assets/texturePackers/packTwo",TextureAtlas.class);
			}
			break;
		}
		// PLAY_TIME falls through to PLAY_CLASSIC because both modes need the same two atlases.
		case SMASH.PLAY_TIME :
		case SMASH.PLAY_CLASSIC :
		{			
			if(!manager.isLoaded("assets/texturePackers/packTwo")){
				manager.load("assets/texturePackers/packTwo",TextureAtlas.class);
			}
			if(!manager.isLoaded("assets/texturePackers/packThree")){
				manager.load("assets/texturePackers/packThree",TextureAtlas.class);
			}
			SMASH.renderLoadingScreen = true;
			break;
		}
		case SMASH.CHALLENGE_UP :
		{	
			if(!manager.isLoaded("assets/texturePackers/packTwo")){
				manager.load("assets/texturePackers/packTwo",TextureAtlas.class);
			}
			if(!manager.isLoaded("assets/texturePackers/packThree")){
				manager.load("assets/texturePackers/packThree",TextureAtlas.class);
			}
			break;
		}
		case SMASH.HELP_SCREEN :
		{				
			if(!manager.isLoaded("assets/texturePackers/packFour")){
				manager.load("assets/texturePackers/packFour",TextureAtlas.class);
			}
			break;
		}
		case SMASH.HIGH_SCORE :
		{				
			// Same font build as the MAIN_MENU case, keyed on the same packFive check, so
			// whichever of the two states comes first creates scoreFont.
			if(!manager.isLoaded("assets/texturePackers/packFive")){
				manager.load("assets/texturePackers/packFive",TextureAtlas.class);
				Texture fontTex = new Texture(Gdx.files.internal("assets/font/score.png"));
				TextureRegion fontText = new TextureRegion(fontTex);
				fontText.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				scoreFont = new BitmapFont(Gdx.files.internal("assets/font/score.fnt"),fontText, false);
			}
			break;
		}
		}
		
		manager.finishLoading();
	}
	
	
	
	/**
	 * Binds regions for the current state once per change: nothing happens until
	 * SMASH.declareAssets is set, and the flag is cleared at the end. update() must have finished
	 * loading this state's atlases first, since AssetManager.get throws for an asset that is not
	 * loaded.
	 */
	public void declare(){
		if(SMASH.declareAssets){
			switch(SMASH.gameState){
			case SMASH.MAIN_MENU :
			{
				SMASH.atlas = manager.get("assets/texturePackers/packOne");
				SMASH.start = SMASH.atlas.findRegion("start");
				SMASH.ui = SMASH.atlas.findRegion("ui");
				SMASH.share = SMASH.atlas.findRegion("share");
				SMASH.help = SMASH.atlas.findRegion("help");
				SMASH.volume = SMASH.atlas.findRegion("volume");
				SMASH.music = SMASH.atlas.findRegion("music");
				SMASH.volumeOff = SMASH.atlas.findRegion("volumeOff");
				SMASH.musicOff = SMASH.atlas.findRegion("musicOff");
				SMASH.HighScoreButton = SMASH.atlas.findRegion("highScoreCup");
				break;
			}
			case SMASH.PLAY_OPTIONS :
			{				
        		SMASH.atlas = manager.get("assets/texturePackers/packTwo");
                SMASH.background = SMASH.atlas.findRegion("background");
                SMASH.backScreen = SMASH.atlas.findRegion("backScreen");
                SMASH.back = SMASH.atlas.findRegion("back");
				SMASH.timeMode = SMASH.atlas.findRegion("timeMode");
                SMASH.classicMode = SMASH.atlas.findRegion("classicMode");
				break;
			}
			case SMASH.PLAY_TIME :
			{					
        		SMASH.atlas = manager.get("assets/texturePackers/packTwo");
                SMASH.background = SMASH.atlas.findRegion("background");
                SMASH.backScreen = SMASH.atlas.findRegion("backScreen");
                SMASH.back = SMASH.atlas.findRegion("back");
				
				// declareGamePlay() leaves SMASH.atlas on packThree, so the three time-mode
				// regions below are looked up in packThree, not packTwo.
				declareGamePlay();
				
        		SMASH.time = SMASH.atlas.findRegion("time");
        		SMASH.colon = SMASH.atlas.findRegion("timeColon");
        		SMASH.timeOut = SMASH.atlas.findRegion("timeOut");
				
				break;
			}
			case SMASH.PLAY_CLASSIC :
			{					
        		SMASH.atlas = manager.get("assets/texturePackers/packTwo");
                SMASH.background = SMASH.atlas.findRegion("background");
                SMASH.backScreen = SMASH.atlas.findRegion("backScreen");
                SMASH.back = SMASH.atlas.findRegion("back");
				
				// As in PLAY_TIME, the heart and game-over regions are read from packThree after
				// this call.
				declareGamePlay();
				
        		SMASH.heartLife = SMASH.atlas.findRegion("heartAlive");
        		SMASH.heartDeath = SMASH.atlas.findRegion("heartDead");
        		SMASH.classicGameOver = SMASH.atlas.findRegion("classicGameOver");
				
				break;
			}
			case SMASH.CHALLENGE_UP :
			{					
        		SMASH.atlas = manager.get("assets/texturePackers/packTwo");
                SMASH.background = SMASH.atlas.findRegion("background");
                SMASH.backScreen = SMASH.atlas.findRegion("backScreen");
				// Switching SMASH.atlas here means every lookup after this line, the digit arrays
				// included, reads packThree.
				SMASH.atlas = manager.get("assets/texturePackers/packThree");
				SMASH.carpet = SMASH.atlas.findRegion("carpet");
				
				// Index d holds the region named for digit d, zero through nine; totalCombos below
				// follows the same layout.
				SMASH.totalScore[0] = SMASH.atlas.findRegion("finalScoreZero");
				SMASH.totalScore[1] = SMASH.atlas.findRegion("finalScoreOne");
				SMASH.totalScore[2] = SMASH.atlas.findRegion("finalScoreTwo");
				SMASH.totalScore[3] = SMASH.atlas.findRegion("finalScoreThree");
				SMASH.totalScore[4] = SMASH.atlas.findRegion("finalScoreFour");
				SMASH.totalScore[5] = SMASH.atlas.findRegion("finalScoreFive");
				SMASH.totalScore[6] = SMASH.atlas.findRegion("finalScoreSix");
				SMASH.totalScore[7] = SMASH.atlas.findRegion("finalScoreSeven");
				SMASH.totalScore[8] = SMASH.atlas.findRegion("finalScoreEight");
				SMASH.totalScore[9] = SMASH.atlas.findRegion("finalScoreNine");
				
				
				
        		SMASH.yourScore = SMASH.atlas.findRegion("yourScore");
        		SMASH.menu = SMASH.atlas.findRegion("menu");
        		SMASH.combos = SMASH.atlas.findRegion("combos");
        		SMASH.replay = SMASH.atlas.findRegion("replay");
				
				SMASH.totalCombos[0] = SMASH.atlas.findRegion("comboZero");
				SMASH.totalCombos[1] = SMASH.atlas.findRegion("comboOne");
				SMASH.totalCombos[2] = SMASH.atlas.findRegion("comboTwo");
				SMASH.totalCombos[3] = SMASH.atlas.findRegion("comboThree");
				SMASH.totalCombos[4] = SMASH.atlas.findRegion("comboFour");
				SMASH.totalCombos[5] = SMASH.atlas.findRegion("comboFive");
				SMASH.totalCombos[6] = SMASH.atlas.findRegion("comboSix");
				SMASH.totalCombos[7] = SMASH.atlas.findRegion("comboSeven");
				SMASH.totalCombos[8] = SMASH.atlas.findRegion("comboEight");
				SMASH.totalCombos[9] = SMASH.atlas.findRegion("comboNine");
				break;
			}
			case SMASH.HELP_SCREEN :
			{					
        		// Help reads packFour only, so back here comes from packFour and replaces any back
        		// region set from packTwo.
        		SMASH.atlas = manager.get("assets/texturePackers/packFour");
                SMASH.helpScreenOne = SMASH.atlas.findRegion("helpScreenOne");
				SMASH.helpScreenTwo = SMASH.atlas.findRegion("helpScreenTwo");
				SMASH.back = SMASH.atlas.findRegion("back");
				SMASH.next = SMASH.atlas.findRegion("next");
				break;
			}
			case SMASH.HIGH_SCORE :
			{					
        		// packFive supplies background, carpet, back, timeMode and classicMode,
        		// overwriting the fields other states set from packTwo or packThree.
        		SMASH.atlas = manager.get("assets/texturePackers/packFive");
        		SMASH.background = SMASH.atlas.findRegion("background");
                SMASH.carpet = SMASH.atlas.findRegion("carpet");
				SMASH.back = SMASH.atlas.findRegion("back");
                SMASH.highScore = SMASH.atlas.findRegion("highScore");
                SMASH.timeMode = SMASH.atlas.findRegion("timeMode");
                SMASH.classicMode = SMASH.atlas.findRegion("classicMode");
				break;
			}
			}
			
			SMASH.declareAssets = false;
		}
	}
	
	/**
	 * Fills the gameplay arrays from packThree and leaves SMASH.atlas pointing at it, which the
	 * PLAY_TIME and PLAY_CLASSIC callers rely on for their later lookups. Slots are chosen by
	 * SMASH's item constants, so those must be valid indexes into items, splash, leftPieces and
	 * rightPieces.
	 */
	private void declareGamePlay(){
		SMASH.atlas = manager.get("assets/texturePackers/packThree");
		SMASH.carpet = SMASH.atlas.findRegion("carpet");
        
		SMASH.items[SMASH.BANANA] = SMASH.atlas.findRegion("banana");
		SMASH.items[SMASH.CHERRY] = SMASH.atlas.findRegion("cherry");
		SMASH.items[SMASH.WATERMELON] = SMASH.atlas.findRegion("watermelon");
		SMASH.items[SMASH.PINEAPPLE] = SMASH.atlas.findRegion("pineapple");
		SMASH.items[SMASH.PINEPALM] = SMASH.atlas.findRegion("pinepalm");
		SMASH.items[SMASH.PALM] = SMASH.atlas.findRegion("palm");
		SMASH.items[SMASH.ORANGE] = SMASH.atlas.findRegion("orange");
		SMASH.items[SMASH.STRAWBERRY] = SMASH.atlas.findRegion("strawberry");
		SMASH.items[SMASH.LEMONE] = SMASH.atlas.findRegion("lemon");
		SMASH.items[SMASH.KNIVES] = SMASH.atlas.findRegion("knife");
		SMASH.items[SMASH.ADD_CLOCK] = SMASH.atlas.findRegion("addClock");
		SMASH.items[SMASH.SUB_CLOCK] = SMASH.atlas.findRegion("subtractClock");
		
		SMASH.splash[SMASH.BANANA] = SMASH.atlas.findRegion("splashBanana");
		SMASH.splash[SMASH.CHERRY] = SMASH.atlas.findRegion("splashCherry");
		SMASH.splash[SMASH.WATERMELON] = SMASH.atlas.findRegion("splashWatermelon");
		SMASH.splash[SMASH.PINEAPPLE] = SMASH.atlas.findRegion("splashPineapple");
		SMASH.splash[SMASH.PINEPALM] = SMASH.atlas.findRegion("splashPinepalm");
		SMASH.splash[SMASH.PALM] = SMASH.atlas.findRegion("splashPalm");
		SMASH.splash[SMASH.ORANGE] = SMASH.atlas.findRegion("splashOrange");
		SMASH.splash[SMASH.STRAWBERRY] = SMASH.atlas.findRegion("splashStrawberry");
		SMASH.splash[SMASH.LEMONE] = SMASH.atlas.findRegion("splashLemon");
		SMASH.splash[SMASH.KNIVES] = SMASH.atlas.findRegion("ouch");
		SMASH.splash[SMASH.ADD_CLOCK] = SMASH.atlas.findRegion("plusTime");
		SMASH.splash[SMASH.SUB_CLOCK] = SMASH.atlas.findRegion("minusTime");
				
		// Only the nine fruits get halves; the KNIVES, ADD_CLOCK and SUB_CLOCK slots of leftPieces
		// and rightPieces are not written here.
		SMASH.leftPieces[SMASH.BANANA] = SMASH.atlas.findRegion("leftBanana");
		SMASH.leftPieces[SMASH.CHERRY] = SMASH.atlas.findRegion("leftCherry");
		SMASH.leftPieces[SMASH.PINEPALM] = SMASH.atlas.findRegion("leftPinepalm");
		SMASH.leftPieces[SMASH.LEMONE] = SMASH.atlas.findRegion("leftLemon");
		SMASH.leftPieces[SMASH.ORANGE] = SMASH.atlas.findRegion("leftOrange");
		SMASH.leftPieces[SMASH.PALM] = SMASH.atlas.findRegion("leftPalm");
		SMASH.leftPieces[SMASH.PINEAPPLE] = SMASH.atlas.findRegion("leftPineapple");
		SMASH.leftPieces[SMASH.STRAWBERRY] = SMASH.atlas.findRegion("leftStrawberry");
		SMASH.leftPieces[SMASH.WATERMELON] = SMASH.atlas.findRegion("leftWatermelon");
				
		SMASH.rightPieces[SMASH.BANANA] = SMASH.atlas.findRegion("rightBanana");
		SMASH.rightPieces[SMASH.CHERRY] = SMASH.atlas.findRegion("rightCherry");
		SMASH.rightPieces[SMASH.LEMONE] = SMASH.atlas.findRegion("rightLemon");
		SMASH.rightPieces[SMASH.ORANGE] = SMASH.atlas.findRegion("rightOrange");
		SMASH.rightPieces[SMASH.PALM] = SMASH.atlas.findRegion("rightPalm");
		SMASH.rightPieces[SMASH.PINEAPPLE] = SMASH.atlas.findRegion("rightPineapple");
		SMASH.rightPieces[SMASH.PINEPALM] = SMASH.atlas.findRegion("rightPinepalm");
		SMASH.rightPieces[SMASH.STRAWBERRY] = SMASH.atlas.findRegion("rightStrawberry");
		SMASH.rightPieces[SMASH.WATERMELON] = SMASH.atlas.findRegion("rightWatermelon");
			
		SMASH.leafCherry = SMASH.atlas.findRegion("leafCherry");
		SMASH.leafLemon = SMASH.atlas.findRegion("leafLemon");
		SMASH.leafPineapple = SMASH.atlas.findRegion("leafPineapple");
		SMASH.leafPalm = SMASH.atlas.findRegion("leafPalm");
		SMASH.middlePiece = SMASH.atlas.findRegion("middlePineapple");		
		SMASH.stemCherry = SMASH.atlas.findRegion("stemCherry");		
		
        // comboBonus is offset by two: slot 0 is the two-combo image and slot 2 the four-combo
        // image.
        SMASH.comboBonus[0] = SMASH.atlas.findRegion("comboBonusTwo");
		SMASH.comboBonus[1] = SMASH.atlas.findRegion("comboBonusThree");
		SMASH.comboBonus[2] = SMASH.atlas.findRegion("comboBonusFour");
			
		// number[d] is the region for digit d.
		SMASH.number[0] = SMASH.atlas.findRegion("numberZero");
		SMASH.number[1] = SMASH.atlas.findRegion("numberOne");
		SMASH.number[2] = SMASH.atlas.findRegion("numberTwo");
		SMASH.number[3] = SMASH.atlas.findRegion("numberThree");
		SMASH.number[4] = SMASH.atlas.findRegion("numberFour");
		SMASH.number[5] = SMASH.atlas.findRegion("numberFive");
		SMASH.number[6] = SMASH.atlas.findRegion("numberSix");
		SMASH.number[7] = SMASH.atlas.findRegion("numberSeven");
		SMASH.number[8] = SMASH.atlas.findRegion("numberEight");
		SMASH.number[9] = SMASH.atlas.findRegion("numberNine");
		
		SMASH.pause = SMASH.atlas.findRegion("pauseButton");
        SMASH.resume = SMASH.atlas.findRegion("resume");
		SMASH.replay = SMASH.atlas.findRegion("replay");
		SMASH.quit = SMASH.atlas.findRegion("quit");
        SMASH.volume = SMASH.atlas.findRegion("volume");
		SMASH.music = SMASH.atlas.findRegion("music");
		SMASH.volumeOff = SMASH.atlas.findRegion("volumeOff");
		SMASH.musicOff = SMASH.atlas.findRegion("musicOff");
		SMASH.newHighScore = SMASH.atlas.findRegion("newHighScore");
	}
	
	/**
	 * clear() unloads every asset, packZero included. The region fields here and on SMASH still
	 * point into the released textures until their atlases are loaded and looked up again. The
	 * score font's texture is not the manager's, so it is released here; update() builds the font
	 * again in state 1 or 7 once packFive is gone.
	 */
	public void homeKey(){
		soundAssets.dispose();
		manager.clear();
		scoreFont.getRegion().getTexture().dispose();
	}
	
	/**
	 * Final release: unlike homeKey(), the manager itself is disposed rather than cleared.
	 * scoreFont must already exist, since its texture is reached through it.
	 */
	public void dispose(){
		soundAssets.dispose();
		manager.dispose();
		scoreFont.getRegion().getTexture().dispose();
	}	
	
	/**
	 * Frees packThree when the game returns to the options state; regions SMASH took from it are
	 * stale until update() loads it again and declare() looks them up anew.
	 */
	public void unload(){
		switch(SMASH.gameState){
		case SMASH.PLAY_OPTIONS :
		{			
			if(manager.isLoaded("assets/texturePackers/packThree")){
				manager.unload("assets/texturePackers/packThree");
			}
			break;
		}
		}
	}
}
