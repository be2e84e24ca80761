/*
 * Shows the scrollable level map with HP, revive and gold counters and a back button, and moves on
 * to a game screen after a heart animation. show builds a fresh stage each time with two groups:
 * the scroll pane holding the route, and an overlay group for the bars. Each render advances the
 * stage and then refreshes the labels from the shared player info. Gold spent in the level dialog
 * is taken from the player right away and tracked in tempGold, and returnGold refunds it when the
 * dialog is closed with the back key. hide disposes the stage and unloads the wheel atlas, so show
 * must run again before the next render.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class MapScreen implements Screen {
	MyStage mStage;
	Group mapGroup, mapTop;
	Image heartBar, word_max;
	ImageFont hpCount, timeLabel;
	/**
	 * Starts at 1 so that the first updateTimeLabel call refreshes the HP timer right away.
	 */
	float timeProgress=1;
	Image reviveBar;
	ImageFont reviveCount,revive_font;
	Image coinBar;
	ImageFont coinCount;
	/**
	 * current_display_gold is the gold value shown while the counter animates toward the real
	 * amount. tempGold holds gold spent but not yet committed.
	 */
	int current_display_gold,tempGold;
	static final int INVALID = -1;
	/**
	 * INVALID means no level was passed in.
	 */
	int mLevel=INVALID;
	MyImageButton btn_back;
	boolean show_level=false;

	public MapScreen() {
	}
	public MapScreen(int level){
		this.mLevel=level;
	}
	public MapScreen(int level,boolean showlevel){
		this.mLevel=level;
		this.show_level=showlevel;
	}
	


	@Override
	public void render(float delta) {
		mStage.act();
		mStage.draw();
		updateLabel();
	}

	@Override
	public void resize(int width, int height) {
	
		
	}

	@Override
	public void show() {
		mStage = new MyStage();
		Aliens.myRequestHandler.gameResume();
		// Input stays off when a level is being shown, because the input processor is set to null.
		setInputEnable(!show_level);
		mapGroup = new Group();
		mapTop = new Group();
		mStage.addActor(mapGroup);
		mStage.addActor(mapTop);
		RouteLine mapRoute = new RouteLine(this,show_level);

		// Offsets the scroll by half the screen height so that the current level is centred
		// vertically.
		float y = mapRoute.currentY - Settings.HEIGHT / 2;// 自动将滚轮定位到当前关卡
		ScrollPane scrollPane = new ScrollPane(mapRoute);
		scrollPane.setOverscroll(false, false);
		scrollPane.setScrollbarsOnTop(true);
		scrollPane.setSize(Settings.WIDTH, Settings.HEIGHT);
		// Lays out the pane before setting the scroll. updateVisualScroll then jumps straight
		// there instead of scrolling smoothly.
		scrollPane.validate();
		scrollPane.setScrollY(y);
		scrollPane.updateVisualScroll();
		mapGroup.addActor(scrollPane);

		initMaptop();
		
		btn_back = new MyImageButton(Assets.btn_back);
		btn_back.setAction(new MyAction() {

			@Override
			public void doSomething() {
				Aliens.mGame.setScreen(new MenuScreen());
			}

		});
		btn_back.setPosition(0, 1010 - 760);
		mapTop.addActor(btn_back);
		
		mStage.setMyKeyAction(new MyStage.MyKeyAction() {
			
			@Override
			public void keyDownAction(int keyCode) {
				// The back key closes the topmost overlay first: the help dialog, then the level
				// dialog (which refunds escrowed gold and shows the back button again), and
				// otherwise returns to the menu.
				if(mStage.getRoot().findActor("help_dialog")!=null){
					mStage.getRoot().findActor("help_dialog").remove();
				}else if(mapTop.findActor("level_dialog")!=null){
					mapTop.findActor("level_dialog").remove();
					returnGold();
					setBackVisible(true);
				}else{
					Aliens.mGame.setScreen(new MenuScreen());
				}
				
			}
		});
		if(Aliens.show_wheel){
			Aliens.show_wheel=false;
		}

		Utilities.playMusic(Assets.music_background);
	}

	public void initMaptop() {
		heartBar = new Image(Assets.timebar);
		Image heart = new Image(Assets.heart);
		hpCount = new ImageFont(Assets.levelNumHash,0.8f);
		timeLabel = new ImageFont(Assets.barNumHash,0.8f);
		hpCount.setText("" + Utilities.info.x_HP);
		heartBar.setPosition(0, 1010 - 270);
		heart.setPosition(heartBar.getX() + 9, heartBar.getY() + 14);

		word_max = new Image(Assets.word_max);
		word_max.setPosition(heartBar.getX() + 63, heartBar.getY() + 21);
		
		reviveBar = new Image(Assets.timebar);
		Image revive = new Image(Assets.bar_revive);
		revive_font = new ImageFont(Assets.barNumHash,0.8f);
		MyImageButton revive_plus = new MyImageButton(Assets.bar_plus);
		reviveBar.setPosition(heartBar.getRight() + 8, heartBar.getY());
		revive.setPosition(reviveBar.getX() + 9, reviveBar.getY() + 17);
		revive_plus.setPosition(reviveBar.getX() + 108, reviveBar.getY() + 17);
		revive_plus.setAction(new MyAction(){
			@Override
			public void doSomething() {
				mapTop.addActor(new BuypropDialog(BuypropDialog.PROP_REVIVE, mapTop));
			}
		});
		
		
		coinBar = new Image(Assets.timebar);
		Image coin = new Image(Assets.bar_coin);
		coinCount = new ImageFont(Assets.barNumHash,0.8f);
		current_display_gold = Utilities.info.x_gold;
		coinCount.setText("" + current_display_gold);
		coinBar.setPosition(reviveBar.getRight() + 8, heartBar.getY());
		coin.setPosition(coinBar.getX() + 11, coinBar.getY() + 17);
		
		// The order of addition sets the drawing order, so each icon and label draws over its bar.
		mapTop.addActor(heartBar);//1
		mapTop.addActor(heart);//2
		mapTop.addActor(word_max);//3
		mapTop.addActor(hpCount);//4
		mapTop.addActor(timeLabel);//5
		mapTop.addActor(reviveBar);//6
		mapTop.addActor(revive);//7
		mapTop.addActor(revive_font);//8
		mapTop.addActor(revive_plus);//9
		mapTop.addActor(coinBar);//10
		mapTop.addActor(coin);//11
		mapTop.addActor(coinCount);//12
	}

	public void updateLabel() {
		revive_font.setText(Utilities.info.x_revive+"");
		// Centres the text on a point 80 units into the revive bar.
		revive_font.setPosition(reviveBar.getX() + 80-revive_font.getWidth()/2, reviveBar.getY() + 22);
		
		updateGoldLabel();
		updateTimeLabel();
	}

	public void setInputEnable(boolean enable) {
		Gdx.input.setInputProcessor(enable ? mStage : null);
	}

	private void updateGoldLabel() {
		// Counts the display toward the real gold. It adds 101 per frame while more than 100
		// short, then 1 per frame, and snaps down at once when the real gold is lower. For
		// example, going from 1000 to 1250 gives 1101, then 1202, then 48 steps of 1.
		if (current_display_gold >= Utilities.info.x_gold) {
			current_display_gold = Utilities.info.x_gold;
		} else if (current_display_gold < Utilities.info.x_gold - 100) {
			current_display_gold += 101;
		} else {
			current_display_gold += 1;
		}
		coinCount.setText("" + current_display_gold);
		coinCount.setPosition(coinBar.getX() + 84-coinCount.getWidth()/2, coinBar.getY() + 22);
	}

	public void updateTimeLabel() {
		// With a step of 0.1, the timer text is recomputed about every tenth frame. HP is updated
		// every frame.
		timeProgress += 0.1f;
		if (timeProgress >= 1) {
			timeProgress = 0;
			int time = Utilities.scheduleHpTime();
			
			// HIDE_TIME shows the max label in place of the countdown.
			if(time==Utilities.HIDE_TIME){
				timeLabel.setVisible(false);
				word_max.setVisible(true);
			}else{
				timeLabel.setVisible(true);
				word_max.setVisible(false);
				timeLabel.setText(Utilities.convertTime(time));
				timeLabel.setPosition(heartBar.getX() + 88-timeLabel.getWidth()/2, heartBar.getY() + 23);
			}
		}
		hpCount.setText(Utilities.info.x_HP+"");
		hpCount.setPosition(heartBar.getX()+24-hpCount.getWidth()/2, heartBar.getY() + 20);
	
	}
	
	public void setBackVisible(boolean visible){
		btn_back.setVisible(visible);
	}
	public void showHeartAnim(float x,float y, final int level,final boolean doubleCoin, final boolean addedHeart) {
		Image heart = new Image(Assets.start_heart);
		// Eight hearts start 90° apart from each other by 45° steps, from straight up. Each stays
		// hidden for 1.5 s, which is the main heart's flight time, then moves 100 units outward
		// while fading over 0.5 s.
		for(int i=0;i<8;i++){
			Image flyheart = new Image(Assets.start_heart);
			Utilities.setCenterOrigin(flyheart);
			flyheart.setPosition(x+125,y+27);
			flyheart.setVisible(false);
			flyheart.addAction(Actions.sequence(
			Actions.delay(1.5f,Actions.visible(true)),
			Actions.parallel(Actions.moveBy(100*MathUtils.cosDeg(i*45+90), 100*MathUtils.sinDeg(i*45+90), 0.5f, Interpolation.sineOut),Actions.alpha(0, 0.5f)),
			Actions.removeActor()));
			mStage.addActor(flyheart);
		}
		heart.setPosition(heartBar.getX()+12, heartBar.getY()+16);
		// The heart flies from the HP bar to the level button in 1.5 s, hides, waits 0.5 s, then
		// switches to the game screen. The custom action returns true, so it runs once.
		heart.addAction(Actions.sequence(
				Actions.moveTo(x+125,y+27,1.5f,Interpolation.sine),
				Actions.visible(false),Actions.delay(0.5f),
				new Action(){

					@Override
					public boolean act(float delta) {
						Aliens.mapToGame(new GameScreen(level,doubleCoin,addedHeart));
						return true;
					}
					
				}
				));
		mStage.addActor(heart);
	}
	/**
	 * Takes the price from the player at once and holds it in tempGold. For example, prices of 50
	 * and 100 leave tempGold at 150.
	 */
	public void updateTempGold(int price){
		Utilities.info.x_gold-=price;
		tempGold+=price;
	}
	/**
	 * Refunds all held gold and resets tempGold to 0.
	 */
	public void returnGold(){
		Utilities.info.x_gold+=tempGold;
		tempGold=0;
	}

	@Override
	public void hide() {
		// The stage is disposed here, so a hidden screen needs show to rebuild it.
		dispose();
		Assets.disposeAtlas(Assets.wheelAtlas);
		Assets.unload("wheel.txt");
	}

	@Override
	public void pause() {
		Utilities.pauseMusic(Assets.music_background);
		Utilities.stopSound(Assets.sound_wheel);
	}

	@Override
	public void resume() {
		Utilities.playMusic(Assets.music_background);
	}

	@Override
	public void dispose() {
		mStage.dispose();
		Utilities.pauseMusic(Assets.music_background);
	}
}
