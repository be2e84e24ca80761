/*
 * Group whose children's actions advance only while the shared game state is not paused.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.scenes.scene2d.Group;

public class TimerGroup extends Group {
	GameScreen.GameState mGameState;

	public TimerGroup(GameScreen.GameState gameState) {
		mGameState = gameState;
	}

	@Override
	public void act(float delta) {
		if (!mGameState.isPause)
			super.act(delta);
	}
}
