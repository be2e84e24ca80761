/*
 * Runs one round of a slingshot game on libGDX: the player drags a seat away from a pivot and
 * releases it to launch balls upward at monsters descending toward a curved warning line. show()
 * builds the stage, the slingshot, the prop buttons, the HUD and the level waves, and it must run
 * before render(). Each frame, render() acts and draws the stage, counts down the zen timer, runs
 * several collision passes, starts the next wave when the field is clear, and redraws the elastic
 * lines and prop counters. The inner GameState holds the per-round mode, health, wave, coin and
 * pause flags that the pools, monsters and popups read. A shot cycle runs through ready(), which
 * loads a clone of readyBall onto the seat, and nextBall(), which takes a fresh waiting ball from
 * the pool.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

public class GameScreen implements Screen{
	
	/**
	 * Spawn point for the next waiting ball; nextBall animates it from here over to pos_bean.
	 */
	final int beanx = 0;
	final int beany = Settings.bottom_height +80;
	
	/**
	 * Allowed pull directions in degrees around zhijiaCenter, measured counterclockwise from +x as
	 * Vector2.angle() does. 215 to 325 is the band below the pivot, and 270 is straight down.
	 */
	final int MIN_ANGLE = 215;
	final int MAX_ANGLE = 325;
	/**
	 * Longest and shortest pull. limitedPosition clamps to this range and scales point by
	 * (length-50)/(110-50), so a pull of 80 gives scale 0.5.
	 */
	final int R = 110;
	final int MIN_R = 50; 
	/**
	 * Rest position of the seat; touchUp's return animation brings it back here.
	 */
	final int startX = 206;
	final int startY = Settings.bottom_height +93;
	
	/**
	 * Launch speed is length/(EMIT_TIME*60) = length/7.2. A shot needs speed above MIN_SPEED, so
	 * the pull must be longer than 72; a full pull of 110 gives about 15.3.
	 */
	final float EMIT_TIME = 0.12F;
	final int MIN_SPEED = 10;
	
    /**
     * Fixed anchors of the two elastic lines; updateZuozi stretches each line from its anchor to
     * one end of the seat.
     */
    Vector2 leftPoint1 = new Vector2(187,Settings.bottom_height +140);
    Vector2 rightPoint1 = new Vector2(283,Settings.bottom_height +140);
	
    /**
     * Pivot the seat is pulled away from. Both the launch direction and the pull length are
     * measured from here.
     */
    Vector2 zhijiaCenter = new Vector2(235,Settings.bottom_height+155);

    /**
     * Seat half-width is (48-8)/2 = 20, computed in int arithmetic before it is stored as a float.
     * zuoziCenter is the seat's rotation origin inside its image.
     */
    int leftx = 8;
    int rightx = 48;
    Vector2 zuoziCenter = new Vector2(28,17); 
    float zuoziWidth = (rightx-leftx)/2;
    /**
     * Scratch vectors reused every frame. finalPos is also the value limitedPosition returns, so a
     * caller must read it before the next call.
     */
    Vector2 vl1 = new Vector2();
    Vector2 vr1 = new Vector2();
    Vector2 finalPos = new Vector2();
    
    /**
     * isReadyForShoot is true between touchDown and touchUp. isOnSeat makes updateZuozi keep the
     * loaded ball glued to the seat until it is fired.
     */
    boolean isReadyForShoot = false;
    boolean isOnSeat = false;
    
    GameState mGameState;
    Texture backTexture;
    MyStage mStage;
    TimerGroup mTimerGroup;
    Image warn_line;
    MyImage seat;
    Image fly_cloud;
    Image leftLine;
    Image rightLine;
    Image point;
    Image maskImage;
    Vector2 leftLineVector,rightLineVector;
    InputListener listener;
    
    /**
     * shootBall is the ball sitting on the seat and readyBall is the next one waiting. Both come
     * from ballPool and return to it when they leave play.
     */
    Ball.Bullets ballPool;
    Coin.CoinPool coinPool;
    Ball shootBall,readyBall;
    MyAnimation pumpkin,melon,potato;
    Image pumpkin_kuang,melon_kuang,potato_kuang;
    ImageFont pumpkin_num,melon_num,potato_num;
    
    /**
     * flyingBalls, enemies and coins are the live lists the collision passes walk. enemies and
     * coins are also handed to every MyMonster.
     */
    ArrayList<Level.Wave> mWaves = new ArrayList<Level.Wave>();
    ArrayList<Ball> flyingBalls = new ArrayList<Ball>();
    ArrayList<MyMonster> enemies = new ArrayList<MyMonster>();
    ArrayList<Coin> coins = new ArrayList<Coin>();
    
    HeartHp  heartHp;
    ImageFont killed_monster;
    
    GameProgress progress;
    
    ZenProgress zenProgress;
	ImageFont zenTime;
	
	/**
	 * Count of balls loaded and not yet fired. ready() adds one and a successful shot removes one;
	 * touchDown ignores touches while it is zero.
	 */
	int left_ball = 0;
	int bgIndex;
    
	/**
	 * Added to the stage in this order after the background, so sky actors draw under monsters,
	 * then vegetables and balls, then the HUD and popups.
	 */
	Group skyGroup = new Group(),monsterGroup = new Group(),vegeGroup = new Group(),frontGroup = new Group();

	Vector2 pos_bean = new Vector2(131,Settings.bottom_height+26);
	Vector2 pos_pumpkin = new Vector2(375,Settings.bottom_height+60);
	Vector2 pos_melon = new Vector2(330,Settings.bottom_height+17);
	Vector2 pos_potato = new Vector2(430,Settings.bottom_height+17);
	
	Vector2 pos_heart = new Vector2(200,760-Settings.top_height);
	ArrayList<BlackHole> black_holes = new ArrayList<BlackHole>();
	
    /**
     * Base positions of the two black holes; show() shifts each by up to 30 on both axes.
     */
    final int[][] hole_pos = {
    	{50,Settings.bottom_height+300},{250,Settings.bottom_height + 500}
    };
    
    /**
     * Fixed offset of maskImage from the seat, taken once in initSeat and reapplied each frame in
     * updateZuozi so the touch area follows the seat.
     */
    Vector2 deltaVector2 = new Vector2();
	
	/**
	 * Mutable state of one round, shared with pools, monsters and popups. As an inner class it
	 * also reaches the screen's HUD actors and lists.
	 */
	class GameState{
		int story_level;
		
		/**
		 * Kills needed per arcade level. The threshold is level*50 against the running kill total,
		 * so level 1 ends at 50 kills and level 2 at 100.
		 */
		static final int ARCADE_LEVEL_UP_NUM = 50;
        /**
         * Each collected coin is worth coin_rate*5, which gives 5 normally and 10 with the
         * double-coin option.
         */
        static final int NUMPERCOIN = 5;
        static final int ZEN_TIME = 60;
        private int GAME_MODE;

        int MAX_HP = 3;
    	int current_wave = 0;
    	int got_coin, credited_coin;
    	int total_wave,current_hp;
    	int killed_monster;
    	
    	boolean isPause = false;
    	boolean isGameOver = false;
    	boolean isSuccess = false;
    	boolean startNewWave = false;
    	int arcade_level = 1;
    	int coin_rate = 1;
    	/**
    	 * Seconds left in zen mode. render subtracts delta from it each frame until it reaches
    	 * zero.
    	 */
    	float zen_time = ZEN_TIME;
    	
    	boolean is_timeup = false;
    	boolean is_levelup = false;
    	boolean unlockNewlevel = false;
    	
    	public GameState (int mode) {
    		this.GAME_MODE = mode;
    		current_hp=MAX_HP;
    	}
    	
    	public boolean isQuestMode(){
    		return GAME_MODE == Settings.QUEST_MODE;
    	}
    	
    	public boolean isZenMode(){
    		return GAME_MODE == Settings.ZEN_MODE;
    	}

    	public boolean isArcadeMode(){
    		return GAME_MODE == Settings.ARCADE_MODE;
    	}
    	
    	public int getGameMode(){
    		return GAME_MODE;
    	}
    	
    	/**
    	 * The flag latches: once the kill threshold is reached it stays true until nextWave's
    	 * delayed action clears it. The kill count is read through the outer mGameState field.
    	 */
    	public boolean isLevelUp() {
    		if(mGameState.killed_monster>=mGameState.arcade_level*ARCADE_LEVEL_UP_NUM){
    			is_levelup = true;
    		}
    		return is_levelup;
    	}
    	
    	/**
    	 * False during pause, after time-up, after game over and after success. Back-key and
    	 * app-pause handling use it to decide whether to open the pause window.
    	 */
    	public boolean isPlaying(){
    		return (!isPause&&!is_timeup&&!isGameOver&&!isSuccess);
    	}
    	
    	/**
    	 * Also refills current health. The quest constructor uses it to pick 3 or 4 hearts.
    	 */
    	public void updateMaxHp(int max){
    		MAX_HP = max;
    		current_hp=MAX_HP;
    	}
    	
    	public int getMaxHp(){
    		return MAX_HP;
    	}

    	public  void addCoin(){
    		got_coin += coin_rate*NUMPERCOIN;
    	}

    	/**
    	 * Restores full health, stops the warning sound and flashing line, returns every flying
    	 * ball to the pool, and blasts every monster still alive so play can resume on a clear
    	 * field.
    	 */
    	public void revive(){
    		Utilities.stopSound(Assets.sound_warning);
    		warn_line.clearActions();
    		warn_line.addAction(Actions.alpha(0));
    		current_hp = MAX_HP;
    		heartHp.refill();

    		for (int i = flyingBalls.size() - 1; i >= 0; i--) {
    			ballPool.free(flyingBalls.remove(i));
    		}
    		
    		for (int i = enemies.size() - 1; i >= 0; i--) {
    			if(!enemies.get(i).isDead()){
    				enemies.get(i).attactWithBomb();
    			}
    		}
    	}
    	
	}
	
	
	/**
	 * Both pools are built here, before show(), so that initRoles can already obtain the first
	 * ball.
	 */
	public GameScreen(int mode) {
		mGameState = new GameState(mode);
		ballPool = new Ball.Bullets(mGameState,4,8);
		coinPool = new Coin.CoinPool(mGameState,20,40);
	}
	
	public GameScreen(int mode,int level) {
		this(mode);
		mGameState.story_level = level;
	}
	
	/**
	 * Quest entry with shop options: a doubled coin rate and an optional fourth heart.
	 */
	public GameScreen(int level,boolean doubleCoin,boolean addedHeart) {
		this(Settings.QUEST_MODE);
		mGameState.story_level = level;
		mGameState.coin_rate = doubleCoin?2:1;
		mGameState.updateMaxHp(addedHeart?4:3);
	}
	
	/**
	 * The stage keeps acting and drawing while paused so popups stay animated, but no game logic
	 * runs until isPause is cleared.
	 */
	@Override
	public void render(float delta) {
		mStage.act();
		mStage.draw();
		
	
		if(mGameState.isPause){
			return;
		}
		

		if(killed_monster!=null){
			killed_monster.setText(""+mGameState.killed_monster);
		}
		if(mGameState.isZenMode()&&!mGameState.is_timeup){
			mGameState.zen_time-=delta;
			// The timer shows whole seconds, truncated.
			zenTime.setText(""+Utilities.intToTime((int)mGameState.zen_time));
			// Fraction of the round left, for example 30 s of 60 gives 0.5.
			zenProgress.setProgress(mGameState.zen_time*1.0f/GameState.ZEN_TIME);
			// is_timeup stops the countdown on later frames and makes isPlaying false. The success
			// window follows after a delay.
			if(mGameState.zen_time<=0){
				mGameState.is_timeup = true;
				mGameState.isSuccess = true;
				delayShowSuccessWindow(PopWindow.showSuccess(mGameState));
			}
		}
		
		// Five passes with step 0, 0.2, 0.4, 0.6 and 0.8. Each pass hands its fraction to the
		// getHalfCenter helpers, so each frame is checked at several sample points.
		for (float i = 0; i < 0.9f; i+=0.2f) {
			collisionCheck(i);
		}
		schedule();
	
		updateZuozi();	
		updateLabel();
	}
	
	/**
	 * Resolves one collision pass in order: it prunes dead monsters, handles monsters reaching the
	 * warning line, handles ball-monster hits, collects coins, and lets black holes swallow balls.
	 */
	public void collisionCheck(Float step){
		// Runs backward so that removing an entry does not skip the next one. Monsters are only
		// dropped from the list here, which is what lets schedule() see an empty field.
		for (int i = enemies.size()-1; i >= 0; i--) {
			if(enemies.get(i).isDead()){
				enemies.remove(i);
			}
		}
		
		for (int i = 0; i < enemies.size(); i++) {
			MyMonster monster = enemies.get(i);
			// A monster whose lower edge passes the warning curve costs a heart. It is marked dead
			// and skips the ball checks; in zen mode only the marking happens, since lostHp does
			// nothing there.
			if (monster.getCenterY() - monster.R < getWarnlineY(monster.getCenterX())&&!mGameState.isGameOver) {
				lostHp();
				if(!mGameState.isZenMode()){
					//heart_break
					MyAnimation heart_break = new MyAnimation(0.1f, Assets.heart_break);
					heart_break.setRemoveWhenFinish(true);
					heart_break.setPosition(monster.getCenterX()-heart_break.getWidth()/2, getWarnlineY(monster.getCenterX()));
					mStage.getRoot().addAction(Utilities.getBombShake());
					frontGroup.addActor(heart_break);
					monster.attactWithBomb();
					//clack
					MyAnimation clack = new MyAnimation(0.1f, Assets.clack);
					clack.setRemoveWhenFinish(true);
					clack.setPosition(monster.getCenterX()-clack.getWidth()/2, getWarnlineY(monster.getCenterX())-clack.getHeight()/2);
					frontGroup.addActor(clack);
				}
				
				monster.setDead();
				continue;
			}
			
			//collision
			for (int j = flyingBalls.size()-1; j >=0; j--) {
				Ball flyBall = flyingBalls.get(j);
				// Balls that have left the top of the screen go back to the pool.
				if (flyBall.getY() > Settings.HEIGHT) {
					// remove the bullet which is out of screen
					flyingBalls.remove(j);
					ballPool.free(flyBall);
				} else {
					if(!monster.isDead()&&!monster.isHide()){
						// Hit test compares the squared center distance with the sum of the
						// squared radii. For radii 20 and 30 the limit is 1300, so the centers
						// must be closer than about 36.
						if (Utilities.getDistance2(flyBall.getHalfCenterX(step), flyBall.getHalfCenterY(step), monster.getCenterX(),monster.getHalfCenterY(step)) < (flyBall.R * flyBall.R + monster.R * monster.R)) {
							flyBall.clack(monster.getCenterX(), monster.getCenterY(), monster.R);
							// Only a bean is spent on a plain hit. A potato stays in flyingBalls
							// and keeps flying through further monsters, while a melon or pumpkin
							// is spent and its area effect runs.
							switch (flyBall.mType) {
							case Ball.BEAN:
								flyingBalls.remove(j);
								ballPool.free(flyBall);
								enemies.get(i).attacked();
								break;
							case Ball.POTATO:
								monster.attactWithBomb();
								break;
							case Ball.MELON:
								flyingBalls.remove(j);
								ballPool.free(flyBall);
								Utilities.playSound(Assets.sound_ice);
								freezeAround(flyBall.getCenterX(), flyBall.getCenterY());
								break;
							case Ball.PUMPKIN:
								Utilities.playSound(Assets.sound_bigbomb);
								flyingBalls.remove(j);
								ballPool.free(flyBall);
								bombAround(flyBall.getCenterX(), flyBall.getCenterY());
								break;
							default:
								break;
							}
							// Leaves the ball loop after the first hit, so each monster takes at
							// most one ball per pass.
							break;
						}
					}
				}
			}
		}
		
		//coin recheck
		for (int i = coins.size()-1; i >=0; i--) {
			Coin coin = coins.get(i);
			// Coins that drift past the right edge are discarded. Otherwise any flying ball that
			// touches a coin collects it, and the ball keeps flying.
			if(coin.getX()>Settings.WIDTH){
				coins.remove(i);
				coinPool.free(coin);
			}else{
				for (int j = 0; j < flyingBalls.size(); j++) {
					Ball flyBall = flyingBalls.get(j);
					if(Utilities.getDistance2(flyBall.getHalfCenterX(step), flyBall.getHalfCenterY(step), coin.getCenterX(), coin.getCenterY()) < (flyBall.R*flyBall.R +coin.R*coin.R )){
						coin.clack();
						mGameState.addCoin();
						coins.remove(i);
						coinPool.free(coin);
						break;
					}
				}
			}
		}
		
		//black_hole check
		for (int i = 0; i < black_holes.size(); i++) {
			Image hole = black_holes.get(i);
			for (int j = flyingBalls.size()-1; j >=0; j--) {
				final Ball flyBall = flyingBalls.get(j);
				// The hole radius is half its width. The ball leaves flyingBalls at once so no
				// later check can touch it, then shrinks into the hole's center over 0.1 s before
				// the final action returns it to the pool.
				if(Utilities.getDistance2(flyBall.getHalfCenterX(step), flyBall.getHalfCenterY(step), hole.getX()+hole.getWidth()/2, hole.getY()+hole.getHeight()/2) < (flyBall.R*flyBall.R +hole.getWidth()/2*hole.getWidth()/2 )){
					flyingBalls.remove(j);
					
					flyBall.clearActions();
					flyBall.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(hole.getX()+hole.getWidth()/2-flyBall.R, hole.getY()+hole.getHeight()/2-flyBall.R, 0.1f),Actions.scaleTo(0.1f, 0.1f, 0.1f)),new Action() {
						
						@Override
						public boolean act(float delta) {
							ballPool.free(flyBall);
							return true;
						}
					}));
				}
			}
		}

	}
	
	
	/**
	 * Parabola with its top at x=240, where y = bottom_height+210. At x=0 or x=480 it drops by
	 * 0.00156*57600 ≈ 89.9, to about bottom_height+120.
	 */
	public float getWarnlineY(float x){
		return -0.00156f*(x-240)*(x-240)+210+Settings.bottom_height;
	}
	
	
	/**
	 * Plays an ice burst that grows from scale 0.2 to 2.2 while fading to half opacity over 0.3 s,
	 * then freezes every living monster whose center lies within 100 of the point.
	 */
	public void freezeAround(float x,float y){
		float range = 100;
		Image ice_effect = new Image(Assets.ice_effect);
		Utilities.setCenterOrigin(ice_effect);
		ice_effect.setScale(0.2f);
		ice_effect.setPosition(x-ice_effect.getWidth()/2, y-ice_effect.getHeight()/2);
		vegeGroup.addActor(ice_effect);
		ice_effect.addAction(Actions.sequence(Actions.parallel(Actions.scaleBy(2, 2,0.3f,Interpolation.sineOut),Actions.alpha(0.5f,0.3f)),Actions.removeActor()));
		
		for (int i = 0; i < enemies.size(); i++) {
			if(!enemies.get(i).isDead()){
				if(Utilities.getDistance2(x,y, enemies.get(i).getCenterX(), enemies.get(i).getCenterY())<=(range*range)){
					enemies.get(i).freeze();
				}
			}
		}
	}
	
	/**
	 * Plays a 300 by 300 explosion centered on the point and bomb-hits every living monster whose
	 * center lies within 150.
	 */
	public void bombAround(float x,float y){
		float range = 150;

		MyAnimation bomb = new MyAnimation(0.05f, Assets.bomb_dead);
		bomb.setRemoveWhenFinish(true);
		
		bomb.setSize(range*2,range*2);
		bomb.setPosition(x-bomb.getWidth()/2, y-bomb.getHeight()/2);
		
		vegeGroup.addActor(bomb);
		
		//deal damage
		for (int i = 0; i < enemies.size(); i++) {
			if(!enemies.get(i).isDead()){
				if(Utilities.getDistance2(x,y, enemies.get(i).getCenterX(), enemies.get(i).getCenterY())<=(range*range)){
					enemies.get(i).attactWithBomb();
				}
			}
		}
	}
	
	@Override
	public void resize(int width, int height) {

	}

	/**
	 * Builds the whole scene. The order matters: initSeat creates the seat and touch listener,
	 * initRoles creates readyBall and the prop buttons, and initFrontView creates heartHp and
	 * warn_line, all of which ready() and lostHp need.
	 */
	@Override
	public void show() {
		mStage = new MyStage();
		Aliens.myRequestHandler.showAd(false);
		Aliens.myRequestHandler.gameResume();
		Gdx.input.setInputProcessor(mStage);
		mStage.setMyKeyAction(new MyStage.MyKeyAction(){

			@Override
			public void keyDownAction(int keyCode) {
				// The back key opens the pause window while playing. When the pause window is
				// already open, it closes it, resumes music, and restarts the warning loop if only
				// one heart is left.
				if(mGameState.isPlaying()){
					frontGroup.addActor(PopWindow.showPause(mGameState));
				}else{
					if(frontGroup.findActor("pause_window")!=null){
						Aliens.myRequestHandler.showAd(false);
						Aliens.myRequestHandler.gameResume();
						frontGroup.findActor("pause_window").remove();
						mGameState.isPause=false;
						Utilities.playMusic(Assets.music_game);
						if(mGameState.current_hp==1){
							Utilities.loopSound(Assets.sound_warning);
						}
					}
				}
			}
			
		});
		//backGround	
		bgIndex = MathUtils.random(0, 4);
		// MathUtils.random(0, 4) is inclusive, so one of five backgrounds is chosen. The same
		// index selects the grass texture in initRoles.
		backTexture = Utilities.getBgTexture("bg"+bgIndex+".jpg");
		Image bgImage = new Image(backTexture);
		bgImage.setY(Settings.bottom_height -80);
		mStage.addActor(bgImage);

		mStage.addActor(skyGroup);
		mStage.addActor(monsterGroup);
		mStage.addActor(vegeGroup);
		mStage.addActor(frontGroup);
		
		initSeat();
		initRoles();
		initFrontView();
		
		initLevelData();

		ready();
		
		Utilities.playMusic(Assets.music_game);
		
		// story_level stays 0 outside quest mode, so these decorations appear only on quest levels
		// 65 to 79 (a cloud) and 80 to 99 (two black holes).
		if(mGameState.story_level>=65&&mGameState.story_level<80){
			BubbleButton cloud = new BubbleButton(Assets.cloud);
			cloud.setBubbleLike(true);
			cloud.setFirstPosition(MathUtils.random(50, Settings.bottom_height+150), MathUtils.random(350, Settings.bottom_height+450));
			frontGroup.addActor(cloud);
		}else if(mGameState.story_level>=80&&mGameState.story_level<100){
			for (int i = 0; i < 2; i++) {

				BlackHole black_hole = new BlackHole(Assets.hole,mGameState,BlackHole.RIGHT);
				black_holes.add(black_hole);
				// Rotation pivot for the endless spin of 350 degrees every 5 s.
				black_hole.setOrigin(40,35);
				black_hole.setRotation(MathUtils.random(10,50));
				black_hole.addAction(Actions.forever(Actions.rotateBy(350,5)));
				
				monsterGroup.addActor(black_hole);

				black_hole.setPosition(hole_pos[i][0]+MathUtils.random(-30,30), hole_pos[i][1]+MathUtils.random(-30,30));
			}
			
			
		}
	}
	
	

	/**
	 * Builds the slingshot. The seat sits at rest; the launch cloud starts hidden at scale 0; each
	 * line rotates about its left end; and point grows upward from the pivot.
	 */
	public void initSeat(){
		seat = new MyImage(Assets.seat,mGameState);
		seat.setPosition(startX, startY);
		seat.setOrigin(zuoziCenter.x, zuoziCenter.y);
		
		fly_cloud = new Image(Assets.fly_cloud);
		Utilities.setCenterOrigin(fly_cloud);
		fly_cloud.setTouchable(Touchable.disabled);
		fly_cloud.addAction(Actions.alpha(0));
		fly_cloud.setScale(0);
		
		leftLine = new Image(Assets.line);
		leftLine.setOrigin(0, 2);
		rightLine = new Image(Assets.line);
		rightLine.setOrigin(0, 2);
		leftLine.setTouchable(Touchable.disabled);
		rightLine.setTouchable(Touchable.disabled);
		leftLine.setPosition(leftPoint1.x,leftPoint1.y);
		rightLine.setPosition(rightPoint1.x,rightPoint1.y);
		
		point = new Image(Assets.point);
		point.setPosition(zhijiaCenter.x-point.getWidth()/2, zhijiaCenter.y);
		point.setOrigin(point.getWidth()/2, 0);
		point.setVisible(false);
		
		frontGroup.addActor(seat);
		
		// maskImage is the large touch target over the seat. The same listener is later also
		// attached to each loaded ball in ready().
		maskImage = new Image(Assets.mask[0]);
		Utilities.setCenterOrigin(maskImage);
		maskImage.setSize(200,130);
		maskImage.setPosition(zhijiaCenter.x-maskImage.getWidth()/2, Settings.bottom_height+70);
		
		deltaVector2.x=maskImage.getX()-seat.getX();
		deltaVector2.y=maskImage.getY()-seat.getY();
		
	
		frontGroup.addActor(point);
		frontGroup.addActor(maskImage);
		frontGroup.addActor(fly_cloud);

		vegeGroup.addActor(leftLine);
		vegeGroup.addActor(rightLine);
		
		listener=new InputListener(){
			float sx,sy;
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Accepts the touch only while a ball is loaded; returning false means no drag or
				// up events follow. limitedPosition(0, 0) refreshes the aim marker without moving
				// the seat.
				if(left_ball>0){
					sx=x;sy=y;
					isReadyForShoot=true;
					limitedPosition(0, 0);
					return true;
				}else{
					return false;
				}
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				isReadyForShoot=false;
				// Vector from the seat center to the pivot. The seat first snaps through the pivot
				// by this much, then moves back to rest.
				Vector2 moveVector2 = new Vector2(zhijiaCenter.x,zhijiaCenter.y);
				moveVector2.sub(seat.getX()+zuoziCenter.x , seat.getY()+zuoziCenter.y);
				float length = moveVector2.len();
				 
				// Return time scales with the pull, for example 0.2 s at full length 110 and 0.1 s
				// at 55.
				final float overTime = 0.2f*length/R;
				
				float speed=length/(EMIT_TIME*60);
				
				// Seat rotation is pull angle minus 270, so adding 90 points opposite the pull.
				// Pulling toward 250° gives rotation -20 and a launch at 70°.
				float angle = 90 + seat.getRotation();
				
				boolean canShoot = speed>MIN_SPEED;
				
				// Vector from the pivot to the seat's rest center, used for the second leg of the
				// return.
				Vector2 backVector2 = new Vector2(startX+zuoziCenter.x-zhijiaCenter.x,startY+zuoziCenter.y-zhijiaCenter.y);

				// A shot disables the prop buttons until ready() re-arms them. The loaded ball is
				// detached and a clone of it flies, and the next ball is loaded once the seat is
				// back at rest.
				if (canShoot) {
					left_ball--;
					isOnSeat = false;
					Utilities.playSound(Assets.sound_shoot);
					setShootballTouchable(false);

					fly_cloud.addAction(Actions.sequence(Actions.alpha(1),Actions.parallel(Actions.scaleBy(2, 2,0.2f,Interpolation.sineOut),Actions.alpha(0,0.2f)),Actions.scaleBy(-2, -2)));
					
					shootBall.emit(new Vector2(MathUtils.cosDeg(angle)*speed,MathUtils.sinDeg(angle)*speed));
					shootBall.clearListeners();
					shootBall.remove();
					Ball temp = shootBall.clone();
					vegeGroup.addActor(temp);
					flyingBalls.add(temp);
					seat.addAction(Actions.sequence(Actions.moveBy(moveVector2.x, moveVector2.y, 0.12f,Interpolation.sine),
							Actions.parallel(Actions.moveBy(backVector2.x,backVector2.y, overTime),Actions.rotateBy(-seat.getRotation(), overTime)),
							Actions.run(new Runnable() {
								
								@Override
								public void run() {
									if(canShoot){
										ready();	
									}
								}
							})));
				} else {
					// A pull too short to fire only makes the seat recoil, dipping 25 lower and
					// then coming back the same 25, and keeps the ball loaded.
					setShootballTouchable(true);
					seat.addAction(Actions.sequence(Actions.moveBy(moveVector2.x, moveVector2.y-25, 0.12f,Interpolation.sine),
							Actions.parallel(Actions.moveBy(backVector2.x,backVector2.y+25, overTime),Actions.rotateBy(-seat.getRotation(), overTime))));
				}
			}
			
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// The drag offset from the touch-down point, in the touched actor's coordinates,
				// is added to the seat's current position and then clamped.
				Vector2 finalPosition = limitedPosition(x-sx, y-sy);
				seat.setPosition(finalPosition.x, finalPosition.y);
			}
		};
		
		maskImage.addListener(listener);
		
	}
	
	/**
	 * Places the first waiting ball and builds the three prop buttons with their stock counters.
	 * All of them are created, but only unlocked ones are added to the stage, because
	 * setShootballTouchable and updateLabel touch every one.
	 */
	public void initRoles(){
		readyBall = ballPool.obtain();
		readyBall.setPosition(pos_bean.x-readyBall.getWidth()/2, pos_bean.y);
		
		Image pumpkin_grass = new Image(Assets.grass[bgIndex]);
		Utilities.setCenterPos(pumpkin_grass, pos_pumpkin);
		pumpkin = new MyAnimation(0.2f, Assets.pumpkin);
		pumpkin.setAction(new Action() {
			
			@Override
			public boolean act(float delta) {
				// A tap with stock left spends one item and turns the loaded ball into a pumpkin.
				// With no stock it pauses the game and opens the purchase dialog instead.
				if(Utilities.info.x_pumkin_num>0){
					Utilities.info.x_pumkin_num--;
					shootBall.changeType(Ball.PUMPKIN);
					MyAnimation vege_change = new MyAnimation(0.1f,Assets.vege_change);
					vege_change.setPosition(shootBall.getCenterX()-vege_change.getWidth()/2,shootBall.getCenterY()-vege_change.getHeight()/2);
					vege_change.setRemoveWhenFinish(true);
					vegeGroup.addActor(vege_change);
				}else{
					mGameState.isPause = true;
					frontGroup.addActor(new BuypropDialog(mGameState,BuypropDialog.PROP_PUMPKIN,frontGroup));
				}
				return true;
			}
		});
		pumpkin.setPosition(pos_pumpkin.x-pumpkin.getWidth()/2, pos_pumpkin.y-4);
		pumpkin_kuang = new Image(Assets.propnum_bg);
		pumpkin_kuang.setPosition(pos_pumpkin.x-pumpkin_kuang.getWidth()/2, pos_pumpkin.y-19);
		pumpkin_num = new ImageFont(Assets.propHash, 0.7f);
					
		Image melon_grass = new Image(Assets.grass[bgIndex]);
		Utilities.setCenterPos(melon_grass, pos_melon);
		melon = new MyAnimation(0.1f,Assets.watermelon);
		melon.setAction(new Action() {
			
			@Override
			public boolean act(float delta) {
				if(Utilities.info.x_melon_num>0){
					Utilities.info.x_melon_num--;
					shootBall.changeType(Ball.MELON);
					MyAnimation vege_change = new MyAnimation(0.1f,Assets.vege_change);
					vege_change.setPosition(shootBall.getCenterX()-vege_change.getWidth()/2,shootBall.getCenterY()-vege_change.getHeight()/2);
					vege_change.setRemoveWhenFinish(true);
					vegeGroup.addActor(vege_change);
				}else{
					mGameState.isPause = true;
					frontGroup.addActor(new BuypropDialog(mGameState,BuypropDialog.PROP_MELON,frontGroup));
				}
				return true;
			}
		});
		melon.setPosition(pos_melon.x-melon.getWidth()/2, pos_melon.y-4);
		melon_kuang = new Image(Assets.propnum_bg);
		melon_kuang.setPosition(pos_melon.x-melon_kuang.getWidth()/2, pos_melon.y-19);
		melon_num = new ImageFont(Assets.propHash, 0.7f);
		
		Image potato_grass = new Image(Assets.grass[bgIndex]);
		Utilities.setCenterPos(potato_grass, pos_potato);
		potato = new MyAnimation(0.2f,Assets.potato);
		potato.setAction(new Action() {
			
			@Override
			public boolean act(float delta) {
				if(Utilities.info.x_potato_num>0){
					Utilities.info.x_potato_num--;
					shootBall.changeType(Ball.POTATO);
					MyAnimation vege_change = new MyAnimation(0.1f,Assets.vege_change);
					vege_change.setPosition(shootBall.getCenterX()-vege_change.getWidth()/2,shootBall.getCenterY()-vege_change.getHeight()/2);
					vege_change.setRemoveWhenFinish(true);
					vegeGroup.addActor(vege_change);
				}else{
					mGameState.isPause = true;
					frontGroup.addActor(new BuypropDialog(mGameState,BuypropDialog.PROP_POTATO,frontGroup));
				}
				return true;
			}
		});
		potato.setPosition(pos_potato.x-potato.getWidth()/2, pos_potato.y-4);
		potato_kuang = new Image(Assets.propnum_bg);
		potato_kuang.setPosition(pos_potato.x-potato_kuang.getWidth()/2, pos_potato.y-19);
		potato_num = new ImageFont(Assets.propHash, 0.7f);
		
		vegeGroup.addActor(readyBall);
		
		if(Utilities.info.x_unlock_pumpin==1){
			vegeGroup.addActor(pumpkin_grass);
			vegeGroup.addActor(pumpkin);
			vegeGroup.addActor(pumpkin_kuang);
			vegeGroup.addActor(pumpkin_num);
		}
		
		if(Utilities.info.x_unlock_melon==1){
			vegeGroup.addActor(melon_grass);
			vegeGroup.addActor(melon);
			vegeGroup.addActor(melon_kuang);
			vegeGroup.addActor(melon_num);
		}
		
		
		if(Utilities.info.x_unlock_potato==1){
			vegeGroup.addActor(potato_grass);
			vegeGroup.addActor(potato);
			vegeGroup.addActor(potato_kuang);
			vegeGroup.addActor(potato_num);
		}
		
	}
	
	/**
	 * Quest mode shows wave progress and the other modes show a kill counter. Zen mode shows a
	 * timer instead of hearts, so heartHp stays null there and only non-zen paths may use it.
	 */
	public void initFrontView(){
		MyImageButton btn_pause = new MyImageButton(Assets.btn_pause);
		btn_pause.setPosition(408, 748-Settings.top_height);
		btn_pause.setAction(new MyAction() {
			
			@Override
			public void doSomething() {
				frontGroup.addActor(PopWindow.showPause(mGameState));
			}
		});
		frontGroup.addActor(btn_pause);
		
		
		if(mGameState.isQuestMode()){
			progress = new GameProgress();
			progress.setPos(0,760-Settings.top_height);
			progress.setProgress(0);
			frontGroup.addActor(progress);

		}else{
			Image monster = new Image(Assets.game_progress[2]);
			monster.setPosition(10, 755-Settings.top_height);
			
			killed_monster = new ImageFont(Assets.dialogNumHash, 0.8f);
			killed_monster.setPosition(monster.getRight(), monster.getY());
			
			frontGroup.addActor(monster);
			frontGroup.addActor(killed_monster);
		}

		if(!mGameState.isZenMode()){
			heartHp = new HeartHp(mGameState.MAX_HP);
			heartHp.setPosition(pos_heart.x, pos_heart.y);
			frontGroup.addActor(heartHp);
		}else{
			Image time_mark = new Image(Assets.time_mark);
			time_mark.setPosition(150,750-Settings.top_height);
			
			zenProgress = new ZenProgress();
			zenProgress.setPos(time_mark.getRight(), 755-Settings.top_height);
			zenProgress.setProgress(1);
			
			zenTime = new ImageFont(Assets.zentimeHash, 0.8f);
			zenTime.setPosition(time_mark.getRight()+28, time_mark.getY()+12);
			
			frontGroup.addActor(time_mark);
			frontGroup.addActor(zenProgress);
			frontGroup.addActor(zenTime);
		}
		
		
		//warn_line
		warn_line = new Image(Assets.warn_line[1]);
		warn_line.addAction(Actions.alpha(0));
		Image warn_line0 = new Image(Assets.warn_line[0]);
		warn_line0.setTouchable(Touchable.disabled);
		warn_line.setTouchable(Touchable.disabled);
		warn_line0.setY(Settings.bottom_height);
		warn_line.setY(Settings.bottom_height);
		frontGroup.addActor(warn_line);
		frontGroup.addActor(warn_line0);
	}
	
	/**
	 * Takes a fresh ball from the pool and makes it hop 30 up, then down to pos_bean's height
	 * while it slides over. Its scale goes 0.8x1.2, then 1.2x0.8, then back to 1x1.
	 */
	public void nextBall(){
		
		float rate = 0.2f;
		float time = 0.03f;
		
		readyBall = ballPool.obtain();
		Utilities.setCenterOrigin(readyBall);
		vegeGroup.addActor(readyBall);
		readyBall.setPosition(beanx, beany);
		readyBall.addAction(Actions.sequence(Actions.scaleBy(-rate, rate),
				Actions.parallel(
				Actions.sequence(
						Actions.moveBy(0,30,0.13f,Interpolation.sineOut),
						Actions.moveBy(0, pos_bean.y-beany-30, 0.2f)),
						Actions.moveBy(pos_bean.x-readyBall.getWidth()/2-beanx, 0, 0.2f)),
				Actions.scaleBy(2*rate, -2*rate,time,Interpolation.sineOut),Actions.scaleBy(-rate, rate,time,Interpolation.sineIn)));
	}
	
	/**
	 * The level file must exist: loadMap returns null when it does not, and the length read would
	 * then fail. The first formation spawns 2 s after the timer group is added.
	 */
	public void initLevelData(){
		Level level = loadMap();
		
		mGameState.total_wave = level.waves.length;
		
		for (int i = 0; i < mGameState.total_wave; i++) {
			mWaves.add(level.waves[i]);
		}
		mTimerGroup = new TimerGroup(mGameState);
		mStage.addActor(mTimerGroup);
		
		mTimerGroup.addAction(Actions.delay(2, new Action() {
			
			@Override
			public boolean act(float delta) {
				initCurrentFormation();
				if(mGameState.isQuestMode()){
					PopWindow.showMonsterIntro(mGameState,mStage.getRoot());
				}
				return true;
			}
		}));
	}
	
	/**
	 * Setting startNewWave lets schedule() move on once this formation is cleared. Quest progress
	 * shows (wave+1)/total, for example 0.2 on the first of five waves.
	 */
	public void initCurrentFormation() {
		mGameState.startNewWave = true;
		if(mGameState.isQuestMode()){
			progress.setProgress((mGameState.current_wave+1)*1.0f/mGameState.total_wave);
		}
		// Picks one of the wave's formations at random. Only quest mode advances current_wave, so
		// other modes keep drawing from wave 0.
		int random = MathUtils.random(0,mWaves.get(mGameState.current_wave).formation.length-1);
		Level.Formation current_formation = mWaves.get(mGameState.current_wave).formation[random];
		for (int i = 0; i < current_formation.monsters.length; i++) {
			MyMonster mymonster = new MyMonster(mGameState,skyGroup,monsterGroup,enemies,coinPool,coins);
			Level.Monster monster = current_formation.monsters[i];
			mymonster.born(monster);
			enemies.add(mymonster);
		}		
	}
	
	public void schedule(){
		
		// startNewWave is cleared first so the empty field triggers exactly one nextWave. The
		// level-up path leaves it cleared until its delayed formation spawns.
		if(enemies.size()==0&&mGameState.startNewWave&&!mGameState.isGameOver&&!mGameState.is_timeup){
			mGameState.startNewWave=false;
			nextWave();
		}
	}
	
	/**
	 * No effect in zen mode. The warning starts once health reaches 1 (3→2 stays quiet, 2→1 starts
	 * the loop), and reaching 0 ends play and offers a revive.
	 */
	public void lostHp(){
		if(!mGameState.isZenMode()){
			Utilities.playSound(Assets.sound_heart_break);
			mGameState.current_hp--;
			if(mGameState.current_hp<=1){
				Utilities.loopSound(Assets.sound_warning);
				warn_line.addAction(Actions.forever(Actions.sequence(Actions.alpha(1,0.5f,Interpolation.sineIn),Actions.alpha(0,0.5f,Interpolation.sineOut))));
			}
			heartHp.lostHp();
			if(mGameState.current_hp==0){
				Utilities.stopSound(Assets.sound_warning);
				mGameState.isGameOver = true;
				PopWindow.showRevive(mGameState,frontGroup);
			}
		}
	}
	
	/**
	 * Quest mode counts waves up to success. In arcade mode, a reached threshold raises
	 * arcade_level right away and, 2.1 s later, restores one heart, clears the warning and spawns
	 * the next formation; otherwise the next formation spawns at once.
	 */
	public void nextWave(){
		if(mGameState.isQuestMode()){
			mGameState.current_wave++;
			if(mGameState.current_wave>=mGameState.total_wave){
				mGameState.isSuccess = true;
				delayShowSuccessWindow(PopWindow.showSuccess(mGameState));
			}else{
				initCurrentFormation();
			}
		}else if(mGameState.isArcadeMode() && mGameState.isLevelUp()){
			frontGroup.addActor(PopWindow.showLevelUp());
			Utilities.playSound(Assets.sound_levelup);
			frontGroup.addAction(Actions.delay(2.1f,new Action() {
				
				@Override
				public boolean act(float delta) {
					mGameState.is_levelup = false;
					Utilities.stopSound(Assets.sound_warning);
					if(mGameState.current_hp<mGameState.MAX_HP) mGameState.current_hp++;
					heartHp.addHp();
					warn_line.clearActions();
					warn_line.addAction(Actions.alpha(0));
					initCurrentFormation();
					
					return true;
				}
			}));
			mGameState.arcade_level++;
		}else{
			initCurrentFormation();
		}
	}
	
	
	/**
	 * After 0.5 s every leftover coin is removed and returned to the pool; 0.5 s after that, the
	 * given popup is shown.
	 */
	public void delayShowSuccessWindow(final Group group){
		frontGroup.addAction(Actions.sequence(Actions.delay(0.5f, new Action() {
			
			@Override
			public boolean act(float delta) {
				for (int i = coins.size()-1;i>=0; i--) {
					Coin coin = coins.remove(i);
					coin.clack();
					coinPool.free(coin);
				}
				return true;
			}
		}),Actions.delay(0.5f, new Action() {
			
			@Override
			public boolean act(float delta) {
				frontGroup.addActor(group);
				return true;
			}
		})));
	}
	
	public Level loadMap(){
		Level map = null;
		
		FileHandle file;
		if(mGameState.isQuestMode()){
			// Story levels are 0-based while the files are 1-based, so level 0 reads level1.txt.
			// Arcade and zen share one file.
			file = Gdx.files.internal("data/level" + (mGameState.story_level + 1)+ ".txt");
			}else{
			file = Gdx.files.internal("data/arcade_level.txt");
			}
		if (file.exists()) {
			String data = file.readString();
			Json json = new Json();
			map = json.fromJson(Level.class, data);
		}
		return map;	
	}
	
	/**
	 * Loads the seat. left_ball rises by one, and a clone of readyBall squashes, hops onto the
	 * seat center and becomes touchable, after which nextBall prepares the following ball.
	 */
	public void ready(){
		float rate = 0.2f;
		float time = 0.03f;

		left_ball++;
		
		readyBall.remove();
		shootBall = readyBall.clone();
		vegeGroup.addActor(shootBall);
		// The ball rises to 50 above the seat center's line, then drops 30, ending 20 above it,
		// which matches the offset updateZuozi keeps. The scale goes 1.2x0.8, then 0.8x1.2, then
		// 1.2x0.8 and back to 1x1.
		shootBall.addAction(Actions.sequence(Actions.scaleBy(rate, -rate,time), Actions.scaleBy(-2*rate, 2*rate,time),
				Actions.parallel(Actions.sequence(Actions.moveBy(0,(seat.getY()+zuoziCenter.y-shootBall.getHeight()/2+50-shootBall.getY()),0.05f,Interpolation.sineOut)
						, Actions.moveBy(0, -30,0.05f,Interpolation.sineIn)),
						Actions.moveBy((seat.getX()+zuoziCenter.x-shootBall.getWidth()/2-shootBall.getX()), 0,0.1f)),
				new Action() {
					
					@Override
					public boolean act(float delta) {
						shootBall.addListener(listener);
						setShootballTouchable(true);
						return true;
					}
				},Actions.scaleBy(2*rate, -2*rate,time), Actions.scaleBy(-rate, rate,time)));


		nextBall();
	}

	/**
	 * Prop buttons can change the ball type only while a ball sits loaded; a shot turns them off
	 * until ready() turns them back on.
	 */
	public void setShootballTouchable(boolean value){
		pumpkin.setClickable(value);
		melon.setClickable(value);
		potato.setClickable(value);
	}
	
	/**
	 * Measures the seat center from the pivot and clamps the length to 50..110. point and the
	 * cloud take the rotation from before this call's update.
	 */
	public Vector2 limitedPosition(float dx,float dy){
		// returns the clamped seat position
		finalPos.set(seat.getX()+dx, seat.getY()+dy);
		finalPos.add(zuoziCenter);
		finalPos.sub(zhijiaCenter);
		float length = finalPos.len();
		if (length < MIN_R) 	length = MIN_R;
		if (length > R)       	length = R;

		point.setRotation(seat.getRotation());
		point.setScale((length-MIN_R)*1.0f/(R-MIN_R));
		
		fly_cloud.setRotation(seat.getRotation());
		// Places the cloud 40 units along the seat's rotated up direction from the seat center.
		fly_cloud.setPosition(seat.getX()+zuoziCenter.x-fly_cloud.getWidth()/2-MathUtils.sinDeg(fly_cloud.getRotation())*40, seat.getY()+zuoziCenter.y-fly_cloud.getHeight()/2+MathUtils.cosDeg(fly_cloud.getRotation())*40);
		
		// Angles above 325 or below 90 snap to 325 with rotation 55, angles from 90 up to 215 snap
		// to 215 with rotation -55, and angles in between set rotation to angle-270. Example: a
		// pull of 130 toward 300° becomes length 110 and rotation 30.
		if (finalPos.angle() > MAX_ANGLE || (finalPos.angle() >= 0 && finalPos.angle() < 90)) {
			//right over rotated
			float centerX = zhijiaCenter.x + MathUtils.cosDeg(MAX_ANGLE)*length;
			float centerY = zhijiaCenter.y + MathUtils.sinDeg(MAX_ANGLE)*length;
			seat.setRotation(55);
			finalPos.set(centerX-zuoziCenter.x, centerY-zuoziCenter.y);
		} else if (finalPos.angle() < MIN_ANGLE && finalPos.angle() >= 90) {
			//left over rotated
			float centerX = zhijiaCenter.x + MathUtils.cosDeg(MIN_ANGLE)*length;
			float centerY = zhijiaCenter.y + MathUtils.sinDeg(MIN_ANGLE)*length;
			seat.setRotation(-55);
			finalPos.set(centerX-zuoziCenter.x, centerY-zuoziCenter.y);
		} else if (finalPos.angle() >= MIN_ANGLE && finalPos.angle() <= MAX_ANGLE) {
			seat.setRotation(finalPos.angle() - 270);	
			float centerX = zhijiaCenter.x + MathUtils.cosDeg(finalPos.angle())*length;
			float centerY = zhijiaCenter.y + MathUtils.sinDeg(finalPos.angle())*length;
			finalPos.set(centerX-zuoziCenter.x, centerY-zuoziCenter.y);
		}

		return finalPos;
	}
	
	/**
	 * Each line runs from its anchor to the matching seat end, which lies 20 units from the seat
	 * center along the seat's rotation. The line image gets that vector's length as width and its
	 * angle as rotation.
	 */
	public void  updateZuozi(){
		//get rotation of left and right lines
		leftLineVector = vl1.set(zuoziCenter)
				.sub(zuoziWidth*MathUtils.cosDeg(seat.getRotation()), zuoziWidth*MathUtils.sinDeg(seat.getRotation()))
				.add(seat.getX(), seat.getY())
				.sub(leftPoint1);//left vector of owner
		
		rightLineVector = vr1.set(zuoziCenter).add(zuoziWidth*MathUtils.cosDeg(seat.getRotation()), zuoziWidth*MathUtils.sinDeg(seat.getRotation()))
				.add(seat.getX(), seat.getY())
				.sub(rightPoint1);//right vector of owner
		
		//setLength
		leftLine.setWidth(leftLineVector.len());
		rightLine.setWidth(rightLineVector.len());
		
		leftLine.setRotation(leftLineVector.angle());
		rightLine.setRotation(rightLineVector.angle());
		
		// On the first frame of a touch, the loaded ball stops its hop animation and resets its
		// scale so it can follow the seat.
		if (isReadyForShoot&&!point.isVisible()) {
			isOnSeat = true;
			point.setVisible(true);
			shootBall.clearActions();
			shootBall.setScale(1);
		} else if(!isReadyForShoot&&point.isVisible()){
			point.setVisible(false);
		}
		
		maskImage.setRotation(seat.getRotation());
		maskImage.setPosition(seat.getX()+deltaVector2.x,seat.getY()+deltaVector2.y);

		if(isOnSeat){
			shootBall.setRotation(seat.getRotation());
			// Keeps the loaded ball 20 units along the seat's up direction from the seat center.
			shootBall.setPosition(seat.getX()+zuoziCenter.x-shootBall.getWidth()/2-MathUtils.sinDeg(shootBall.getRotation())*20, seat.getY()+zuoziCenter.y-shootBall.getHeight()/2+MathUtils.cosDeg(shootBall.getRotation())*20);
		}
		
	}
	
	public void updateLabel(){
		pumpkin_num.setText(""+Utilities.info.x_pumkin_num);
		// Centers each counter in its frame, shifted 3 left and 3 up.
		pumpkin_num.setPosition(pumpkin_kuang.getX()+(pumpkin_kuang.getWidth()-pumpkin_num.getWidth())/2-3, pumpkin_kuang.getY()+3);
		
		melon_num.setText(""+Utilities.info.x_melon_num);
		melon_num.setPosition(melon_kuang.getX()+(melon_kuang.getWidth()-melon_num.getWidth())/2-3, melon_kuang.getY()+3);
		
		potato_num.setText(""+Utilities.info.x_potato_num);
		potato_num.setPosition(potato_kuang.getX()+(potato_kuang.getWidth()-potato_num.getWidth())/2-3, potato_kuang.getY()+3);
	}
	
	/**
	 * Clears the state and releases resources as soon as the screen is left.
	 */
	@Override
	public void hide() {
		mGameState=null;
		dispose();
	}

	@Override
	public void pause() {
		// When the app is paused mid-play, the warning sound stops and the pause window opens.
		if(mGameState.isPlaying()){
			Utilities.stopSound(Assets.sound_warning);
			frontGroup.addActor(PopWindow.showPause(mGameState));
		}
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		// Saves the stored game info between disposing the stage and the background texture.
		mStage.dispose();
		Utilities.saveGameInfo();
		backTexture.dispose();
	}
}
