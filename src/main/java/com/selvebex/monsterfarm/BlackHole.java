/*
 * Moves an image sideways by one pixel per act call, skipping calls while the game is paused. It
 * turns left once its right edge passes Settings.WIDTH and turns right once its x drops below 0.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BlackHole extends Image 
{
	static final int          LEFT = 0;
	static final int          RIGHT = 1;
	
	GameScreen.GameState      mGameState;
	
	int                       mOrientation;
	
	/**
	 * The step is per act call, and dt is not applied.
	 */
	final int                 step = 1;
	
	public BlackHole(TextureRegion blackhole, GameScreen.GameState gameState, int orientation) 
	{
		super(blackhole);
	
		mGameState = gameState;
		
		mOrientation = orientation;
	}

	@Override
	public void act(float dt) 
	{
		if(mGameState.isPause)
			return;
		
		super.act(dt);
		
		updatePos();
	}

	private void updatePos()
	{
		// The move comes before the edge check, so the image can overshoot an edge by one step
		// before it turns.
		if(mOrientation == RIGHT)
		{
			moveBy(step, 0);
			if(getRight() > Settings.WIDTH)
				mOrientation = LEFT;
		}
		else
		{
			moveBy(-step, 0);
			if(getX() < 0)
				mOrientation = RIGHT;
		}
	}
}
