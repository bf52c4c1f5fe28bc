/*
 * Holds the game's shared global state as public static fields that screens read and write
 * directly. Integer constants name item ids 0 to 11 and screen states 1 to 7. Float constants give
 * layout sizes in the 640 by 400 camera space, and Vector2 positions combine with those sizes into
 * Rectangle hit areas built once at class load. A table of outline vertices gives each item id a
 * polygon of five to eight x, y pairs, with values roughly between -0.2 and 1.15. Mutable fields
 * carry score, timer, lives, flags and atlas regions, and gameState selects which screen logic
 * runs, as SoundAssets does when it picks which effects to load.
 */
package com.syreren.legacy;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class SMASH {
	public static String name;
	public static boolean declareAssets = false, nameDialog = false, highScoreBeat, askName = false;
	public static long backKeyPressed;
	public static TextureAtlas atlas;
	/**
	 * Two id spaces share this declaration. WATERMELON to SUB_CLOCK index item arrays such as
	 * items and BOUNDS, while MAIN_MENU to HIGH_SCORE are values for gameState. Equal numbers,
	 * such as BANANA and HIGH_SCORE (both 7), must not be mixed.
	 */
	public static final int
		WATERMELON = 0, CHERRY = 1, ORANGE = 2, PINEPALM = 3, PINEAPPLE = 4, STRAWBERRY = 5, PALM = 6, BANANA = 7, LEMONE = 8,
		KNIVES = 9, ADD_CLOCK = 10, SUB_CLOCK = 11, GAME_WIDTH = 640, GAME_HEIGHT = 400, HIGH_SCORE = 7, HELP_SCREEN = 6,
		CHALLENGE_UP = 5, MAX_PLAY_TIME = 60, MAX_LIVES = 3, PLAY_OPTIONS = 2, PLAY_TIME = 3, PLAY_CLASSIC = 4, MAIN_MENU = 1;
	/**
	 * The derived halves are computed at class load from the values above them, e.g.
	 * CAMERA_WIDTH_HALF = 640 / 2 = 320 and TIME_OUT_SIZEX_HALF = 300 / 2 = 150, so changing a
	 * base size also moves every position built from these.
	 */
	public static final float
		BACKGROUND_SIZEX = 640f, TIME_POS_DIFF = 30f,
		BACKGROUND_SIZEY = 400f, SCORE_POS_DIFF = 30f, SCORE_POSY = 350, SCORE_POS_START = 5f,
		SHARE_SIZEY = 40, SHARE_SIZEX = 100, COMBOS_SIZEX = 180, COMBOS_SIZEY = 60,
		HELP_SIZEX = 90, HELP_SIZEY = 40, START_SIZEY = 55, START_SIZEX = 150, QUIT_SIZEX = 160, QUIT_SIZEY = 55, TOTAL_COMBOS_SIZEX = 35, TOTAL_COMBOS_SIZEY = 45,
		FRUIT_WIDTH = 95, FRUIT_HEIGHT = 91, HEART_POS_DIFF = 50, FINAL_SCORE_SIZEX = 35, FINAL_SCORE_SIZEY = 45, REPLAY_PAUSE_SIZEY = 55, REPLAY_PAUSE_SIZEX = 210, CLASSICMODE_SIZEY = 120, CLASSICMODE_SIZEX = 190, TIMEMODE_SIZEY = 120, TIMEMODE_SIZEX = 150, BACK_SIZEY = 38, BACK_SIZEX = 90,
   		MUSIC_SIZEX = 50, MUSIC_SIZEY = 60, VOLUME_SIZEY = 60, VOLUME_SIZEX = 60, MENU_SIZEY = 35, MENU_SIZEX = 90, COLON_SIZEY = 30, COLON_SIZEX = 20, TIME_SIZEY = 50, TIME_SIZEX = 100,
		BACKSCREEN_SIZEX = 591, BACKSCREEN_SIZEY = 340, CAMERA_WIDTH = 640, CAMERA_HEIGHT = 400, CAMERA_WIDTH_HALF = CAMERA_WIDTH/2, YINTERCEPT_MAX_FRUIT = 309,
		YINTERCEPT_MIN_FRUIT = 200, CAMERA_HEIGHT_HALF = CAMERA_HEIGHT / 2, PAUSE_SIZEX = 45, PAUSE_SIZEY = 55, RESUME_SIZEX = 210, RESUME_SIZEY = 55,
		ORIGINX_MAX_FRUIT = 470, ORIGINX_MIN_FRUIT = 170, XINTRCPT_CALC = 490, XINTRCPT_MIN  = 20,
		HEART_SIZEX = 47, HEART_SIZEY = 40, UI_SIZEX = 640, UI_SIZEY = 400,
		CARPET_SIZEX = 640f, CARPET_SIZEY = 400f, CARPET_DIST = 55f, REPLAY_CHALLENGE_UP_SIZEX = 110, REPLAY_CHALLENGE_UP_SIZEY = 35,
		TIME_OUT_SIZEY = 150, COMBO_SIZEX = 150, COMBO_SIZEY = 100, YOURSCORE_SIZEX = 280, YOURSCORE_SIZEY = 60, TIME_OUT_SIZEX = 300,
		TIME_OUT_SIZEX_HALF = TIME_OUT_SIZEX/2, TIME_OUT_SIZEY_HALF = TIME_OUT_SIZEY/2, FINAL_SCORE_POS_DIFF = 30, TOTAL_COMBOS_POS_DIFF = 30;
	public static final float 
		ORIGINX_MAX_CLOCK = 585, XINTRCPT_MIN_CLOCK = 160;

	public static TextureRegion menu, replay, quit, resume, yourScore, combos, newHighScore;
	public static float timePosX, scorePosX = 0, finalScorePosX = 0, totalCombosPosX = 0, rot = 0, scaleX = 0, scaleY = 0;
	/**
	 * Ints without an initializer start at 0 under Java's defaults for static fields, as do the
	 * booleans below at false.
	 */
	public static int timer, comboNumber, lifeCount, score, totalNumberOfCombos = 0, finalScore, smashedFruits, previousPlayMode, highestScore;
	public static boolean combo, gameOver, hitPause, returnToMenu, message = false, gameQuit = false, renderLoadingScreen;
	/**
	 * Holds one of the screen constants MAIN_MENU to HIGH_SCORE. It starts at 0, which matches
	 * none of them.
	 */
	public static int gameState;
	/**
	 * These regions are null until something assigns them from the atlas.
	 */
	public static TextureAtlas.AtlasRegion ui, stemCherry, colon, carpet, middlePiece, background, backScreen, classicGameOver, heartLife, heartDeath, start, share, next, HighScoreButton, timeOut,
									help, pause, timeMode, classicMode, volume, volumeOff, music, musicOff, back, leafCherry, leafLemon, leafPalm, leafPineapple, helpScreenOne, helpScreenTwo, time, highScore;
	/**
	 * TIMEOUT_POS centers the 300 by 150 time-out image on the camera: (320 - 150, 200 - 75) =
	 * (170, 125). MUSIC_POS sits 80 below VOLUME_POS, at (580, 200).
	 */
	public static final Vector2  TIMEOUT_POS = new Vector2(CAMERA_WIDTH_HALF - TIME_OUT_SIZEX_HALF, CAMERA_HEIGHT_HALF - TIME_OUT_SIZEY_HALF), 
									START_POS = new Vector2(250, 20), SHARE_POS = new Vector2(80, 20), 
									HELP_POS = new Vector2(500, 20), 
									UI_POS = new Vector2(0, 0), VOLUME_POS = new Vector2(580, 280),
									MUSIC_POS = new Vector2(VOLUME_POS.x , VOLUME_POS.y - 80);
	/**
	 * Each Rectangle takes its corner from a position above and its width and height from the
	 * matching size constant, so START_BOUNDS covers x 250 to 400 and y 20 to 75. These must stay
	 * below their positions, because Java rejects a forward reference to a static field in an
	 * initializer.
	 */
	public static final Rectangle 	
									START_BOUNDS = new Rectangle(START_POS.x, START_POS.y, START_SIZEX, START_SIZEY),
									SHARE_BOUNDS = new Rectangle(SHARE_POS.x, SHARE_POS.y, SHARE_SIZEX, SHARE_SIZEY), 
									HELP_BOUNDS = new Rectangle(HELP_POS.x, HELP_POS.y, HELP_SIZEX, HELP_SIZEY), 
									VOLUME_BOUNDS = new Rectangle(VOLUME_POS.x, VOLUME_POS.y, VOLUME_SIZEX, VOLUME_SIZEY), 
									MUSIC_BOUNDS = new Rectangle(MUSIC_POS.x, MUSIC_POS.y, MUSIC_SIZEX, MUSIC_SIZEY);
	public static final Vector2 	BACKGROUND_POS = new Vector2(0, 0), BACKSCREEN_POS = new Vector2(25.7f, 35), 
									CLASSICMODE_POS = new Vector2(95, 175), TIMEMODE_POS = new Vector2(390, 175),
									BACK_POS = new Vector2(270, 37);
	public static final Rectangle	CLASSICMODE_BOUNDS = new Rectangle(CLASSICMODE_POS.x, CLASSICMODE_POS.y, CLASSICMODE_SIZEX, CLASSICMODE_SIZEY),
									TIMEMODE_BOUNDS = new Rectangle(TIMEMODE_POS.x, TIMEMODE_POS.y, TIMEMODE_SIZEX, TIMEMODE_SIZEY),
									BACK_BOUNDS = new Rectangle(BACK_POS.x, BACK_POS.y, BACK_SIZEX, BACK_SIZEY);
	// Outline vertices (x, y pairs) for each item
	public static final float 		BOUNDS[][] = {
		{	-0.03250003f,0.26999998f,
			0.1525f,-0.030000031f,
			
			0.85f,-0.030000031f,
			1.0475001f,0.375f,
			
			0.7275f,0.6325f,
			0.089999944f,0.58000004f
		},
		{	-0.02000004f,0.96500003f,
			-0.01000005f,0.037499994f,
			
			0.995f,-0.037500024f,
			1.0550001f,0.495f,
			
			0.52f,1.0800002f
		},
		{
			0.34999996f,0.93000007f,
			-0.037500024f,0.6525f,
			
			-0.025000036f,0.08249998f,
			0.6675f,-0.09000003f,
			
			1.08f,0.53249997f,
			0.64750004f,1.1100001f
		},
		{	-0.097500086f,1.1225001f,
			-0.030000031f,0.4125f,
			
			0.4325f,-0.060000062f,
			0.9800001f,0.044999957f,
			
			1.0550001f,0.9250001f,
			0.66f,1.1275f
		},
		{	-0.02000004f,0.85249996f,
			0.225f,0.034999937f,
			
			0.77750003f,-0.087500036f,
			1.0375f,0.475f,
			
			0.80499995f,1.1350001f,
			0.16999996f,1.1275f
		},
		{	0.15499997f,1.1300001f,
			-0.06999999f,0.8425f,
			
			0.33249998f,-0.050000012f,
			0.70250005f,-0.05250001f,
			
			1.0875001f,0.855f,
			0.84000003f,1.1275f
		},
		{
			0.39499998f,0.8225f,
			-0.20500004f,0.50249994f,
			
			0.32f,-0.08500004f,
			0.7925f,0.0f,
			
			0.7925f,0.0f,
			0.90999997f,1.1400001f,
			
			0.39249998f,1.1225001f
		},
		{
			0.6700001f,0.445f,
			0.119999975f,0.6525f,
			
			-0.07249999f,0.325f,
			0.315f,-0.08500004f,
			
			0.8975f,0.049999952f,
			0.8975f,0.049999952f,
		
			1.0775f,0.6275f,
			
			0.6700001f,0.445f
		},
		{
			0.0325f,1.115f,
			-0.05250007f,0.53749996f,
			
			0.45749998f,-0.09000003f,
			0.9175001f,0.089999944f,
			
			0.99250007f,0.8625f,
			0.80499995f,1.1175001f
		},
		{
			0.68250006f,0.13499996f,
			1f,0.13749999f,
			
			1f,0.36249998f,
			-5.9604645e-08f,0.36749998f,
			
			-5.9604645e-08f,0.36749998f,
			-0.06500006f,0.0024999678f,
			
			0.6725f,0.0049999654f,
			
		},
		{
			-0.06999999f,0.77500004f,
			0.11250001f,-0.035000026f,
		
			0.86749995f,-0.055000007f,
			1.0625f,0.9725f,
		
			0.59499997f,1.1125f,
			0.049999952f,1.0575f
		},
		{
			-0.100000024f,0.8425f,
			0.125f,-0.030000031f,
			
			0.8225f,-0.022500038f,
			1.0725f,0.6725f,
			
			0.9125f,1.1075001f,
			0.027499974f,1.0450001f
		}
	};
	
	/**
	 * HEART_POS is (640 - 55, 400 - 42) = (585, 358), near the top right corner. OVER is
	 * horizontally centered at x 320.
	 */
	public static final Vector2 HEART_POS = new Vector2(CAMERA_WIDTH - 55, CAMERA_HEIGHT - 42), OVER = new Vector2(CAMERA_WIDTH_HALF, 60), CARPET_POS = new Vector2(0, 0);
	
	/**
	 * items and splash have twelve slots, one per item id. leftPieces and rightPieces have nine,
	 * covering only ids 0 to 8, which precede KNIVES. All entries are null until assigned.
	 */
	public static TextureAtlas.AtlasRegion[] items = new TextureAtlas.AtlasRegion[12], splash = new TextureAtlas.AtlasRegion[12], leftPieces = new TextureAtlas.AtlasRegion[9], rightPieces = new TextureAtlas.AtlasRegion[9];
	
	/**
	 * REPLAY_PAUSE_POS reuses RESUME_POS.x, so both pause-menu buttons line up at x 230, placed
	 * 100 apart at y 265 and 165.
	 */
	public static final Vector2 PAUSE_POS = new Vector2(10, -2),
			 					RESUME_POS = new Vector2(230, 265), REPLAY_PAUSE_POS = new Vector2(RESUME_POS.x, 165), QUIT_POS = new Vector2(250, 65);
	
	public static final Rectangle 	PAUSE_BOUNDS = new Rectangle(PAUSE_POS.x, PAUSE_POS.y, PAUSE_SIZEX, PAUSE_SIZEY), 
									RESUME_BOUNDS = new Rectangle(RESUME_POS.x, RESUME_POS.y, RESUME_SIZEX, RESUME_SIZEY),
									REPLAY_PAUSE_BOUNDS = new Rectangle(REPLAY_PAUSE_POS.x, REPLAY_PAUSE_POS.y, REPLAY_PAUSE_SIZEX, REPLAY_PAUSE_SIZEY),
									QUIT_BOUNDS = new Rectangle(QUIT_POS.x, QUIT_POS.y, QUIT_SIZEX, QUIT_SIZEY);
	public static TextureRegion[] number = new TextureRegion[10];
	public static TextureRegion comboBonus[] = new TextureRegion[3];
	/**
	 * COLON_POS is derived from TIME_POS: (450 + 100, 350 + 15) = (550, 365).
	 */
	public static final Vector2  	COMBO_POS = new Vector2(70, 300), // Combo Position
									TIME_POS = new Vector2(450, SCORE_POSY),
									COLON_POS = new Vector2(TIME_POS.x + TIME_SIZEX, TIME_POS.y + 15);
	/**
	 * Time digits start right after the colon, at 550 + 20 = 570, on the same y of 350 as
	 * TIME_POS.
	 */
	public static final float 	TIME_POS_START = COLON_POS.x + COLON_SIZEX,
								TIME_POSY = TIME_POS.y;
	
	/**
	 * REPLAY_CHALLENGE_UP_POS reuses MENU_POS.y, so both buttons sit on one row at y 20.
	 */
	public static final Vector2 	MENU_POS = new Vector2(30, 20), REPLAY_CHALLENGE_UP_POS = new Vector2(490, MENU_POS.y);
	public static final Vector2 	YOURSCORE_POS = new Vector2(110, 220),
									COMBOS_POS = new Vector2(180, 130);
	public static final Rectangle 	MENU_BOUNDS = new Rectangle(MENU_POS.x, MENU_POS.y, MENU_SIZEX, MENU_SIZEY),
									REPLAY_CHALLENGE_UP_BOUNDS = new Rectangle(REPLAY_CHALLENGE_UP_POS.x, REPLAY_CHALLENGE_UP_POS.y, REPLAY_CHALLENGE_UP_SIZEX, REPLAY_CHALLENGE_UP_SIZEY);
	
	public static TextureRegion[] totalScore = new TextureRegion[10];
	/**
	 * The final score begins 5 units past the right edge of the your-score image, at 110 + 280 + 5
	 * = 395, and 10 above its bottom, at y 230.
	 */
	public static final float 	FINAL_SCORE_POS_START = YOURSCORE_POS.x + YOURSCORE_SIZEX + 5,
								FINAL_SCORE_POSY = YOURSCORE_POS.y + 10;
	public static int combosTotal = 0;
	public static TextureRegion[] totalCombos = new TextureRegion[10];
	/**
	 * The combo count follows the same rule: x = 180 + 180 + 5 = 365 and y = 130 + 10 = 140.
	 */
	public static final float 	TOTAL_COMBOS_POS_START = COMBOS_POS.x + COMBOS_SIZEX + 5,
								TOTAL_COMBOS_POSY = COMBOS_POS.y + 10;
}
