package utils_tween;

/**
 * A point that Game bounces with the tween engine.
 */
public class Particle {
	private float x, y;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}
