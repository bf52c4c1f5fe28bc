/*
 * Positions of a smashed item's pieces: two halves always, plus leaf, stem or middle by id.
 * PINEAPPLE falls through, so it gets both middle and leaf.
 */
package com.syreren.handlers;

import com.badlogic.gdx.math.Vector2;
import com.syreren.legacy.SMASH;

public class Pieces {
	
	public Vector2 posLeftPiece, posRightPiece, posStem, posLeaf, posMiddle;
	
	public Pieces(int id) {
		
		posLeftPiece = new Vector2();
		posRightPiece = new Vector2();
		
		switch (id) {
			case SMASH.PINEAPPLE:
				posMiddle = new Vector2(0,0);
			case SMASH.PALM:
			case SMASH.LEMONE:
				posLeaf = new Vector2();
				break;
			case SMASH.CHERRY:
				posStem = new Vector2();
				posLeaf = new Vector2(0,0);
				break;
		}
	}

}
