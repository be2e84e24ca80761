/*
 * Draws a progress bar from three regions: a frame, a fill cut to a fraction of its full width on
 * each act, and a monster marker near the fill's end. It draws at the x,y given to setPos, not at
 * the actor's own position.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GameProgress extends Actor{
	float mProgress;
	TextureRegion kuang;
	TextureRegion jindutiao;
	TextureRegion monster;
	float width;
	float height;
	float x;
	float y;
	public GameProgress(){
		kuang=new TextureRegion(Assets.game_progress[0]);
		jindutiao=new TextureRegion(Assets.game_progress[1]);
		monster=new TextureRegion(Assets.game_progress[2]);
		this.setSize(kuang.getRegionWidth(), kuang.getRegionHeight());
		// Calls this class's two-argument setBounds, which records the fill's full width before
		// act starts cutting the region.
		this.setBounds(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(kuang,x,y);
		batch.draw(jindutiao, x+3, y+5, jindutiao.getRegionWidth(),jindutiao.getRegionHeight());
		// Placed at 0.8 of the current fill width, so the marker follows the bar as it grows.
		batch.draw(monster,x+jindutiao.getRegionWidth()*0.8f, y-5);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// Example: full width 200 and progress 0.25 crop the fill to 50 px. The width is always
		// taken from the stored full width, so the bar can grow back.
		jindutiao.setRegionWidth((int) (width*mProgress));
	}
	/**
	 * 
	 * @param progress 进度百分比小数
	 */
	public void setProgress(float progress){
		this.mProgress=progress;
	}
	/**
	 * 
	 * @param x 进度条左下角x坐标
	 * @param y 进度条左下角y坐标
	 */
	public void setPos(float x,float y){
		this.x=x;
		this.y=y;
	}
	/**
	 * This overload only stores the fill size and leaves the actor's own bounds alone.
	 */
	public void setBounds(float w,float h){
		this.width=w;
		this.height=h;
	}
}
