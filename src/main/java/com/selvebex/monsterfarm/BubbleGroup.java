/*
 * Wraps a background image in a group that can bounce forever in three shrinking hops. When an
 * action is set and a touch ends over the group, it plays a click sound and runs that action.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BubbleGroup extends Group 
{
	//绘制区域
	TextureRegionDrawable normalDrawable;
	
	//button 的动作
	private Action			 mAction = null;
	
	//跳动的比例
	private float ratio = 0.15f;
	
	//运动时间
	private float jumpTime = 0.5f;
	
	//背景
	private Image background;
	
	public BubbleGroup(TextureRegion buttonRegion, boolean jump) 
	{
		super();
		
		setBackground(buttonRegion);
		
		if(jump)
		{
			//设置动作
			float jumpHight = ratio * getHeight();
			
			Interpolation upInterpolation = Interpolation.sineOut;
			Interpolation downInterpolation = Interpolation.sineIn;
			
			// Each up and down pair cancels out, so the group returns to its start after every
			// cycle. sineOut slows the rise and sineIn speeds the fall.
			Action action1 = Actions.moveBy(0, jumpHight, jumpTime, upInterpolation);
			Action action2 = Actions.moveBy(0, -jumpHight, jumpTime, downInterpolation);
			Action action3 = Actions.moveBy(0, jumpHight * 0.5f, jumpTime/2, upInterpolation);
			Action action4 = Actions.moveBy(0, -jumpHight * 0.5f, jumpTime/2, downInterpolation);
			Action action5 = Actions.moveBy(0, jumpHight * 0.2f, jumpTime/3, upInterpolation);
			Action action6 = Actions.moveBy(0, -jumpHight * 0.2f, jumpTime/3, downInterpolation);
			
			SequenceAction action = new SequenceAction();
			action.addAction(action1);
			action.addAction(action2);
			action.addAction(action3);
			action.addAction(action4);
			action.addAction(action5);
			action.addAction(action6);
			
			addAction(Actions.forever(action));
		}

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
				
				if(mAction != null && hit(x, y, true) != null)
				{
					// The click sound plays only when an action is set and the touch ends over the group.
					Utilities.playSound(Assets.sound_click);
					// The same Action instance is added again on each click.
					addAction(mAction);
				}
			}
		});
	}

	/**
	 * Sizes the group to the new image and centers the origin, so scaling and rotation pivot on
	 * the middle.
	 */
	public void setBackground(TextureRegion buttonRegion)
	{
		//设置大小
		background = new Image(new TextureRegionDrawable(buttonRegion));
		addActor(background);
		setSize(background.getWidth(), background.getHeight());
		//设置中心
		setOrigin(getWidth()/2, getHeight()/2);
	}
	
	public void setAction(Action action) 
	{
		mAction = action;
	}
}
