/*
 * An Image whose region is swapped on each draw to the frame for the elapsed time, looping by
 * default. Time advances in draw rather than act, so the animation runs while the actor is drawn
 * and holds its frame while setStop(true) is set. It can remove itself after one pass, and when
 * given an Action it replays that Action on each tap released inside it, with a press scale when
 * clickable is set.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

public class MyAnimation extends Image
{
	boolean STOP_ANIMATION = false;
	TextureRegionDrawable drawable;
	Animation<TextureRegion> animation;
	float stateTime;
	Action mAction;
	boolean mRemove = false;
	boolean isClickable = false;
	public MyAnimation(float frameDuration,Array<TextureRegion> keyFrames)
	{
		animation = new Animation(frameDuration,keyFrames);
		stateTime = 0;  
		init(animation.getKeyFrame(0));
	}
	
	public MyAnimation(float frameDuration,TextureRegion... keyFrames)
	{
		animation = new Animation(frameDuration,keyFrames);
		stateTime = 0;
		init(animation.getKeyFrame(0));
	}

	/**
	 * Sizes the actor to the first frame and centres the origin so the press scale grows from the
	 * middle.
	 */
	private void init(TextureRegion background) 
	{
		Image img = new Image(background);
		drawable = new TextureRegionDrawable(background);
		setDrawable(drawable);
		setSize(img.getWidth(), img.getHeight());
		Utilities.setCenterOrigin(this);
		setPlayMode(Animation.PlayMode.LOOP);
		
		addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) 
			{
				super.touchDown(event, x, y, pointer, button);
				if (isClickable) 
					addAction(Actions.scaleBy(0.1f, 0.1f,0.1f));
				// Returning true claims the touch, so touchUp is delivered even when clickable is
				// off.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) 
			{
				super.touchUp(event, x, y, pointer, button);
				if (hit(x, y,true)!=null&&mAction!=null) 
				{
					Utilities.playSound(Assets.sound_clickprop);
					// Kept out of any pool and restarted, so every tap runs it afresh.
					mAction.setPool(null);
					mAction.restart();
					addAction(mAction);
				}
				// undo the press scale only when it was applied in touchDown
				if (isClickable)
					addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
			}
		});
	}

	@Override
	public void setSize(float width, float height) 
	{
		setWidth(width);
		setHeight(height);
	}

	public void setPlayMode(Animation.PlayMode playMode)
	{
		animation.setPlayMode(playMode);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		// The new frame is set after drawing, so it appears on the next draw.
		if(!STOP_ANIMATION)
		{
			stateTime += Gdx.graphics.getDeltaTime();
			drawable.setRegion(animation.getKeyFrame(stateTime));
			
		}
		// isFinish uses only the frame count and duration: 5 frames of 0.1 s are finished once
		// stateTime reaches 0.5 s, even in LOOP mode.
		if(mRemove&&isFinish())
			remove();
	}
	
	public void setClickable(boolean clickable)
	{
		isClickable = clickable;
	}
	
	public void setAction(Action action)
	{
		mAction = action;
	}
	
	/**
	 * Rewinds to the first frame; playback resumes from there unless stopped.
	 */
	public void reset() 
	{
		stateTime = 0;
		drawable.setRegion(animation.getKeyFrame(0));
	}

	public boolean isFinish() 
	{
		return animation.isAnimationFinished(stateTime);
	}
	
	public boolean isAnimationFinished(float stateTime) 
	{
		return animation.isAnimationFinished(stateTime);
	}
	
	public TextureRegion getKeyFrame(float stateTime)
	{
		return animation.getKeyFrame(stateTime);
	}
	
	public int getKeyFrameIndex(float stateTime)
	{
		return animation.getKeyFrameIndex(stateTime);
	}
	
	/**
	 * While stopped, stateTime is frozen and the current frame stays on screen.
	 */
	public void setStop(boolean value) 
	{
		STOP_ANIMATION = value;
	}
	
	public boolean isStop() 
	{
		return STOP_ANIMATION;
	}
	
	public void setRemoveWhenFinish(boolean isRemove)
	{
		mRemove = isRemove;
	}
}
