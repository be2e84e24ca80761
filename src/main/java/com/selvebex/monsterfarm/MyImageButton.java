/*
 * An image acting as a two-state button. Pressing shows the down drawable, dragging swaps between
 * down and up as the pointer leaves or re-enters, and releasing over the button plays a click and
 * runs the stored MyAction. The enable flag gates all of this; while it is false, taps change
 * nothing.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MyImageButton extends Image
{
	Drawable touchup,touchdown;
	MyAction action = null;
	boolean enable = true;
	/**
	 * Explicit reference to the button for hit tests inside the listener.
	 */
	MyImageButton mybutton=this;
	public MyImageButton(Drawable imageUp, Drawable imageDown)
	{
		super(imageUp);
		touchup = imageUp;
		touchdown = imageDown;
		
		addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) 
			{
				super.touchDown(event, x, y, pointer, button);
				if (enable) 
					setDrawable(touchdown);
				return true;
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) 
			{
				super.touchDragged(event, x, y, pointer);
				if (enable) 
				{
					// x and y are in the button's local space, so a non-null hit means the pointer
					// is still over it.
					if (mybutton.hit(x, y, true)!=null) 
						setDrawable(touchdown);
					else
						setDrawable(touchup);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button)
			{
				super.touchUp(event, x, y, pointer, button);
				if (enable)
				{
					if (mybutton.hit(x, y,true)!=null&&action!=null) 
					{
						Utilities.playSound(Assets.sound_click);
						action.doSomething();
					}
					// This runs even if the action just disabled the button, so the up image
					// replaces the pressed one that setEnable(false) set.
					setDrawable(touchup);
				}
			}
		});
	}
	
	public MyImageButton(TextureAtlas.AtlasRegion... images)
	{
		// Needs at least two regions; any beyond the second are ignored.
		this(new TextureRegionDrawable(images[0]),new TextureRegionDrawable(images[1]));
	}

	public MyImageButton(TextureAtlas.AtlasRegion imageUp)
	{
		// The same image serves both states, so a press shows no visual change.
		this(new TextureRegionDrawable(imageUp),new TextureRegionDrawable(imageUp));
	}
	
	public MyImageButton(TextureAtlas.AtlasRegion imageUp,TextureAtlas.AtlasRegion imageDown)
	{
		this(new TextureRegionDrawable(imageUp),new TextureRegionDrawable(imageDown));
	}

	public void setAction(MyAction mAction)
	{
		action = mAction;
	}
	
	public void setDisable(TextureRegion texture)
	{
		enable = false;
		setDrawable(new TextureRegionDrawable(texture));
	}
	
	public void setEnable(boolean value)
	{
		enable = value;
		// A disabled button shows its pressed image.
		setDrawable(enable?touchup:touchdown);
	}
}
