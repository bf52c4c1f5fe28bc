/*
 * Fading splash state per item: opaque white tint, size starting at zero.
 */
package com.syreren.handlers;

import com.badlogic.gdx.graphics.Color;

public class Splashes {

	public Color color;
	public float size;
	
	public Splashes() {
		color = new Color(Color.WHITE);
		size = 0;
	}
}
