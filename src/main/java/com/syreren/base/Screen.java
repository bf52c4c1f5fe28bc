/*
 * Game drives each screen: update then render every frame, pause and resume passed on, dispose
 * when setScreen replaces it.
 */
package com.syreren.base;

public abstract class Screen {
	protected Game game;

    public Screen (Game game) {
        this.game = game;
    }
        
	public abstract void update(float deltaTime);
	public abstract void render(float deltaTime);
	public abstract void resume();
	public abstract void pause();
	public abstract void dispose();
}
