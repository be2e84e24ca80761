/*
 * Image-based toggle button that swaps between an enabled and a disabled drawable through setCheck
 * and, on a click released over it, plays a click sound and runs the assigned Action on itself.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CheckButton extends Image {
	Action action=null;
	/**
	 * Lets the anonymous listener below reach this button.
	 */
	CheckButton mybutton=this;
	Drawable enableDrawable,disableDrawable;
	boolean isActivited=false;
	public CheckButton (Drawable imageEnable,Drawable imageDisable) {
		super(imageEnable);
		enableDrawable=imageEnable;
		disableDrawable=imageDisable;
		this.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				
				// The release point is hit-tested against the button, so sliding off before
				// lifting cancels the action.
				Actor target=mybutton.hit(x, y, true);
				if(target!=null&&action!=null){
					Utilities.playSound(Assets.sound_click);
					mybutton.addAction(action);	
				}
			}
		});
		
		
	}
	
	public CheckButton (TextureAtlas.AtlasRegion imageEnable) {
		this(new TextureRegionDrawable(imageEnable),new TextureRegionDrawable(imageEnable));
	}
	
	/**
	 * Reached only with three or more regions or an explicit array, since Java prefers the
	 * fixed-arity overloads; only the first two are used and fewer than two throws.
	 */
	public CheckButton (TextureAtlas.AtlasRegion... images) {
		this(new TextureRegionDrawable(images[0]),new TextureRegionDrawable(images[1]));
	}
	
	public CheckButton (TextureAtlas.AtlasRegion imageEnable,TextureAtlas.AtlasRegion imageDisable){
		this(new TextureRegionDrawable(imageEnable),new TextureRegionDrawable(imageDisable));
	}
	public void setAction(Action mAction){
		action=mAction;
	}
	
	public void setCheck(boolean value){
		isActivited=value;
		setDrawable(isActivited?enableDrawable:disableDrawable);
	}
	
}
