/*
 * Builds and runs the level-select screen: a paged, horizontally scrolling grid of level buttons,
 * a row of page-indicator dots, a back button and a top bar showing HP with a refill countdown,
 * revive count and gold. show() creates the stage and every actor, then render() acts and draws
 * the stage and refreshes the bar labels each frame from Utilities.info. Tapping an unlocked level
 * opens a level window in mapGroup. Gold taken while that window is open is held in tempGold, and
 * returnGold() adds it back when the back key closes the window. hide() disposes the stage and
 * unloads the wheel assets.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * render, updateLabel and setBackVisible use actors created in show(), so show() must run before
 * the first frame.
 */
public class CubeLevelScreen implements Screen {

	ImageFont revive_font, timeLabel; 
	MyStage mStage;
	Group mapGroup, mapTop;
	
	/**
	 * Used as lastLevel when no level should be focused, so show() leaves the pane on its first
	 * page.
	 */
	static final int INVALID = -1;
	
	Image heartBar,coinBar,reviveBar;
	ImageFont hpCount,coinCount, reviveCount;
	Image word_max;
	MyImageButton btn_back;

	/**
	 * The gold figure drawn in the bar, which lags behind Utilities.info.x_gold and catches up in
	 * updateGoldLabel.
	 */
	int current_display_gold;
	
	/**
	 * Gold removed from x_gold by updateTempGold and not yet given back; returnGold adds it back
	 * and resets it to zero.
	 */
	int tempGold;	
	int lastLevel = INVALID;
	boolean isShowStart = false;
	
	/**
	 * The constructors only store arguments; all actors are built later in show().
	 */
	public CubeLevelScreen(int lastLev, boolean showStart){
		lastLevel = lastLev;
		isShowStart = showStart;
	}

	public CubeLevelScreen(int lastLev){
		this(lastLev,false);
	}
	
	public CubeLevelScreen(){
		
		this(INVALID,false);
	}
	
	@Override
	public void render(float delta) {
		mStage.act();
		mStage.draw();
		updateLabel();
	}

	/**
	 * Needs mapTop to exist, so it is called from show() after that group is created. The three
	 * bars sit at y 740, each starting 8 px after the previous bar's right edge.
	 */
	public void initMaptop(){
		heartBar = new Image(Assets.timebar);	
		Image heart = new Image(Assets.heart);
		hpCount = new ImageFont(Assets.barNumHash, 0.8f);

		timeLabel = new ImageFont(Assets.barNumHash, 0.8f);

		hpCount.setText(""+Utilities.info.x_HP);
		heartBar.setPosition(0, 740);
		heart.setPosition(heartBar.getX() + 9, heartBar.getY() + 14);

		word_max = new Image(Assets.word_max);
		word_max.setPosition(heartBar.getX() + 63, heartBar.getY() + 21);

		reviveBar = new Image(Assets.timebar);
		Image revive = new Image(Assets.bar_revive);		
		revive_font = new ImageFont(Assets.barNumHash,  0.8f);
		MyImageButton revive_plus = new MyImageButton(Assets.bar_plus);
		reviveBar.setPosition(heartBar.getRight() + 8, heartBar.getY());
		revive.setPosition(reviveBar.getX()+9, reviveBar.getY()+17);
		revive_plus.setPosition(reviveBar.getX()+108, reviveBar.getY()+17);
		revive_plus.setAction(new MyAction(){
			@Override
			public void doSomething() {
				mapTop.addActor(new BuypropDialog(BuypropDialog.PROP_REVIVE,mapTop));
			}
		});

		coinBar = new Image(Assets.timebar);
		Image coin = new Image(Assets.bar_coin);
		coinCount = new ImageFont(Assets.barNumHash, 0.8f);

		// Starting the display at the real amount means no count-up animation when the screen
		// opens.
		current_display_gold = Utilities.info.x_gold;
		coinCount.setText(""+current_display_gold);
		coinBar.setPosition(reviveBar.getRight()+8, heartBar.getY());
		coin.setPosition(coinBar.getX()+11, coinBar.getY()+17);

		mapTop.addActor(heartBar);
		mapTop.addActor(heart);
		mapTop.addActor(word_max);
		mapTop.addActor(hpCount);
		mapTop.addActor(timeLabel);

		mapTop.addActor(reviveBar);
		mapTop.addActor(revive);
		mapTop.addActor(revive_font);
		mapTop.addActor(revive_plus);
		mapTop.addActor(coinBar);
		mapTop.addActor(coin);
		mapTop.addActor(coinCount);
	}

	public void updateLabel() {
		revive_font.setText(Utilities.info.x_revive+"");
		// The text is set before positioning so getWidth() matches the new digits, which are
		// centred on x offset 80 of the bar.
		revive_font.setPosition(reviveBar.getX()+80-revive_font.getWidth()/2, reviveBar.getY()+22);
		updateGoldLabel();
		updateTimeLabel();
	}
	
	public void setInputEnable(boolean enable) {
		// Passing null removes the stage as input processor, so no actor receives touches or keys
		// until input is enabled again.
		Gdx.input.setInputProcessor(enable ? mStage : null);
	}
	
	// counts the displayed gold up towards the actual amount
	private void updateGoldLabel(){
		// Example: display 50, gold 300. Since 50 < 200 it adds 101 to reach 151, then 252, then
		// 252 is not below 200 so it adds 1 per frame until 300. If gold falls below the display,
		// it snaps down at once.
		if(current_display_gold >= Utilities.info.x_gold) 
			current_display_gold = Utilities.info.x_gold;
		else if(current_display_gold < Utilities.info.x_gold - 100)  
			current_display_gold += 101;
		else                           
			current_display_gold += 1;

		coinCount.setText(""+current_display_gold);
		coinCount.setPosition(coinBar.getX()+84-coinCount.getWidth()/2, coinBar.getY()+22);

	}
	
	/**
	 * Starts at 1 so the first call refreshes the countdown immediately; after that, adding 0.1
	 * per call refreshes it about every ten frames.
	 */
	float timeProgress = 1;
	public void updateTimeLabel() {
		timeProgress += 0.1f;
		if(timeProgress >= 1){
			timeProgress = 0;
			int time= Utilities.scheduleHpTime();
			// HIDE_TIME swaps the countdown for the "max" word.
			if(time == Utilities.HIDE_TIME) {
				timeLabel.setVisible(false);
				word_max.setVisible(true);
			}
			else {
				timeLabel.setVisible(true);
				word_max.setVisible(false);
				timeLabel.setText(Utilities.convertTime(time));
				timeLabel.setPosition(heartBar.getX()+88-timeLabel.getWidth()/2, heartBar.getY()+23);
			}
		}
		// HP is refreshed on every call, outside the throttled block.
		hpCount.setText(""+Utilities.info.x_HP);
		hpCount.setPosition(heartBar.getX()+27-hpCount.getWidth()/2, heartBar.getY()+21);
	}
	
	public void setBackVisible(boolean visible){
		btn_back.setVisible(visible);
	}
	
	/**
	 * One heart flies from the bar icon to (x+125, y+27) in 1.5 s and hides. Half a second later
	 * the game screen for level starts. Eight copies wait hidden at that point and burst out at
	 * 1.5 s.
	 */
	public void showHeartAnim(float x, float y, final int level, final boolean doubleCoin, final boolean addedHeart){
		Image heart = new Image(Assets.start_heart);

		for(int i=0;i<8;i++){
			final Image flyheart = new Image(Assets.start_heart);
			Utilities.setCenterOrigin(flyheart);
			flyheart.setPosition(100+25+x, 0+27+y);
			flyheart.setVisible(false);
			// Copy i moves 100 px at angle i*45+90 degrees while fading over 0.5 s. For example,
			// i=0 moves (0,100) and i=2 moves (-100,0).
			flyheart.addAction(Actions.sequence(Actions.delay(1.5f,Actions.visible(true)),Actions.parallel(Actions.moveBy(100*MathUtils.cosDeg(i*45+90),100*MathUtils.sinDeg(i*45+90),0.5f,Interpolation.sineOut),Actions.alpha(0,0.5f)),Actions.removeActor()));
			mStage.addActor(flyheart);
		}

		heart.setPosition(heartBar.getX()+12, heartBar.getY()+16);
		heart.addAction(Actions.sequence(Actions.moveTo(100+25+x, 0+27+y,1.5f,Interpolation.sine),Actions.visible(false),Actions.delay(0.5f),new Action(){
			@Override
			public boolean act(float delta) {
				// Returning true ends the action after this single run.
				Aliens.mapToGame(new GameScreen(level,doubleCoin,addedHeart));
				return true;
			}
		}));
		mStage.addActor(heart);
	}
	
	public void updateTempGold(int gold) {
		// The deduction shows in the bar at once, because updateGoldLabel snaps the display down.
		Utilities.info.x_gold -= gold;
		tempGold += gold;
	}
	
	public void returnGold() {
		Utilities.info.x_gold += tempGold;
		tempGold = 0;
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		Aliens.myRequestHandler.showAd(true);
		Aliens.myRequestHandler.gameResume();
		mStage = new MyStage();
		mStage.addActor(new Image(Assets.level_bg));
		PagedScrollPane scrollPane = new PagedScrollPane();
		scrollPane.setupOverscroll(200, 2000, 2000);
		// Each page holds 12 levels, and the last page is cut at max_level. With max_level 30 this
		// gives the pages [0,12), [12,24) and [24,30).
		for (int i = 0; i < Settings.SpeNums.max_level; i += 12) {
			int top = i + 12;
			if (top > Settings.SpeNums.max_level) {
				top = Settings.SpeNums.max_level;
			}
			scrollPane.addPage(new Page(i, top));
		}
								
		scrollPane.setup();
		scrollPane.setSize(Settings.WIDTH, Settings.HEIGHT);
		scrollPane.setScrollSpeedRate(2f);
		scrollPane.setFlingTime(0.2f);
		scrollPane.setFlingStopTime(0.1f);
		
		scrollPane.setY(-40);
		
		scrollPane.validate();
		mStage.addActor(scrollPane);
				
		// Must follow the addPage loop, since the dot count is taken from the pages added.
		final Indicator indicator = new Indicator(scrollPane.childrenCount);
		scrollPane.setIndicator(indicator);
		Utilities.setScreenCenter(indicator);
		indicator.setPosition((Settings.WIDTH - indicator.getWidth()) / 2, 200);
		mStage.addActor(indicator);

		Gdx.input.setInputProcessor(mStage);

		btn_back = new MyImageButton(Assets.btn_back);
		btn_back.setAction(new MyAction(){
			@Override
			public void doSomething() {
				Aliens.mGame.setScreen(new MenuScreen());
			}		
		});
		// show() sets a second key action further down.
		mStage.setMyKeyAction(new MyStage.MyKeyAction(){
			@Override
			public void keyDownAction(int keyCode) {
				if(keyCode == Keys.BACK || keyCode == Keys.DEL)
				Aliens.mGame.setScreen(new MenuScreen());
			}
			
		});
		btn_back.setPosition(20, 100);
		mStage.addActor(btn_back);
		
		// These groups are added after the pane and back button so dialogs and the top bar draw
		// above them.
		mapGroup = new Group();
		mStage.addActor(mapGroup);
		mapTop = new Group();
		mStage.addActor(mapTop);
		
		initMaptop();
		
		if(lastLevel != INVALID){
			// Example: lastLevel 25 gives page 2 and scrollX 960; updateVisualScroll jumps there
			// without animating.
			int pageIndex = lastLevel / 12;
			scrollPane.setScrollX( pageIndex* 480);
			scrollPane.updateVisualScroll();
			if(isShowStart)
				mapGroup.addActor(PopWindow.showLevelWindow(this,lastLevel));
		}
			
		mStage.setMyKeyAction(new MyStage.MyKeyAction() {
			
			@Override
			public void keyDownAction(int keyCode) {
				// The back key closes the topmost thing first: the help dialog, then the level
				// dialog, and only then leaves to the menu.
				if (mStage.getRoot().findActor("help_dialog") != null)
					mStage.getRoot().findActor("help_dialog").remove();
				else if(mapGroup.findActor("level_dialog") != null) {
					mapGroup.findActor("level_dialog").remove();
					// Closing the level dialog refunds any gold held for it.
					returnGold();
					setBackVisible(true);
				}
				else 
					Aliens.mGame.setScreen(new MenuScreen());
			}
		});
		
		MyImageButton btn_freegold = PopWindow.getVideoButton(mStage.getRoot());
		btn_freegold.setPosition(272, 678);	

		// The free-gold video button is only shown when a video is available.
		if(Aliens.myRequestHandler.isVideoAvaiable())
			mapGroup.addActor(btn_freegold);
		
		if(Aliens.show_wheel){
			// The flag is cleared so the wheel opens only once per request.
			Aliens.show_wheel = false;
			mapGroup.addActor(PopWindow.showFortuneWheel(this));
		}
		
		Utilities.playMusic(Assets.music_background);
	}

	@Override
	public void hide() {
		// show() builds a new stage each time, so disposing here does not block a later show().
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

	/**
	 * Lays out pages side by side, 480 px apart, in one container, and snaps the scroll to a page
	 * once the user lets go.
	 */
	class PagedScrollPane extends MyScrollPane {
		private Indicator mIndicator;
		private boolean wasPanDragFling = false;
		private int childrenCount = 0;
		private Group container = new Group();

		public PagedScrollPane() {
			// No widget is given here; setup() installs the container.
			super(null);
		}

		public void setIndicator(Indicator indicator) {
			mIndicator = indicator;
		}

		public void setup() {
			setWidget(container);
		}

		public void addPages(Actor... pages) {
			for (int i = 0; i < pages.length; i++) {
				addPage(pages[i]);
			}
		}

		public void addPage(Actor page) {
			// Page n sits at x = n*480. The container widens with each page and takes its height
			// from the page just added.
			page.setX(childrenCount * 480);
			childrenCount++;
			container.addActor(page);
			container.setSize(childrenCount * 480, page.getHeight());
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// The indicator dots follow the scroll position every frame.
			if (mIndicator != null)
				mIndicator.setPosition(getIndex());

			// snap to the nearest page once panning, dragging and flinging have stopped
			if (wasPanDragFling && !isPanning() && !isDragging()
					&& !isFlinging()) {
				wasPanDragFling = false;
				scrollToPage();
			} else if (isPanning() || isDragging() || isFlinging()) {
				// This latch remembers that motion happened, so the snap runs once on the first
				// frame after it stops.
				wasPanDragFling = true;
			}
		}

		/**
		 * Returns the first page whose left half contains scrollX. Example: scrollX 700 fails 700
		 * < 240 for page 0 and passes 700 < 720 for page 1, so the index is 1.
		 */
		public int getIndex() {
			float scrollX = getScrollX();
			scrollX = MathUtils.clamp(scrollX, 0, getMaxX());

			int index = 0;
			if (childrenCount > 0) {
				for (int i = 0; i < childrenCount; ++i) {
					if (scrollX < i * 480 + 240.0) {
						index = i;
						break;
					}
				}
			}
			return index;
		}

		private void scrollToPage() {
			float scrollX = getScrollX();
			float maxX = getMaxX();
			// At either end the pane is already on a boundary, so no snap is done.
			if (scrollX >= maxX || scrollX <= 0) {
				return;
			}
			Array<Actor> pages = container.getChildren();
			float pageX = 0, pageWidth = 0;
			if (pages.size > 0) {
				for (Actor page : pages) {
					pageX = page.getX();
					pageWidth = page.getWidth();
					// Picks the first page whose midpoint lies right of scrollX; if none does, the
					// loop ends on the last page and its x is used.
					if (scrollX < (pageX + pageWidth * 0.5)) {
						break;
					}
				}
				setScrollX(pageX);
			}
		}
	}
	
	/**
	 * One page of up to 12 level buttons in a 3-by-4 grid.
	 */
	class Page extends Group
	{
		final int pageWidth = 480;
		final int pageHeight = 600;
		
		final int horizontal_margin = 20;
		final int xCount = 3;
		final int yCount = 4;
		int slotWidth,slotHeight;
		
		public Page(int start, int end){
			setSize(pageWidth, pageHeight);
			// With integer division, (480 - 40) / 3 gives slots 146 px wide, and 600 / 4 gives
			// slots 150 px high.
			slotWidth = (pageWidth - 2*horizontal_margin)/xCount;
			slotHeight = pageHeight/yCount;
			setup(start,end);
		}
		
		public void setup(int start, int end){
			for(int i=start; i<end; i++){
				// Pages start at multiples of 12, so the row count restarts on each page. Example:
				// level 13 gives row (13/3)%4 = 0 and column 1.
				int rows = (i/3)%4;
				int column = i%3;
				LevelButton levelButton = new LevelButton(i);
				levelButton.setPosition(horizontal_margin+slotWidth*column+(slotWidth-levelButton.getWidth())/2,
						pageHeight - slotHeight*rows-(slotHeight-levelButton.getHeight())/2);
				addActor(levelButton);
			}
		}
		
		public class LevelButton extends Group {
			public LevelButton(final int level){
				
				boolean isLocked;
				
				// Levels are 0-based, so an x_active_count of 0 unlocks only level 0.
				if(level <= Utilities.info.x_active_count) {
					isLocked = false;
				}
				else{
					isLocked = true;
				}
				// Index 1 is the locked texture and index 0 the unlocked one; locked buttons get
				// no number, stars or listener.
				final Image button = new Image(Assets.btn_level[isLocked ? 1 : 0]);
				Utilities.setCenterOrigin(button);
				setSize(button.getWidth(),button.getHeight());
				addActor(button);
				if(!isLocked){
					ImageFont levelFont = new ImageFont(Assets.levelNumHash,0.8f);
					// Shows the level 1-based.
					levelFont.setText(Integer.toString(level+1));
					levelFont.setTouchable(Touchable.disabled);
					levelFont.setPosition((getWidth()-levelFont.getWidth())/2-5, 25);
					addActor(levelFont);

					int starNum = Utilities.info.levInfo[level].starNum;

					for(int i=0;i<3;i++){
						Image star;
						// The first starNum stars use the earned texture level_star[0] and the
						// rest use level_star[1].
						if(i<starNum) {
							star = new Image(Assets.level_star[0]);
						}
						else { 
							star = new Image(Assets.level_star[1]);
						}
						Utilities.setCenterOrigin(star);
						// The rotations of 30, 0 and -30 degrees with heights 80, 95 and 80 fan
						// the three stars into an arch.
						star.setRotation(30-i*30);
						star.setPosition(i*(star.getWidth()-5)-10, (i%2>0)?95:80);
						addActor(star);
					}
					addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x ,float y) {
							// The button grows for 0.1 s and shrinks back for 0.1 s; the click
							// sound and the level window only come after this pulse.
							button.addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f,0.1f,Interpolation.sine),Actions.scaleBy(-0.1f, -0.1f,0.1f,Interpolation.sine),new Action(){
								@Override
								public boolean act(float delta) {
									Utilities.playSound(Assets.sound_click);							
									mapGroup.addActor(PopWindow.showLevelWindow(CubeLevelScreen.this,level));
									return true;
								}
							}));
						}
					});
				}
			}
		}
	}
	
	/**
	 * One dot per page, spaced the dot width plus 10 px apart; the dot at current uses the active
	 * texture.
	 */
	class Indicator extends Group {
		final int space = 10;
		int current = 0;

		ArrayList<Image> dots = new ArrayList<Image>();
		TextureRegion inactived = new TextureRegion(Assets.indicator[0]);
		TextureRegion actived = new TextureRegion(Assets.indicator[1]);

		public Indicator(int count) {
			setSize(count * (inactived.getRegionWidth() + space),
					inactived.getRegionHeight());
			for (int i = 0; i < count; ++i) {
				Image image;
				if (i == current)
					image = new Image(actived);
				else
					image = new Image(inactived);
				image.setX(i * (inactived.getRegionWidth() + space));
				dots.add(image);
				addActor(image);
			}
		}

		/**
		 * This int overload is separate from Actor's float setPosition. It swaps textures only
		 * when the index changes, and index must be between 0 and the dot count minus one, or
		 * dots.get throws.
		 */
		public void setPosition(int index) {
			if (index != current) {
				dots.get(current).setDrawable(
						new TextureRegionDrawable(inactived));
				current = index;
				dots.get(current)
						.setDrawable(new TextureRegionDrawable(actived));
			}
		}
	}
}
