/*
 * An image whose actions freeze while the shared game state is paused; drawing still happens, so
 * it stays visible.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class MyImage extends Image
{
	GameScreen.GameState mGameState;
	public MyImage(TextureAtlas.AtlasRegion background,GameScreen.GameState state)
	{
		super(background);
		mGameState = state;
	}
	
	@Override
	public void act(float delta) 
	{
		if (!mGameState.isPause) 
			super.act(delta);
	}

}
