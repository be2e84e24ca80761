/*
 * Pooled, animated gold coin that drifts right while the game runs and bursts into a pop animation
 * when collected. getRandomType picks a drop pattern, getCoinsGroup turns it into coins taken from
 * a CoinPool, and getCoin places each one on a 3x3 grid around a center point. The pool hands its
 * game state to every coin it gives out, and act() reads that state's pause and level-up flags.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Pool;

public class Coin extends MyAnimation implements Pool.Poolable{
	public final static int SINGLE=0;
	public final static int LINE_THREE=1;
	public final static int CROSS_FOUR=2;
	public final static int CROSS_FIVE=3;
	public final static int CIRCLE_EIGHT=4;
	public final static int CIRCLE_NINE=5;
	final static int CENTER=0;
	final static int LEFT=1;
	final static int RIGHT=2;
	final static int UP=3;
	final static int DOWN=4;
	final static int UP_LEFT=5;
	final static int UP_RIGHT=6;
	final static int DOWN_LEFT=7;
	final static int DOWN_RIGHT=8;
	/**
	 * Cumulative thresholds on a 0-99 roll used by getRandomType; its loop starts at the
	 * second-to-last entry.
	 */
	final static int[] rate={66,76,84,90,94,97,100};
	GameScreen.GameState mGameState;
	MyAnimation coin_pop=new MyAnimation(0.1f,Assets.coin_pop);
	boolean alived=true;
	public Coin() {
		super(0.1f, Assets.little_coin);
		coin_pop.setRemoveWhenFinish(true);
		R=(int)(getWidth()/2);
	}
	int R;
	@Override
	public void act(float delta) {
		super.act(delta);
		// Movement is a fixed 0.5 per frame, not scaled by delta.
		if(mGameState!=null&&!mGameState.isPause&&!mGameState.is_levelup)
		moveBy(0.5f, 0);
	}
	
	public void clack(){
		Utilities.playSound(Assets.sound_coin);
		// The parent is captured before remove() detaches the coin, so the pop animation can be
		// added where the coin was.
		Group parent=getParent();
		alived=false;
		remove();
		if(parent!=null){
			parent.addActor(coin_pop);
			coin_pop.setPosition(getCenterX()-coin_pop.getWidth()/2, getCenterY()-coin_pop.getHeight()/2);
		}
	}
	
	public float getCenterX(){
		return getX()+getWidth()/2;
	}
	
	public float getCenterY(){
		return getY()+getHeight()/2;
	}
	
	
	
	@Override
	public void reset() {
		super.reset();
		coin_pop.reset();
		alived=true;
	}
	
	public static int getRandomType(){
		int rand=MathUtils.random(0, 99);
		// Scans thresholds from high to low: a roll of 80 fails 97, 94, 90 and 84 but beats 76,
		// giving LINE_THREE; rolls 0 to 66 beat none and return -1, so about two rolls in three
		// drop nothing.
		for(int i=rate.length-2;i>=0;i--)
			if(rand>rate[i])
				return i;
		return -1;
	}
	
	public static Coin[] getCoinsGroup(CoinPool pool,int type,float centerX,float centerY){
		Coin[] coins=null;
		// Position codes map to grid cells: 0 to 2 form a horizontal line, 1 to 4 the plus arms, 0
		// to 4 the full plus, 0 to 8 the whole 3x3 and 1 to 8 its ring; any other type, including
		// -1, returns null.
		switch (type) {
		case SINGLE:{
			coins=new Coin[1];
			coins[0]=Coin.getCoin(pool, centerX, centerY, CENTER);
		}break;
		case LINE_THREE:{
			coins=new Coin[3];
			for(int i=0;i<coins.length;i++)
				coins[i]=Coin.getCoin(pool, centerX, centerY, i);
		}break;
		case CROSS_FOUR:{
			coins=new Coin[4];
			for(int i=0;i<coins.length;i++)
				coins[i]=Coin.getCoin(pool, centerX, centerY,i+1);
		}break;
		case CROSS_FIVE:{
			coins=new Coin[5];
			for(int i=0;i<coins.length;i++)
				coins[i]=Coin.getCoin(pool, centerX, centerY, i);
		}break;
		case CIRCLE_EIGHT:{
			coins=new Coin[8];
			for(int i=0;i<coins.length;i++)
				coins[i]=Coin.getCoin(pool, centerX, centerY, i+1);
		}break;
		case CIRCLE_NINE:{
			coins=new Coin[9];
			for(int i=0;i<coins.length;i++)
				coins[i]=Coin.getCoin(pool, centerX, centerY, i);
		}break;
		default:
			break;
		}
		
		return coins;
	}
	
	public static Coin getCoin(CoinPool pool,float centerX, float centerY, int position){
		
		Coin coin=pool.obtain();
		// The negative gap pulls neighbours 10 units toward the center so they overlap: with width
		// 40 and centerX 100 the center coin spans 80 to 120 and the LEFT coin spans 50 to 90.
		int space=-10;
		switch (position) {
		case CENTER:
			coin.setPosition(centerX-coin.getWidth()/2, centerY-coin.getHeight()/2);
			break;
		case LEFT:
			coin.setPosition(centerX-coin.getWidth()*3/2-space, centerY-coin.getHeight()/2);
			break;
		case RIGHT:
			coin.setPosition(centerX+coin.getWidth()/2+space, centerY-coin.getHeight()/2);
			break;
		case UP:
			coin.setPosition(centerX-coin.getWidth()/2, centerY+coin.getHeight()/2+space);
			break;
		case DOWN:
			coin.setPosition(centerX-coin.getWidth()/2, centerY-coin.getHeight()*3/2-space);
			break;
		case UP_LEFT:
			coin.setPosition(centerX-coin.getWidth()*3/2-space, centerY+coin.getHeight()/2+space);
			break;
		case UP_RIGHT:
			coin.setPosition(centerX+coin.getWidth()/2+space, centerY+coin.getHeight()/2+space);
			break;
		case DOWN_LEFT:
			coin.setPosition(centerX-coin.getWidth()*3/2-space, centerY-coin.getHeight()*3/2-space);
			break;
		case DOWN_RIGHT:
			coin.setPosition(centerX+coin.getWidth()/2+space, centerY-coin.getHeight()*3/2-space);
			break;
		// An unknown position leaves the obtained coin where it was.
		default:
			break;
		}
		
		return coin;
	}
	
	public static class CoinPool extends Pool<Coin>{
		GameScreen.GameState mGameState;
		public CoinPool(GameScreen.GameState state,int initialCapacity, int max) {
			super(initialCapacity, max);
			mGameState=state;
		}
		
		@Override
		public Coin obtain() {
			// Set on every obtain, new or reused, so each coin's act() checks this pool's game
			// state.
			Coin coin=super.obtain();
			coin.mGameState=mGameState;
			return coin;
		}
		
		@Override
		protected Coin newObject() { return new Coin();}
		
		
	}

}
