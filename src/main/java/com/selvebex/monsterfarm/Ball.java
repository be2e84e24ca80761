/*
 * Provides a pooled projectile actor that starts as a bean and can change into a potato, melon or
 * pumpkin, each with its own looping animation and size. After emit, every act call moves it by
 * its speed vector. Speed is in pixels per call, and delta is not applied. Hitting the side walls
 * at 0 and 480 mirrors the position, turns the ball 90 degrees and shows a hit effect. The Bullets
 * pool attaches the shared game state and clears isDead on obtain, and reset marks the ball dead
 * and restores the bean form.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pool;

class Ball extends Image implements Pool.Poolable, Cloneable
{
	final int			leftWall = 0;
	final int			rightWall = 480;
	final int			topWall = 800;
	/**
	 * R is half the width and sets the contact point used for the hit effect.
	 */
	float               R;
	
	//形态
	static final int    BEAN = 0;
	static final int    POTATO = 1;
	static final int    MELON = 2;
	static final int    PUMPKIN = 3;
	
	/**
	 * Starts at -1 so the first init does not take its early return.
	 */
	int                 mType = -1;
	
	//动画
	Animation<TextureRegion> animation;
	
	//speed
	Vector2             speed = new Vector2(0,0);
	
	//是否发射出去
	boolean             isFlying = false;
	
	//撞击效果
	MyAnimation         clack = new MyAnimation(0.05f, Assets.clack);
	
	//game state
	GameScreen.GameState mGameState;
	
	//消亡
	boolean             isDead;
	
	/**
	 * The drawable must exist before init, which sets its region.
	 */
	public Ball()
	{
		//开始随机
		stateTime = MathUtils.random();
		
		//绘制
		drawable = new TextureRegionDrawable();
		setDrawable(drawable);
		
		//设置初始属性
		isDead = false;
		
		//设置type 和 各种属性
		init();
	}
	
	/**
	 * Object.clone makes a shallow copy, so the copy shares speed, drawable, animation and clack
	 * with the original.
	 */
	@Override
	public Ball clone()
	{
		Ball o =null;
		try
		{
			o=(Ball)super.clone();
		}
		catch(CloneNotSupportedException e)
		{
			e.printStackTrace();
		} 
	
		return o;
	}

	public void init()
	{
		// A ball that is already a bean keeps its animation and size.
		if(mType == BEAN)
			return;
		
		mType = BEAN;
		drawable.setRegion(Assets.bean[0]);
		animation = new Animation(0.15f, Assets.bean);
		animation.setPlayMode(Animation.PlayMode.LOOP);
		setSize(drawable.getRegion().getRegionWidth(), drawable.getRegion().getRegionHeight());
		R = getWidth()/2;
		Utilities.setCenterOrigin(this);
	}
	
	//绘制
	TextureRegionDrawable drawable;
	
	//绘制撞击效果
	boolean             show_clack;
	
	//stateTime
	float               stateTime; 
	
	@Override
	public void act(float delta) 
	{
		// A dead or paused ball neither moves nor runs its actions.
		if(isDead || mGameState.isPause)
			return;
		
		super.act(delta);
		
		//推进动画时间
		stateTime += delta;
		
		//处理移动
		if(isFlying)
		{
			//处理左右墙壁的弹射
			if(getX() + speed.x < leftWall)
			{
				setX(-speed.x -getX());
				setRotation(getRotation() - 90);
				speed.x *= -1;
				clack.setPosition(-clack.getWidth()/2, getCenterY());
				show_clack = true;
			}
			else if(getX() + speed.x > rightWall - getWidth())
			{
				setX((rightWall - getWidth()) * 2 - getX() - speed.x);
				setRotation(getRotation() + 90);
				speed.x *= -1;
				clack.setPosition(rightWall - clack.getWidth()/2, getCenterY());
				show_clack = true;
			}
			else
				setX(getX() + speed.x);
			//处理上下
			setY(getY() + speed.y);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		//撞击效果
		if(show_clack)
		{
			clack.draw(batch, parentAlpha);
			if(clack.isFinish())
			{
				show_clack = false;
				clack.reset();
			}
		}
		
		if(isDead)
			return;
		
		super.draw(batch, parentAlpha);
		
		//更新动画帧
		drawable.setRegion(animation.getKeyFrame(stateTime));
	}
	
	/**
	 * Places the hit effect on the line between the two centers, at R/(R+targetR) of the way. With
	 * R = 20, targetR = 30 and centers 100 apart, the rate is 0.4, so the effect is 40 pixels out,
	 * where the two circles touch.
	 */
	public void clack(float targetX, float targetY, float targetR)
	{
		//播放撞击跳出音效
		Utilities.playSound(Assets.sound_hit);
		
		show_clack = true;
		float rate = R/(R + targetR);
		clack.setPosition(getCenterX() + (targetX - getCenterX())*rate - clack.getWidth()/2, getCenterY() + (targetY - getCenterY())*rate - clack.getHeight()/2); 
	}
	
	/**
	 * Any other type value, BEAN included, only plays the sound and leaves the form unchanged.
	 */
	public void changeType(int type)
	{
		//播放变身效果
		Utilities.playSound(Assets.sound_change_prop);
		
		switch (type) 
		{
			case POTATO:
					mType = POTATO;
					animation = new Animation(0.2f, Assets.potato);
					drawable.setRegion(Assets.potato [0]);
					animation.setPlayMode(Animation.PlayMode.LOOP);
					setSize(drawable.getRegion().getRegionWidth(), drawable.getRegion().getRegionHeight());
					R = getWidth()/2;
					Utilities.setCenterOrigin(this);
				break;
			case MELON:
					mType = MELON;
					animation = new Animation(0.1f, Assets.watermelon);
					drawable.setRegion(Assets.watermelon[0]);
					animation.setPlayMode(Animation.PlayMode.LOOP);
					setSize(drawable.getRegion().getRegionWidth(), drawable.getRegion().getRegionHeight());
					R = getWidth()/2;
					Utilities.setCenterOrigin(this);
				break;
			case PUMPKIN:
					mType = PUMPKIN;
					animation = new Animation(0.2f, Assets.pumpkin);
					drawable.setRegion(Assets.pumpkin [0]);
					animation.setPlayMode(Animation.PlayMode.LOOP);
					setSize(drawable.getRegion().getRegionWidth(), drawable.getRegion().getRegionHeight());
					R = getWidth()/2;
					Utilities.setCenterOrigin(this);
				break;
		}
	}
	
	//发射
	public void emit(Vector2 v)
	{
		isFlying = true;
		// Vector2.set copies the components, so the caller may reuse its vector.
		speed.set(v);
	}
	
	/**
	 * The pool calls this when the ball is freed. The ball's position is kept, and isDead hides it
	 * until obtain clears the flag.
	 */
	@Override
	public void reset() 
	{
		//reset state
		isFlying = false;
		
		//reset animate
		stateTime = MathUtils.random();
	
		//reset type
		init();
		
		//reset speed
		speed.set(0, 0);
		
		//reset scale
		setScale(1);
		
		//reset rotate 
		setRotation(0);
		
		//dead
		isDead = true;
	}
	
	//获取中心
	public float getCenterX()
	{
		return getX() + getWidth()/2;
	}
	
	public float getCenterY()
	{
		return getY() + getHeight()/2;
	}
	
	/**
	 * Predicts the center x after a step of speed.x * delta, using the same wall mirroring as act.
	 */
	public float getHalfCenterX(float delta)
	{
		if(getX() + speed.x * delta < leftWall)
			return (-speed.x * delta -getX()) + getWidth()/2;
		else if(getX() + speed.x * delta > rightWall - getWidth())
			return (rightWall - getWidth()) * 2 - getX() - speed.x * delta + getWidth()/2;
		else
			return (getX() + speed.x * delta) + getWidth()/2;
	}
	
	/**
	 * Predicts the center y after a step of speed.y * delta; no wall is applied.
	 */
	public float getHalfCenterY(float delta)
	{
		return (getY() + getHeight()/2 + speed.y * delta);
	}
	
	//对象池
	static public class Bullets extends Pool<Ball>
	{
		GameScreen.GameState mGameState;
		
		public Bullets(GameScreen.GameState gameState, int initialCapacity, int max) 
		{
			super(initialCapacity, max);
			
			mGameState = gameState;
		}

		@Override
		public Ball obtain() 
		{
			Ball ball = super.obtain();
			ball.isDead = false;
			ball.mGameState = mGameState;
			return ball;
		}

		@Override
		protected Ball newObject() 
		{
			return new Ball();
		}
	}
}
