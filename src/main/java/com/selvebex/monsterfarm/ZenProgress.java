/*
 * Draws a frame image with a fill bar on top, the bar's drawn width being the progress fraction of
 * its full width. Drawing uses the class's own x and y, set through setPos, rather than the
 * actor's position.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ZenProgress extends Actor {
	TextureRegion kuang;
	TextureRegion jindutiao;
	float x, y;
	float mProgress;
	float width, height;

	public ZenProgress() {
		kuang = new TextureRegion(Assets.zentimeprogress[0]);
		jindutiao = new TextureRegion(Assets.zentimeprogress[1]);
		setSize(kuang.getRegionWidth(), kuang.getRegionHeight());
		// Stores the bar's full width in the width field before act starts shrinking the region;
		// this two-argument setBounds sets only the width and height fields.
		setBounds(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
	}

	public void draw(Batch batch, float parentAlpha) {
		batch.draw(kuang, x, y);
		batch.draw(jindutiao, x - 1, 2 + y, jindutiao.getRegionWidth(),
				jindutiao.getRegionHeight());
	}

	public void act(float delta) {
		super.act(delta);
		// Crops the bar each frame: a full width of 200 and progress 0.25 draw 50 pixels.
		jindutiao.setRegionWidth((int) (width * mProgress));
	}

	public void setProgress(float progress) {
		mProgress = progress;
	}

	public void setPos(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setBounds(float w, float h) {
		width = w;
		height = h;
	}
}
