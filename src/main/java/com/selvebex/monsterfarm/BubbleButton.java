/*
 * Defines an image button that drifts on a small circle around its set position. It can optionally
 * stretch horizontally, and it runs a stored action when a touch is released over it.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BubbleButton extends Image
{
	private float             circlex;
	private float             circley;
	/**
	 * radius is the width times ratio: a width of 100 with 0.02 gives a 2-pixel drift.
	 */
	private float             radius;
	
	//绘制区域
	TextureRegionDrawable normalDrawable = new TextureRegionDrawable();
	
	//button 的动作
	private Action			 mAction = null;
	
	//运动半径相对宽度的比例
	private float ratio = 0.02f;
	
	//局部运动时间
	private float totalTime = MathUtils.random(1);
	
	//是否伸缩形变
	private boolean bubbleLike = false;
	
	public BubbleButton(TextureRegion buttonRegion) 
	{
		super(buttonRegion);
		normalDrawable.setRegion(buttonRegion);
		Utilities.setCenterOrigin(this);
		addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				super.touchDown(event, x, y, pointer, button);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				super.touchUp(event, x, y, pointer, button);
				
				// The same Action instance is added again on each click.
				if(mAction != null && hit(x, y, true) != null)
					addAction(mAction);
			}
		});
	}

	//设置位置信息,它同时也是圆心位置，螺旋运动不以圆心自身为圆心
	public void setFirstPosition(float x, float y)
	{
		super.setPosition(x, y);
		// Call this after the size is known, because the radius comes from the width. A plain
		// setPosition is overwritten by act on the next frame.
		radius = getWidth() * ratio;
		
		circlex = x;
		circley = y;
	}
	
	@Override
	public void act(float delta) 
	{
		super.act(delta);
		
		totalTime += delta;
		
		//设置位置
		setPosition(circlex + radius*MathUtils.sin(totalTime), circley + radius*MathUtils.cos(totalTime));
		
		//设置放大的比例
		if(bubbleLike)
			setScale(1+0.05f * MathUtils.sin(totalTime), 1);
	}
	
	public void setRatio(float value)
	{
		ratio = value;
		// Recomputes the radius while keeping the same circle center.
		setFirstPosition(circlex, circley);
	}

	public void setAction(Action action) 
	{
		mAction = action;
	}
	
	public void setBubbleLike(boolean value)
	{
		bubbleLike = value;
		if(!bubbleLike)
			setScale(1);
	}
}
