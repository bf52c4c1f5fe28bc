/*
 * Drives the screen lifecycle and one background tween for the whole game. create builds the tween
 * manager and its particle, loads Prefs, asks the subclass for the first screen and starts the
 * tween, in that order. render clears the frame, advances the tween, then updates and draws the
 * current screen. pause and resume go to that screen.
 */
package com.syreren.base;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.syreren.legacy.Prefs;
import com.infinity.studio.fruit.smasher.FruitAndroid;

import utils_tween.Particle;
import utils_tween.TweenParticle;

public abstract class Game implements ApplicationListener {
	
	public FruitAndroid fruitAndroid;
	Game game;
	protected Screen screen;
	/**
	 * True only while getStartScreen runs inside create.
	 */
	public boolean once;
	public float deltaTime;
	public TweenManager tween;
	public Particle p;
	private int target;

	/**
	 * Disposes the outgoing screen before the swap, so a screen must not be reused once it has
	 * been replaced.
	 */
	public void setScreen(Screen currentScreen) {
        this.screen.dispose();
        this.screen = currentScreen;
	}
        
	private void tweenStart(){
		// Each run moves the particle from (2, -2) to (-2, 2) over one second with a bouncing
		// ease.
		p.setY(-2);
		p.setX(2);
		
		target = 2;

		// define tween properties
		Tween.to(p, TweenParticle.POSITION_XY, 1)
		     .target(target - 4, target)
		     .ease(Bounce.OUT)
		     .start(tween);
	}

	@Override
	public void create() {
		tween = new TweenManager();
		p = new Particle();
	    Tween.registerAccessor(Particle.class, new TweenParticle());
	    once = true;
	    try {
			// A failure here is printed and swallowed, so startup still reaches the first screen.
			Prefs.createPrefs();
		} catch (Exception e) {
			e.printStackTrace();
		}
		screen = getStartScreen();
		once = false;
		tweenStart();
	}

	@Override
	public void resize(int width, int height) { }

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void render() {
		
		// Restarts the tween once the particle's y has reached the target, which keeps the motion
		// looping.
		if(p.getY() == target){
			tweenStart();
		}
		
		deltaTime = Gdx.graphics.getDeltaTime();
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        tween.update(deltaTime);
        screen.update(deltaTime);
        screen.render(deltaTime);
	}

	@Override
	public void pause() {
		screen.pause();
	}


	@Override
	public void dispose() { }
	
	public Screen getScreen(){
		return screen;
	}
	
	public abstract Screen getStartScreen();
}
