/*
 * Lets the tween engine read and write a Particle's position: getValues copies x and y into the
 * engine's buffer, and setValues writes the tweened pair back.
 */
package utils_tween;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween accessor for Particle. Type 3 tweens x and y together.
 */
public class TweenParticle implements TweenAccessor<Particle> {
	public static final int POSITION_XY = 3;

	@Override
	public int getValues(Particle target, int tweenType, float[] returnValues) {
		switch (tweenType) {
			case POSITION_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				// The returned 2 tells the engine how many slots of the buffer to tween.
				return 2;
			default:
				assert false;
				return -1;
		}
	}

	@Override
	public void setValues(Particle target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case POSITION_XY:
				target.setX(newValues[0]);
				target.setY(newValues[1]);
				break;
			default:
				assert false;
		}
	}
}
