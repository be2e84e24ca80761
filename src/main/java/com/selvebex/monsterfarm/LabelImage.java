/*
 * A pressable image button. It swaps its background between up, down and disabled drawables as
 * touches arrive, and runs the stored Action on the background when a touch ends over it. Labels
 * can be centred on top. With one region, that region serves every state; with two, the up region
 * also serves as disabled; with three, each state has its own.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class LabelImage extends Group {
	Image background;
	TextureRegionDrawable upbg;
	TextureRegionDrawable downbg;
	TextureRegionDrawable disablebg;
	Action mAction;
	boolean disable=false;
	public LabelImage(TextureAtlas.AtlasRegion drawable) {
		// One region for every state, so pressing shows no change.
		downbg=new TextureRegionDrawable(drawable);
		disablebg=new TextureRegionDrawable(drawable);
		init(drawable);
	}

	public LabelImage(TextureAtlas.AtlasRegion updrawable, TextureAtlas.AtlasRegion downdrawable) {
		downbg = new TextureRegionDrawable(downdrawable);
		// The up region also serves as the disabled look.
		disablebg = new TextureRegionDrawable(updrawable);
		init(updrawable);
	}

	public LabelImage(TextureAtlas.AtlasRegion updrawable, TextureAtlas.AtlasRegion downdrawable,
			TextureRegion disabledrawable) {
		downbg = new TextureRegionDrawable(downdrawable);
		disablebg = new TextureRegionDrawable(disabledrawable);
		init(updrawable);
	}

	/**
	 * 1:up 2:down
	 */
	public LabelImage(TextureAtlas.AtlasRegion... drawable) {
		// Calls with one to three regions match the fixed constructors instead. This one needs at
		// least two, uses only the first two, and throws on fewer.
		this(drawable[0],drawable[1]);	
	}

	private void init(TextureRegion drawable) {
		upbg = new TextureRegionDrawable(drawable);
		background = new Image(drawable);
		setSize(background.getWidth(), background.getHeight());
		addActor(background);
		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				if(!disable){
					background.setDrawable(downbg);
				}
				// Returning true claims the touch, so the drag and release events come back to
				// this listener.
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);
				if(!disable){
					// Shows the pressed look only while the pointer is over the background, and
					// the up look when dragged off.
					if (background.hit(x, y, true) != null) {
						background.setDrawable(downbg);
					} else {
						background.setDrawable(upbg);
					}
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				if(!disable){
					// The action runs only if the release is over the background.
					if (background.hit(x, y, true) != null) {
						if(mAction!=null){
							// Kept out of any pool and restarted, so every tap runs it afresh.
							mAction.setPool(null);
							mAction.restart();
							background.addAction(mAction);
						}
					}
					// Returns to the up look after every release, whether or not the action ran.
					background.setDrawable(upbg);
				}
			}
		});
	}

	public void setDisable(boolean value) {
		disable=value;
		// Switches the look right away; turning disable off restores the up look.
		background.setDrawable(disable?disablebg:upbg);
	}
	public void setAction(Action action){
		mAction=action;
	}
	/**
	 * 添加label
	 * @param actor label
	 */
	public void addLableImage(Actor actor){
		// Centres using the sizes at the time of the call, so the label must have its final size
		// first.
		actor.setPosition((getWidth()-actor.getWidth())/2, (getHeight()-actor.getHeight())/2);
		addActor(actor);
	}
}
