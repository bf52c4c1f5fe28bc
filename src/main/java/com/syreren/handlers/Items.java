/*
 * Moves one thrown item along an arc and then runs its smash effects. The constructor picks a
 * random id, a speed that grows over time, and an arc with a start angle and direction. Each
 * update call either advances the item along the arc or, once smash is set, advances the splash
 * and falling pieces. Update's static timers and speed factor are shared by all items. Splashes
 * and pieces are read on smash, so they must be assigned first.
 */
package com.syreren.handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.syreren.legacy.SMASH;

public class Items {

	public boolean piecesFalling;
	public Polygon bounds;
	public boolean itemAlive;
	public Pieces pieces;
	public Splashes splashes;
	public boolean smash;
	boolean pathComplete;
	public boolean splash;
	public Vector2 pos;
	float angle, speed, xIntercept, yIntercept,
		angleRight, originX, yPositionPieces;
	boolean directionRight;
	public int id;
	Rectangle rectangle;

	public Items() {

		if (SMASH.gameState == SMASH.PLAY_TIME) {
			// Timed mode draws from 0 to 11 inclusive, rejecting KNIVES and any ADD_CLOCK within
			// 5000 ms of the last one. Other modes draw from 0 to 9.
			do {
				id = MathUtils.random(0, 11);
			} while (id == SMASH.KNIVES || (id == SMASH.ADD_CLOCK && System.currentTimeMillis() - Update.addClockTime < 5000));
			
			if(id == SMASH.ADD_CLOCK){
				Update.addClockTime = System.currentTimeMillis();
			}
		} 
		
		else{
			id = MathUtils.random(0,9);			
		}

		// With speedVaryFactor at 0.007, ordinary items step 0.032 radians per update, while
		// SUB_CLOCK and KNIVES step 0.018.
		speed = 0.025f;
		
		if(id == SMASH.ADD_CLOCK){
			speed += Update.speedVaryFactor;
		} else if(id == SMASH.SUB_CLOCK){
			speed -= Update.speedVaryFactor;
		}
		else if(id == SMASH.KNIVES){
			speed -= Update.speedVaryFactor;
		}
		else{
			speed += Update.speedVaryFactor;				
		}
		
		// increase speed by a factor as game goes
		// on
		if(System.currentTimeMillis() - Update.itemSpeedTime > 30000){
			// The factor grows only when an item is created at least 30 s after the last growth,
			// so speed rises in steps of 0.007.
			Update.speedVaryFactor += 0.007f;
			Update.itemSpeedTime = System.currentTimeMillis();
		}
		
		smash = false;
		itemAlive = true;

		pos = new Vector2();
		bounds = new Polygon(SMASH.BOUNDS[id]);
		yIntercept = MathUtils.random(SMASH.YINTERCEPT_MIN_FRUIT, SMASH.YINTERCEPT_MAX_FRUIT);
		// angle
		if (id > SMASH.KNIVES) {

			// random(10) returns 0 to 10 inclusive. Six of the eleven values are even, so this
			// branch wins slightly more often.
			if (MathUtils.random(10) % 2 == 0) {
				originX = MathUtils.random(55f, 230f + 90f);
				angle = 3.5f;
				directionRight = true;
			} else {
				originX = MathUtils.random(230f + 90f, SMASH.ORIGINX_MAX_CLOCK);
				angle = -0.3f;
				directionRight = false;
			}

			// These limits keep the arc on screen. Left of 320, xIntercept is at most 640 -
			// originX, so the right end stays at or below 640. Right of it, the left end stays at
			// or above 0.
			if (originX > 230 + 90) {
				xIntercept = MathUtils.random(SMASH.XINTRCPT_MIN_CLOCK, originX);
			} else {
				xIntercept = MathUtils.random(SMASH.XINTRCPT_MIN_CLOCK, 640 - originX);
			}

		} else {

			originX = MathUtils.random(SMASH.ORIGINX_MIN_FRUIT, SMASH.ORIGINX_MAX_FRUIT);
			if (originX > 320) {
				// Right of 320 the width is capped by XINTRCPT_CALC - originX. Otherwise the left
				// end, originX - xIntercept, stays at or above 55.
				xIntercept = MathUtils.random(SMASH.XINTRCPT_MIN, SMASH.XINTRCPT_CALC - originX);
			} else {
				xIntercept = MathUtils.random(SMASH.XINTRCPT_MIN, originX - 55);
			}

			// Start angle 3.5 with direction right sweeps the angle down, taking x from left of
			// originX to right of it. Start angle -0.3 sweeps up, moving leftward.
			if (MathUtils.random(10) % 2 == 0) {
				angle = -0.3f;
				directionRight = false;
			} else {
				angle = 3.5f;
				directionRight = true;
			}
		}
		rectangle = new Rectangle();
	}

	// if fruit has been smashed update pieces, else move fruit in its
	// parabolic path
	public void update() {
		
		// smash stays true until both the splash and the pieces have finished, so Render keeps
		// drawing the effects. Ids at or above KNIVES never set piecesFalling, so they end with
		// the splash alone.
		if (smash) {
			
			// if fruit is smashed, then itemAlive should be false, splash should
			// be true,
			// respect piece falling and therefore pieces should be initialized
			itemAlive = false;
			
			splash = true;
			splashesUpdate();

			if (id < SMASH.KNIVES) {
				piecesFalling = true;
				piecesUpdate();
			}

			// if splash and pieces falling are over, then turn smash to false
			if (splash == false && piecesFalling == false) {
				smash = false;
			}

		} else {
			itemMoveUpdate();
		}
	}
	
	private void splashesUpdate(){
		// Starting at size 0 and alpha 1, after 100 calls the alpha is 0; on the 101st the size
		// passes 50 and the splash ends.
		splashes.size += 0.5f;
		splashes.color.a -= 0.01f;

		if (splashes.size > 50) {
			splash = false;
		}		
	}
	
	/**
	 * The two halves start from the item's last angle and then move apart: angle keeps its
	 * direction while angleRight turns the other way. Each half's y is frozen once it drops below
	 * zero.
	 */
	private void piecesUpdate(){
		// move the left and right pieces along their paths
		if (pieces.posLeftPiece.y >= 0) {
			pieces.posLeftPiece.y = pos.y * MathUtils.sin(angle);
		}
		if (pieces.posRightPiece.y >= 0) {
			pieces.posRightPiece.y = pos.y * MathUtils.sin(angleRight);
		}

			pieces.posLeftPiece.x = originX + 50
					* MathUtils.cos(angle);
		pieces.posRightPiece.x = originX
				+ (SMASH.leftPieces[id]
						.getRegionWidth() + 100)
				* MathUtils.cos(angleRight);

		// Extra parts fall 3 units per call from the item's last height until the leaf passes
		// -100.
		switch (id) {
		case SMASH.PINEAPPLE:
			if (pieces.posLeaf.y >= -100) {
				pieces.posMiddle.x = pos.x + 20f;
				pieces.posMiddle.y = yPositionPieces;
				pieces.posLeaf.x = pos.x - 5f;
				pieces.posLeaf.y = yPositionPieces + 60f;
				yPositionPieces -= 3f;
			}
			
			
			break;
		case SMASH.CHERRY:
			if (pieces.posLeaf.y >= -100) {
				pieces.posLeaf.x = pos.x + 20f;
				pieces.posLeaf.y = yPositionPieces + 20f;
				pieces.posStem.x = pos.x - 20f;
				pieces.posStem.y = yPositionPieces + 10f;
				yPositionPieces -= 3f;
			}
			break;
		case SMASH.PALM:
		case SMASH.LEMONE:
			if (pieces.posLeaf.y >= -100) {
				pieces.posLeaf.x = pos.x + 20f;
				pieces.posLeaf.y = yPositionPieces + 20f;
				yPositionPieces -= 3f;
			}
			break;
		}

		if (directionRight) {
			angle -= speed;
			angleRight += speed;
		} else {
			angle += speed;
			angleRight -= speed;
		}

		// The pieces phase ends only when both halves are below zero.
		if (pieces.posLeftPiece.y < 0
				&& pieces.posRightPiece.y < 0) {
			piecesFalling = false;
		}
		
	}

	/**
	 * Places the item on an ellipse centred at (originX, 0): x = originX + xIntercept·cos(angle),
	 * y = yIntercept·sin(angle). It then steps the angle by speed and turns the bounds 0.7 degrees
	 * per call. The sweep from 3.5 to -0.3 spans 3.8 radians, about 152 calls at speed 0.025.
	 */
	private void itemMoveUpdate() {
		pos.x = originX + (xIntercept) * MathUtils.cos(angle);
		pos.y = (yIntercept) * MathUtils.sin(angle);

		bounds.setPosition(pos.x, pos.y);
				
		if (directionRight) {
			
			angle -= speed;
			
			// rotate bounds of item for seamless collision
			bounds.rotate(-0.7f);
		} 
		else {
			
			angle += speed;
			
			// rotate bounds of item for seamless collision
			bounds.rotate(0.7f);
		}
		
		// don't update bounds of phone 
		if(id != SMASH.KNIVES && id != SMASH.SUB_CLOCK){
			// Shifts the rectangle from the polygon position by amounts chosen from the current
			// angle band, so the box follows the drawn sprite through the arc.
			if(directionRight){
				rectangle.set(bounds.getX() + bounds.getScaleX() * angle / 10, 
						bounds.getY() - ((angle < 2.5f && angle > 1.5f) ? 2f : (angle < 1.5f ? 2.5f : 0.5f)) * bounds.getScaleY() / 3, 
						bounds.getScaleX(), 
						bounds.getScaleY());
			}
			else{
				rectangle.set(bounds.getX() - bounds.getScaleX() * ((angle < 1.3f) ? angle : (angle > 2.5f ? 0.5f : 1.3f)) / 2, 
						bounds.getY() + ((angle < 1.3f) ? angle : 1.3f) * bounds.getScaleY() / 8, 
						bounds.getScaleX(), 
						bounds.getScaleY());
			}
		}

		// The item must first rise above 100 before falling below -50 counts as leaving the
		// screen.
		if (pos.y > 100) {
			pathComplete = true;
		}

		if (pathComplete && pos.y < -50) {
			itemAlive = false;
			
			// decrement life in classic mode if the item fell without being smashed
			if(SMASH.gameState == SMASH.PLAY_CLASSIC && id != SMASH.KNIVES){
				SMASH.lifeCount--;
				Gdx.input.vibrate(100);
			}
		}
		
		// Copied on every move so that a smash starts the pieces from the item's last angle and
		// height.
		angleRight = angle;
		yPositionPieces = pos.y;

	}
}
