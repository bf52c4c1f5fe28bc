/*
 * Draws one frame of play from the items list and camera that Update shares, plus SMASH's static
 * state. Nothing is drawn until SMASH.renderLoadingScreen is false and the asset manager reports
 * loading complete. Each frame draws the background and carpet first. Then either the pause
 * overlay is drawn, or the pause button, smash effects, live items, combo, score and the mode's
 * HUD, in that order, so later layers cover earlier ones.
 */
package com.syreren.handlers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.syreren.legacy.Assets;
import com.syreren.legacy.SMASH;

import java.util.ArrayList;

public class Render {

	Assets assets;
	ArrayList<Items> items;
	OrthographicCamera camera;
	String s;
	int length, i;
	SpriteBatch batcher;
	float width;
	
	public Render(Update update, SpriteBatch batcher) {
		assets = update.assets;
		camera = update.camera;
		items = update.items;
		this.batcher = batcher;
	}

	public void render() {
		camera.update();
		batcher.setProjectionMatrix(camera.combined);

		if (!SMASH.renderLoadingScreen) {

			// AssetManager.update returns true only once every queued asset has loaded. Until then
			// the frame draws nothing but the cleared screen.
			if (assets.manager.update()) {
				batcher.enableBlending();
				batcher.begin();
				batcher.draw(SMASH.background, SMASH.BACKGROUND_POS.x, SMASH.BACKGROUND_POS.y, SMASH.BACKGROUND_SIZEX, SMASH.BACKGROUND_SIZEY);
				batcher.draw(SMASH.carpet, SMASH.CARPET_POS.x, SMASH.CARPET_POS.y, SMASH.CARPET_SIZEX, SMASH.CARPET_SIZEY);

				// initiate hit pause screen
				if (SMASH.hitPause) {

					// The paused branch ends the batch itself and skips all item drawing, so play
					// appears frozen behind the overlay.
					batcher.draw(SMASH.backScreen, SMASH.BACKGROUND_POS.x + 5,
							SMASH.BACKGROUND_POS.y + 5, 630, 390);					
					batcher.draw(SMASH.replay, SMASH.REPLAY_PAUSE_POS.x, SMASH.REPLAY_PAUSE_POS.y, SMASH.REPLAY_PAUSE_SIZEX, SMASH.REPLAY_PAUSE_SIZEY);
					batcher.draw(SMASH.resume, SMASH.RESUME_POS.x, SMASH.RESUME_POS.y, SMASH.RESUME_SIZEX, SMASH.RESUME_SIZEY);
					batcher.draw(SMASH.quit, SMASH.QUIT_POS.x, SMASH.QUIT_POS.y, SMASH.QUIT_SIZEX, SMASH.QUIT_SIZEY);
					
					if (assets.soundAssets.isVolumeOn) {
						batcher.draw(SMASH.volume, SMASH.VOLUME_POS.x, SMASH.VOLUME_POS.y, SMASH.VOLUME_SIZEX, SMASH.VOLUME_SIZEY);
					} else {
						batcher.draw(SMASH.volumeOff, SMASH.VOLUME_POS.x, SMASH.VOLUME_POS.y, SMASH.VOLUME_SIZEX, SMASH.VOLUME_SIZEY);
					}

					if (assets.soundAssets.isMusicOn) {
						batcher.draw(SMASH.music, SMASH.MUSIC_POS.x, SMASH.MUSIC_POS.y, SMASH.MUSIC_SIZEX, SMASH.MUSIC_SIZEY);
					} else {
						batcher.draw(SMASH.musicOff, SMASH.MUSIC_POS.x, SMASH.MUSIC_POS.y, SMASH.MUSIC_SIZEX, SMASH.MUSIC_SIZEY);
					}
					
					batcher.end();
				} else {

					// The pause button is hidden while a game-over or time-out message shows.
					if(!SMASH.gameOver && !SMASH.message){
						batcher.draw(SMASH.pause, SMASH.PAUSE_POS.x, SMASH.PAUSE_POS.y, SMASH.PAUSE_SIZEX, SMASH.PAUSE_SIZEY);
					}
					// draw pieces

					for (Items item : items) {

						// Smash effects are drawn before any live item, so fruit still flying
						// stays on top of splashes and pieces.
						if (item.smash) {

							// if fruit is phone, draw static texture of
							// lightning
							if (item.id >= SMASH.KNIVES) {

								// Ids at or above KNIVES get an untinted splash texture, shifted
								// 60 units left of the item.
								batcher.draw(SMASH.splash[item.id],
										item.pos.x - 60, item.pos.y);

							} else {

								if (item.splash) {

									batcher.setColor(item.splashes.color);
									// Each frame the splash is drawn 2·size smaller in both
									// dimensions, tinted by the fading color and turned to the
									// item's last bounds rotation.
									batcher.draw(SMASH.splash[item.id],
											item.pos.x,
											item.pos.y,
											0,
											0,
											SMASH.splash[item.id].getRotatedPackedWidth() - item.splashes.size,
											SMASH.splash[item.id].getRotatedPackedHeight() - item.splashes.size,
											1,
											1,
											item.bounds.getRotation());
									// Resets the tint so later draws in this batch are not faded.
									batcher.setColor(Color.WHITE);
								}

								if (item.piecesFalling) {

									// A half stops being drawn once its y drops to zero or below,
									// which matches where Items stops moving it.
									if (item.pieces.posLeftPiece.y > 0) {

										batcher.draw(SMASH.leftPieces[item.id],
												item.pieces.posLeftPiece.x,
												item.pieces.posLeftPiece.y);
									}
									if (item.pieces.posRightPiece.y > 0) {

										batcher.draw(SMASH.rightPieces[item.id],
												item.pieces.posRightPiece.x,
												item.pieces.posRightPiece.y);
									}

									switch (item.id) {

									case SMASH.PINEAPPLE:
										batcher.draw(SMASH.middlePiece,
												item.pieces.posMiddle.x, item.pieces.posMiddle.y);
										batcher.draw(SMASH.leafPineapple,
												item.pieces.posLeaf.x,
												item.pieces.posLeaf.y);
										break;
									case SMASH.CHERRY:
										batcher.draw(SMASH.leafCherry,
												item.pieces.posLeaf.x,
												item.pieces.posLeaf.y);
										batcher.draw(SMASH.stemCherry,
												item.pieces.posStem.x,
												item.pieces.posStem.y);
										break;
									case SMASH.PALM:
										batcher.draw(SMASH.leafPalm,
												item.pieces.posLeaf.x,
												item.pieces.posLeaf.y);
										break;
									case SMASH.LEMONE:
										batcher.draw(SMASH.leafLemon,
												item.pieces.posLeaf.x,
												item.pieces.posLeaf.y);
										break;
									}
								}
							}

						}
					}

					// draw whole items

					for (Items item : items) {

						if (item.itemAlive) {

							batcher.draw(SMASH.items[item.id], 
									item.pos.x,
									item.pos.y, 
									0, 
									0, 
									SMASH.items[item.id].getRegionWidth(),
									SMASH.items[item.id].getRegionHeight(), 
									1, 
									1, 
									item.bounds.getRotation());
						}
					}

					// if combo then draw combo

					if (SMASH.combo) {

						batcher.draw(SMASH.comboBonus[SMASH.comboNumber],
								SMASH.COMBO_POS.x, SMASH.COMBO_POS.y, SMASH.COMBO_SIZEX, SMASH.COMBO_SIZEY);
					}

					s = String.valueOf(SMASH.score);
					length = s.length();

					for (i = 0; i < length; i++) {
						// Subtracting 48 maps the digit characters '0' to '9' onto indices 0 to 9.
						// For a score of 305, glyphs 3, 0 and 5 land at SCORE_POS_START, plus one
						// SCORE_POS_DIFF and plus two.
						batcher.draw(SMASH.number[s.charAt(i) - 48],
								SMASH.SCORE_POS_START + SMASH.scorePosX, SMASH.SCORE_POSY);
						SMASH.scorePosX += SMASH.SCORE_POS_DIFF;
					}

					// Resetting the offset makes the next frame start again from SCORE_POS_START.
					SMASH.scorePosX = 0;

					if (SMASH.highScoreBeat) {
						batcher.draw(SMASH.newHighScore, 210, 250, 220, 170);
					}
					
					if(SMASH.gameState == SMASH.PLAY_TIME){
						
						if(SMASH.message){
							batcher.draw(SMASH.timeOut, 
									SMASH.TIMEOUT_POS.x, 
									SMASH.TIMEOUT_POS.y,
									SMASH.TIME_OUT_SIZEX_HALF,
									SMASH.TIME_OUT_SIZEY_HALF,
									SMASH.TIME_OUT_SIZEX,
									SMASH.TIME_OUT_SIZEY,
									SMASH.scaleX,
									SMASH.scaleY,
									SMASH.rot
									);
						}
						
						if(!SMASH.message){
							batcher.draw(SMASH.time, 
								SMASH.TIME_POS.x, SMASH.TIME_POS.y, 
								SMASH.TIME_SIZEX, SMASH.TIME_SIZEY);
							batcher.draw(SMASH.colon, SMASH.COLON_POS.x, SMASH.COLON_POS.y, SMASH.COLON_SIZEX, SMASH.COLON_SIZEY);
						}
						
						// The countdown is laid out the same way as the score and is skipped when
						// the timer is negative.
						if (SMASH.timer >= 0) {
							s = String.valueOf(SMASH.timer);
							length = s.length();
							for (i = 0; i < length; i++) {
								batcher.draw(SMASH.number[s.charAt(i) - 48],
										SMASH.TIME_POS_START
												+ SMASH.timePosX, SMASH.TIME_POSY);
								SMASH.timePosX += SMASH.TIME_POS_DIFF;
							}
							SMASH.timePosX = 0;
						}
						
					}
					else if(SMASH.gameState == SMASH.PLAY_CLASSIC){

						if(SMASH.gameOver){
							batcher.draw(SMASH.classicGameOver,
									SMASH.OVER.x + 80, 
									SMASH.OVER.y, 
									SMASH.scaleX - 160, 
									SMASH.scaleY);
						}
						else{
							// Draws all MAX_LIVES live hearts leftward from HEART_POS.x. The next
							// loop paints lost lives over them starting from the leftmost. With 3
							// lives and lifeCount 1, slots 2 and 1 turn dead and slot 0 stays
							// alive.
							for(i = 0; i < SMASH.MAX_LIVES; i++){
								batcher.draw(SMASH.heartLife, SMASH.HEART_POS.x - i * SMASH.HEART_POS_DIFF, SMASH.HEART_POS.y, SMASH.HEART_SIZEX, SMASH.HEART_SIZEY);
							}
							for(i = 1; i <= SMASH.MAX_LIVES - SMASH.lifeCount; i++){
								batcher.draw(SMASH.heartDeath, SMASH.HEART_POS.x - (SMASH.MAX_LIVES - i) * SMASH.HEART_POS_DIFF,
										SMASH.HEART_POS.y, SMASH.HEART_SIZEX, SMASH.HEART_SIZEY);
							}
						}
					}

					// Closes the batch opened above for the non-paused branch. The paused branch
					// closed its own.
					batcher.end();
				}
			}
		}
		shapes();
	}

	private void shapes() {
	}
}
