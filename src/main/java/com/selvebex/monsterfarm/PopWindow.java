/*
 * Builds the game's scene2d pop-up windows: end-of-game and pause dialogs, the level-start window,
 * the daily reward, and small confirm, skip, no-gold, no-HP, help and unlock notices. Each method
 * assembles a Group of images and buttons, usually with the actor from Utilities.getZhezhao()
 * added first so it draws beneath the rest. The result dialogs start above the screen and run
 * Utilities.getFallActions. A one-shot Action queued after the fall then adds the coin and revive
 * bars and the control buttons. The methods read and change shared progress in Utilities.info
 * (gold, HP, active level count, unlock flags), and some write it to Settings.prefs and flush. The
 * control buttons route to other screens or to the nested dialogs.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selvebex.monsterfarm.GameScreen.GameState;

public class PopWindow
{

	/**
	 * Returns a free-coin button that pulses forever. Clicking it adds the showWatchVideo window
	 * to parent_group and passes the button along, so that window can remove it once a video is
	 * available.
	 */
	public static MyImageButton getVideoButton(final Group parent_group)
	{
		final MyImageButton btn_freegold=new MyImageButton(Assets.btn_freecoin);
		// With the origin at the center, the pulse scales around the middle instead of the
		// bottom-left corner.
		Utilities.setCenterOrigin(btn_freegold);
		// One cycle is +0.2 (0.1s), -0.2 (0.1s), a 0.2s gap, the same pulse again, then a 2s rest,
		// 2.6s in all. Each cycle nets zero scale change, so the scale never drifts over repeats.
		btn_freegold.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.2f, 0.2f,0.1f),
			Actions.scaleBy(-0.2f, -0.2f,0.1f,Interpolation.sineOut),Actions.delay(0.2f),
			Actions.scaleBy(0.2f, 0.2f,0.1f),
			Actions.scaleBy(-0.2f, -0.2f,0.1f,Interpolation.sineOut),
			
			Actions.delay(2f))));
		btn_freegold.setAction(new MyAction(){
			@Override
			public void doSomething() {
				parent_group.addActor(showWatchVideo(btn_freegold));
			}
		});
		return btn_freegold;
	}
	
	
	
	/**
	 * Returns the container; the caller attaches it. The close button plays the scale-down
	 * animation and only then removes the container. The watch button closes the window and
	 * removes freeCoinBtn only when a video is available, but it calls playVideoAd in both cases.
	 */
	public static Group showWatchVideo(final MyImageButton freeCoinBtn) {
		final Group container=new Group();
		container.addActor(Utilities.getZhezhao());
		final Group bgGroup=new Group();
		Image bg=new Image(Assets.bg_revive);
		// bgGroup must be sized to the background before setScreenCenter and setCenterOrigin,
		// because both work from the group's width and height; at size zero it would center as a
		// point and scale around its corner.
		bgGroup.setSize(bg.getWidth(), bg.getHeight());
		Utilities.setScreenCenter(bgGroup);
		Utilities.setCenterOrigin(bgGroup);
	
	
		
		bgGroup.addActor(bg);
		MyImageButton btn_close=new MyImageButton(Assets.btn_close);
		// Puts the close button flush with the background's top-right corner, in bgGroup
		// coordinates.
		btn_close.setPosition(bg.getRight()- btn_close.getWidth(), bg.getTop()-btn_close.getHeight());

		btn_close.setAction(new MyAction(){

			@Override
			public void doSomething() {
				// removeActor(container) runs only after the scale-down finishes, so the shrink
				// stays visible. The removal targets the outer container, so the actor from
				// getZhezhao goes too.
				bgGroup.addAction(Actions.sequence(getWindowScaleDownAction(),Actions.removeActor(container)));
			}

		});
		bgGroup.addActor(btn_close);
		
		
		Image word_watch=new Image(Assets.word_watch);
		word_watch.setPosition(6, 130);
		bgGroup.addActor(word_watch);
		
		MyImageButton btn_watch=new MyImageButton(Assets.btn_watch);
		btn_watch.setAction(new MyAction(){

			@Override
			public void doSomething() {
				// With no video available, the window and the free-coin button both stay on
				// screen.
				if(Aliens.myRequestHandler.isVideoAvaiable()){
					freeCoinBtn.remove();
					container.remove();
				}
				Aliens.myRequestHandler.playVideoAd();
			}
		});
		btn_watch.setPosition(119, 46);
		bgGroup.addActor(btn_watch);
		
		// getWindowScaleUpAction snaps the scale to 0.1 first, so the window pops open from nearly
		// nothing wherever its scale started.
		bgGroup.addAction(getWindowScaleUpAction());
		container.addActor(bgGroup);
		return container;
		
	}
	/**
	 * Grows to 1.2 over 0.2s, then scales by -0.2 over 0.1s. Because the first step is absolute,
	 * it always ends at scale 1.0.
	 */
	public static Action getWindowShowAction()
	{
		return Actions.sequence(Actions.scaleTo(1.2f, 1.2f,0.2f,Interpolation.sineIn),Actions.scaleBy(-0.2f, -0.2f,0.1f,Interpolation.sineOut));
	}
	
	public static Action getWindowScaleUpAction() {
		// Snaps to 0.1, grows to 1.2 in 0.2s, then settles by -0.2 to 1.0 in 0.1s.
		return Actions.sequence(Actions.scaleTo(0.1f, 0.1f),Actions.scaleTo(1.2f, 1.2f,0.2f,Interpolation.sine),Actions.scaleBy(-0.2f, -0.2f,0.1f,Interpolation.sine));
	}
	public static Action getWindowScaleDownAction() {
		// Swells to 1.2 in 0.1s, then scales by -1.2 over 0.25s, ending at scale 0. The actor is
		// invisible but still attached, so callers add a removal step after it.
		return Actions.sequence(Actions.scaleTo(1.2f, 1.2f,0.1f,Interpolation.sineOut),Actions.scaleBy(-1.2f, -1.2f,0.25f,Interpolation.sineIn));
	}
	
	
	/**
	 * Stops the game music and the warning loop, then plays the fail sound. In arcade mode it
	 * shows the ordinal level and saves killed_monster as the arcade score. The returned dialog is
	 * not yet attached. When the fall ends, it shows the ad, reports GAME_FAIL with the story
	 * level and adds the bars and control buttons.
	 */
	public static Group showGameOver(final GameState gameState) {

		Utilities.stopMusic(Assets.music_game);
		Utilities.stopSound(Assets.sound_warning);
		Utilities.playSound(Assets.sound_fail);
		
		final Group dialog=new Group();
		
		final Group inner_dialog=new Group();
		Image bg_dialog=new Image(Assets.bg_success);
		// inner_dialog takes the background's size so the centering at 114, 122 and 128 can use
		// its width.
		inner_dialog.setSize(bg_dialog.getWidth(), bg_dialog.getHeight());
		Image game_over=new Image(Assets.game_over);
		game_over.setPosition((bg_dialog.getWidth()-game_over.getWidth())/2, 120);
		inner_dialog.addActor(bg_dialog);
		inner_dialog.addActor(game_over);
		
		if(gameState.isArcadeMode())
		{
			ImageFont levelFont=new ImageFont(Assets.barNumHash, 0.7f);
			// getNumString supplies the ordinal; for arcade_level 3 it returns "3rd".
			levelFont.setText("The "+getNumString(gameState.arcade_level)+"level");
			levelFont.setPosition((bg_dialog.getWidth()-levelFont.getWidth())/2, 90);
			inner_dialog.addActor(levelFont);
			saveScore(gameState.killed_monster,gameState.getGameMode());
		}
		// showMonsterAndCoin credits this game's coins to gold here, before the fall. The coin bar
		// added after the fall therefore already includes them.
		showMonsterAndCoin(gameState,inner_dialog);
		
		// Centered horizontally and placed with its bottom at the top edge of the screen.
		// getFallActions receives the dialog height and 0.1f.
		inner_dialog.setPosition((Settings.WIDTH-inner_dialog.getWidth())/2, Settings.HEIGHT);
		// The inline Action returns true, so it runs once and then the sequence completes. Ads,
		// bars and buttons appear only after the fall has played out.
		inner_dialog.addAction(Actions.sequence(Utilities.getFallActions(inner_dialog.getHeight(),0.1f),new Action(){

			@Override
			public boolean act(float delta) {
				Aliens.myRequestHandler.showAd(true);
				Aliens.myRequestHandler.gamePause(Settings.GAME_FAIL,gameState.story_level);
				// Bars and buttons go on the outer dialog, not inner_dialog, so they take no part
				// in inner_dialog's movement.
				showCoinAndReviveBar(gameState,dialog);
				showControlButton(gameState,dialog);
				return true;
			}
			
		}));
		
		// scene2d draws children in the order they were added. This actor is added before
		// inner_dialog, so it sits underneath; the bars and buttons added after the fall draw on
		// top.
		dialog.addActor(Utilities.getZhezhao());
		dialog.addActor(inner_dialog);
		
		return dialog;
	}
	
	/**
	 * Only story levels 0, 5, 10, 15, 20, 25, 30, 65 and 80 have an intro image; any other level
	 * returns without pausing. Once shown, the game stays paused until bg_group is tapped. The
	 * listener is on bg_group only, so taps outside it do not close the intro.
	 */
	public static void showMonsterIntro(final GameState gameState,final Group root) {
		final Image word;
		switch(gameState.story_level)
		{
		case 0:
			word=new Image(Assets.word_yellow);
			
			break;
		case 5:
			word=new Image(Assets.word_boom);
			break;
			
		case 10:
			word=new Image(Assets.word_bigmonster);
			break;
			
		case 15:
			word=new Image(Assets.word_blue);
			break;
			
		case 20:
			word=new Image(Assets.word_shy);
			break;
			
		case 25:
			word=new Image(Assets.word_ghost);
			break;
			
		case 30:
			word=new Image(Assets.word_swarm);
			break;
		case 65:
			word=new Image(Assets.word_cloud);
			break;
			
		case 80:
			word=new Image(Assets.word_blackhole);
			break;
		default:
			word=null;
			break;
		}
		if(word!=null)
		{
			// Set before the window appears; it is cleared only by the click listener below.
			gameState.isPause=true;
			final Image bg_revive=new Image(Assets.bg_revive);
			final Group container=new Group();
			container.addActor(Utilities.getZhezhao());
			Group bg_group=new Group();
			bg_group.setSize(bg_revive.getWidth(), bg_revive.getHeight());
			bg_group.addActor(bg_revive);
			Utilities.setScreenCenter(bg_group);
			
			// Only y is set, so the image sits at x 0 inside bg_group.
			word.setY(85);
			bg_group.addActor(word);
			container.addActor(bg_group);
			root.addActor(container);
			
			bg_group.addListener(new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x, float y) {
					gameState.isPause=false;
					container.remove();
					// clear() after remove() drops the container's children, listeners and
					// actions.
					container.clear();
				}
				
			});
			
		}
		
	}



	/**
	 * Picks the suffix from the last digit only and puts the remaining digits in front only when
	 * they are nonzero. For 21: afterNum 1, preNum 2, giving "21st". For 7: "7th". For 0: "0th".
	 * There is no trailing space.
	 */
	public static String getNumString(int num)
	{
		int afterNum=num%10;
		int preNum=num/10;
		String afterString;
		switch(afterNum)
		{
		case 1:
			afterString="st";
			break;
		case 2:
			afterString="nd";
			break;
		case 3:
			afterString="rd";
			break;
		default:
			afterString="th";
			break;
		}
		String preString="";
		if(preNum!=0)
		{
			preString+=preNum;
		}
		return preString+afterNum+afterString;
	}
	
	/**
	 * Creates every possible button in one row at y -100. Each slides up 300 to y 200 with a
	 * squash. Exit, rank and replay are always added. The slot after replay gets, in priority
	 * order, next, resume, or in quest mode skip or its disabled image. Outside quest mode with no
	 * pause and no next, the slot stays empty.
	 */
	public static void showControlButton(final GameState gameState,final Group group)
	{
		
	
		int firstX,distance;
		// Quest mode or pause, the cases that can fill the fourth slot, use a start of 30 and a
		// gap of 20. Other end screens hold three buttons and spread them with 70 and 40.
		if(gameState.isQuestMode()||gameState.isPause)
		{
			firstX=30;
			distance=20;	
		}
		else
		{
			firstX=70;
			distance=40;
		}
		MyImageButton btn_exit=new MyImageButton(Assets.btn_exit);
		MyImageButton btn_rank=new MyImageButton(Assets.btn_rank);
		MyImageButton btn_replay=new MyImageButton(Assets.btn_replay);
		MyImageButton btn_next=new MyImageButton(Assets.btn_next);
		MyImageButton btn_skip=new MyImageButton(Assets.btn_skip);
		Image skip=new Image(Assets.btn_skip[2]);
		MyImageButton btn_resume=new MyImageButton(Assets.btn_resume);
		
		
		btn_exit.setPosition(firstX, -100);
		btn_rank.setPosition(btn_exit.getRight()+distance, btn_exit.getY());
		btn_replay.setPosition(btn_rank.getRight()+distance, btn_exit.getY());
		btn_next.setPosition(btn_replay.getRight()+distance, btn_exit.getY());
		// Skip, the disabled skip image and resume share next's x, because at most one of these
		// four is added.
		btn_skip.setPosition(btn_next.getX(), btn_exit.getY());
		skip.setPosition(btn_next.getX(), btn_exit.getY());
		btn_resume.setPosition(btn_next.getX(), btn_exit.getY());
		
		// A bottom-center origin keeps each button's bottom edge fixed while getMoveupAction
		// squashes and stretches it.
		btn_exit.setOrigin(btn_exit.getWidth()/2,0);
		btn_rank.setOrigin(btn_rank.getWidth()/2,0);
		btn_replay.setOrigin(btn_replay.getWidth()/2,0);
		btn_next.setOrigin(btn_next.getWidth()/2, 0);
		btn_skip.setOrigin(btn_skip.getWidth()/2, 0);
		skip.setOrigin(skip.getWidth()/2, 0);
		btn_resume.setOrigin(btn_resume.getWidth()/2,0);
		
		
		// Each button ends at -100 + 300 = 200.
		btn_rank.addAction(getMoveupAction(300));
		btn_exit.addAction(getMoveupAction(300));
		btn_replay.addAction(getMoveupAction(300));
		btn_next.addAction(getMoveupAction(300));
		btn_skip.addAction(getMoveupAction(300));
		skip.addAction(getMoveupAction(300));
	
		btn_resume.addAction(getMoveupAction(300));
		
		
		
		
		btn_exit.setAction(new MyAction(){
			@Override
			public void doSomething() {
				// A paused quest asks for confirmation first. A finished quest (success or game
				// over) returns to the level map for that level. Every other case goes to the
				// menu.
				if(gameState.isPause&&gameState.isQuestMode())
				{
					showExitConfirm(group,gameState.story_level);
				}
				else
				{
					if((gameState.isSuccess||gameState.isGameOver)&&gameState.isQuestMode())
					{
						Aliens.gameToMap(new CubeLevelScreen(gameState.story_level));
					}
					else
					Aliens.gameToMenu(new MenuScreen());
				}
			}
			
		});
		
		btn_rank.setAction(new MyAction(){

			@Override
			public void doSomething() {
				// Picks the leaderboard by mode. Quest and any other mode fall back to
				// Settings.LEADERBOARDS.
				if(gameState.isZenMode())
				{
					Aliens.myRequestHandler.signIn(Settings.LEADERBOARD_ZEN);
				}
				else if(gameState.isArcadeMode())
				{
					Aliens.myRequestHandler.signIn(Settings.LEADERBOARD_ARCADE);
				}
				else
					Aliens.myRequestHandler.signIn(Settings.LEADERBOARDS);
			
				
			}
			
			
		});
		
		btn_replay.setAction(new MyAction(){

			@Override
			public void doSomething() {
				if(gameState.isQuestMode())
				{
					// Replaying a quest level costs one HP. If updateHpCount fails, it opens the
					// no-HP dialog on group and the screen stays.
					if(updateHpCount(-1, group))
						Aliens.mGame.setScreen(new GameScreen(Settings.QUEST_MODE,gameState.story_level));
				}
				else
					
					Aliens.mGame.setScreen(new GameScreen(gameState.getGameMode()));
				
			}
			
		});
	
		
		
		btn_next.setAction(new MyAction(){

			@Override
			public void doSomething() {
				// Goes to the level map for the next level index, story_level + 1.
				Aliens.gameToMap(new CubeLevelScreen(gameState.story_level+1,true));
			}
			
		});
		
		
		
		btn_skip.setAction(new MyAction(){

			@Override
			public void doSomething() {
				showSkipDialog(group,gameState.story_level);
			}
			
		});
		

		
		btn_resume.setAction(new MyAction(){

			@Override
			public void doSomething() {
				// Undoes showPause: hides the ad, resumes, restarts the music and clears isPause.
				// The warning loop that showPause stopped restarts only at 1 HP. Removing group
				// closes the whole pause window.
				Aliens.myRequestHandler.showAd(false);
				Aliens.myRequestHandler.gameResume();
				Utilities.playMusic(Assets.music_game);
				gameState.isPause=false;
				if(gameState.current_hp==1)
					Utilities.loopSound(Assets.sound_warning);
				group.remove();
			}
			
		});
		
	
		group.addActor(btn_exit);
		group.addActor(btn_rank);
		group.addActor(btn_replay);
		// Next takes precedence. Resume appears only when there is no next, and skip only when
		// neither applies and the mode is quest.
		if(showNextButton(gameState))
		group.addActor(btn_next);
		else if(gameState.isPause)
			group.addActor(btn_resume);
		else if(gameState.isQuestMode())
		{
			if(showSkipButton(gameState))
				group.addActor(btn_skip);
			else
				group.addActor(skip);
		}

	}


	/**
	 * Adds a confirmation to parent. Close removes only this group. Exit goes to the level map for
	 * current_level. bg_dialog is a sibling, not a container, so the text and buttons are offset
	 * by its x and y explicitly.
	 */
	public static void showExitConfirm(final Group parent,final int current_level) {
		final Group group=new Group();
		group.addActor(Utilities.getZhezhao());
		Image bg_dialog=new Image(Assets.bg_revive);
		Utilities.setScreenCenter(bg_dialog);
		
		Image word_exitconfirm=new Image(Assets.word_exitconfirm);
		word_exitconfirm.setPosition(bg_dialog.getX()+(bg_dialog.getWidth()-word_exitconfirm.getWidth())/2, bg_dialog.getY()+110);
		
		MyImageButton btn_close=new MyImageButton(Assets.btn_close);
		btn_close.setPosition(bg_dialog.getRight()-btn_close.getWidth(), bg_dialog.getTop()-btn_close.getHeight());
		btn_close.setAction(MyAction.removeActor(group));
		
		MyImageButton btn_exit=new MyImageButton(Assets.exit);
		btn_exit.setAction(new MyAction(){

			@Override
			public void doSomething() {
				Aliens.gameToMap(new CubeLevelScreen(current_level));
			}
			
		});
		btn_exit.setPosition(bg_dialog.getX()+(bg_dialog.getWidth()-btn_exit.getWidth())/2, bg_dialog.getY()+20);
		group.addActor(bg_dialog);
		group.addActor(word_exitconfirm);
		group.addActor(btn_close);
		group.addActor(btn_exit);
		parent.addActor(group);
		
	}


	/**
	 * The cost comes from Utilities.getSkipGold(level). Buying deducts the gold, sets the active
	 * level count to level + 1 and goes to the map at that level. Short of gold, a no-gold dialog
	 * is added to parent; it draws above this one, which stays open.
	 */
	public static void showSkipDialog(final Group parent,final int level) {
		final Group group=new Group();
		group.addActor(Utilities.getZhezhao());
		Image bg_dialog=new Image(Assets.bg_revive);
		Utilities.setScreenCenter(bg_dialog);
		// Replaces the vertical centering from setScreenCenter with a fixed y of 310, while
		// keeping the horizontal centering.
		bg_dialog.setY(310);
		
	
		Image word_skip=new Image(Assets.word_skip);
		word_skip.setPosition(bg_dialog.getX()+(bg_dialog.getWidth()-word_skip.getWidth())/2, bg_dialog.getY()+140);
		
		ImageFont skipCost=new ImageFont(Assets.propnumHash, 0.8f);
		final int costGold=Utilities.getSkipGold(level);
		skipCost.setText(""+costGold);
		// The cost number sits at a fixed offset of 190, 176 from the background's corner.
		skipCost.setPosition(bg_dialog.getX()+190,bg_dialog.getY()+176);
		
		MyImageButton btn_close=new MyImageButton(Assets.btn_close);
		btn_close.setPosition(bg_dialog.getRight()-btn_close.getWidth(), bg_dialog.getTop()-btn_close.getHeight());
		btn_close.setAction(MyAction.removeActor(group));
		
		MyImageButton btn_ok=new MyImageButton(Assets.btn_buy);
		btn_ok.setAction(new MyAction(){

			@Override
			public void doSomething() {
				if(Utilities.info.x_gold>=costGold)
				{
					Utilities.info.x_gold-=costGold;
					Utilities.info.x_active_count=level+1;
					Aliens.gameToMap(new CubeLevelScreen(level+1));
					group.remove();
					group.clear();
				}
				else
				{
					showNoGoldDialog(parent);
				}
			}
			
		});
		
		btn_ok.setPosition(bg_dialog.getX()+(bg_dialog.getWidth()-btn_ok.getWidth())/2, bg_dialog.getY()+40);
		
		group.addActor(bg_dialog);
		group.addActor(word_skip);
		group.addActor(skipCost);
		group.addActor(btn_close);
		group.addActor(btn_ok);
		parent.addActor(group);
		
		

		
	}


	/**
	 * True in quest mode after a success, or after a game over on a level already below the active
	 * count. Example: story_level 4 and x_active_count 7 still shows next after failing.
	 */
	public static boolean showNextButton(GameState gameState)
	{
		return gameState.isQuestMode()&&(gameState.isSuccess||(gameState.isGameOver&&gameState.story_level<Utilities.info.x_active_count));
	}
	
	public static boolean showSkipButton(GameState gameState)
	{
		// True only after failing the frontier level (story_level equal to x_active_count) when
		// that level is at least 10 and the count is below 99. Example: failing level 12 with a
		// count of 12 offers skip; failing level 8 gets the disabled image.
		return gameState.isGameOver&&gameState.story_level==Utilities.info.x_active_count&&gameState.story_level>=10&&Utilities.info.x_active_count<99;
	}
	

	
	/**
	 * Rises by height over 0.2s, then wobbles for 0.25s. The x scale changes by -0.2, +0.3, -0.1
	 * and the y scale by +0.2, -0.3, +0.1. Both sum to zero, so the actor ends at its starting
	 * scale.
	 */
	public static Action getMoveupAction(int height)
	{
		return Actions.sequence(Actions.moveBy(0, height,0.2f,Interpolation.sineIn),Actions.scaleBy(-0.2f, 0.2f,0.1f),
				Actions.scaleBy(0.3f, -0.3f,0.1f),Actions.scaleBy(-0.1f, 0.1f,0.05f));
	}
	
	/**
	 * Handles only zen and arcade modes; any other mode does nothing. A score is stored, flushed
	 * and submitted only when it is strictly greater than the saved best.
	 */
	public static void saveScore(int score, int mode)
	{
		switch(mode)
		{
		case Settings.ZEN_MODE:
			// The default of 0 means a first score must be at least 1 to be saved.
			int old_score=Settings.prefs.getInteger("zen_best_score", 0);
			if(mode==Settings.ZEN_MODE&&score>old_score)
			{
				Settings.prefs.putInteger("zen_best_score", score);
				Settings.prefs.flush();
				Aliens.myRequestHandler.submitScore(score, Settings.ZEN_MODE);
			}
			break;
		case Settings.ARCADE_MODE:
			old_score=Settings.prefs.getInteger("arcade_best_score", 0);
			if(mode==Settings.ARCADE_MODE&&score>old_score)
			{
				Settings.prefs.putInteger("arcade_best_score", score);
				Settings.prefs.flush();
				Aliens.myRequestHandler.submitScore(score, Settings.ARCADE_MODE);
			}
			break;
		}
	
	}
	

	/**
	 * Stops the music and warning and plays the success sound. Quest mode records stars from the
	 * remaining HP; other modes save killed_monster as the score. In quest mode, showGotStars adds
	 * the control buttons after the star animation; otherwise they are added as soon as the fall
	 * ends.
	 */
	public static Group showSuccess(final GameState gameState)
	{
		

		Utilities.stopMusic(Assets.music_game);
		Utilities.stopSound(Assets.sound_warning);
		Utilities.playSound(Assets.sound_success);
		final Group dialog=new Group();
		final Group inner_dialog=new Group();
		Image bg_dialog=new Image(Assets.bg_success);
		inner_dialog.setSize(bg_dialog.getWidth(), bg_dialog.getHeight());


		Image success=new Image(Assets.success);
		success.setPosition((bg_dialog.getWidth()-success.getWidth())/2, 160);

		inner_dialog.addActor(bg_dialog);
		inner_dialog.addActor(success);
		
		if(gameState.isQuestMode())	
		Utilities.info.updateStars(getStarNum(gameState),gameState.story_level);
		else
		{
			saveScore(gameState.killed_monster,gameState.getGameMode());
		}
		showMonsterAndCoin(gameState,inner_dialog);
		if(gameState.isQuestMode())
		{
			for(int i=0;i<3;i++)
			{
				// Three placeholder stars from bigstar[1] are always drawn. showGotStars later
				// lays bigstar[0] stars over the earned ones.
				Image starImage=new Image(Assets.bigstar[1]);
				// x = 120 + i × (width + 20), the same formula showGotStars uses, so the earned
				// stars land exactly on these placeholders.
				starImage.setPosition(120+i*(starImage.getWidth()+20), 90);
				inner_dialog.addActor(starImage);
			}
		}
	
		
		inner_dialog.setPosition((Settings.WIDTH-inner_dialog.getWidth())/2, Settings.HEIGHT);
		inner_dialog.addAction(Actions.sequence(Utilities.getFallActions(inner_dialog.getHeight(),0.1f),new Action(){

			@Override
			public boolean act(float delta) {
				Aliens.myRequestHandler.showAd(true);
				Aliens.myRequestHandler.gamePause(Settings.GAME_PASS, gameState.story_level);
				showCoinAndReviveBar(gameState, dialog);
				if(gameState.isQuestMode())
				showGotStars(gameState,inner_dialog,dialog);
				else
				showControlButton(gameState,dialog);
				return true;
			}
			
		}));
	
		
		

		dialog.addActor(Utilities.getZhezhao());
		dialog.addActor(inner_dialog);
		
		return dialog;
		
	}
	

	/**
	 * Shows an unlock only when level is one of the three unlock levels and that prop's flag is
	 * still 0. It sets the flag to 1, so each prop is announced at most once. Any other level
	 * returns before anything is built or played.
	 */
	public static void showPropUnlocked(int level, final Group parent) {
		final Image unlockedProp;
		if(level==Settings.UNLOCK_MELON_LEVEL&&Utilities.info.x_unlock_melon==0)
		{
			unlockedProp=new Image(Assets.watermelon[0]);
			Utilities.info.x_unlock_melon=1;
		}
		else if(level==Settings.UNLOCK_POTATO_LEVEL&&Utilities.info.x_unlock_potato==0)
		{
			unlockedProp=new Image(Assets.potato[0]);
			Utilities.info.x_unlock_potato=1;
		}
		else if(level==Settings.UNLOCK_PUNMPKIN_LEVEL&&Utilities.info.x_unlock_pumpin==0)
		{
			unlockedProp=new Image(Assets.pumpkin[0]);
			Utilities.info.x_unlock_pumpin=1;
		}
		else
			return;
		
		Utilities.playSound(Assets.sound_reward);
		final Group group=new Group();
		final Image gift_light=new Image(Assets.receive_light);
		group.setSize(gift_light.getWidth(), gift_light.getHeight());
		group.setOrigin(183, 166);
		gift_light.setOrigin(153, 161);
		gift_light.setScale(0);
		Utilities.setScreenCenter(group);
	
		group.addActor(gift_light);
	
		// Centers the prop image on the point (183 - 20, 166), that is 163, 166, in the group.
		unlockedProp.setPosition(183-unlockedProp.getWidth()/2-20,166-unlockedProp.getHeight()/2);
		group.addActor(unlockedProp);
	
	
		// Replaces the origin set at 643, so the light scales and rotates around its own center.
		Utilities.setCenterOrigin(gift_light);
	
		Image word_unlock=new Image(Assets.word_propunlock);
		word_unlock.setPosition(24, 96);
		group.addActor(word_unlock);
	
		// From scale 0, scaleBy(3, 3) grows the light to 3 in 0.5s. It then turns once over 4s and
		// removes the whole group, so the notice closes by itself after 4.5s.
		gift_light.addAction(Actions.sequence(Actions.scaleBy(3, 3, 0.5f), Actions.rotateBy(-360,4), Actions.removeActor(group)));
		group.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x,
					float y) {
				// A tap clears the group's own actions and shrinks it to zero in 0.5s.
				// removeActor() with no target then removes the group itself, closing the notice
				// early.
				group.clearActions();
				group.addAction(Actions.sequence(Actions.scaleTo(0, 0,0.5f,Interpolation.sine),Actions.removeActor()));
			}
			
			
		
			
		});
		
		parent.addActor(group);
	}
	
	/**
	 * Quest mode only. Clearing the frontier level raises the active count to story_level + 1
	 * (capped below 99) and marks unlockNewlevel. Two or three stars refund one HP. The null
	 * parent is only reached by updateHpCount's negative branch, which a +1 change does not hit
	 * while HP is non-negative. Stars then drop in one by one, and afterwards the unlock notice
	 * and control buttons appear.
	 */
	public static void showGotStars(final GameState gameState, final Group group,final Group dialog) {
		if(!gameState.isQuestMode())
			return;
		int starNum=getStarNum(gameState);
		
		if(Utilities.info.x_active_count<gameState.story_level+1&&Utilities.info.x_active_count<99)
		{
			Utilities.info.x_active_count=gameState.story_level+1;
			gameState.unlockNewlevel=true;
		}
		if(starNum>=2)
			updateHpCount(1, null);
		
		
		for(int i=0;i<starNum;i++)
		{
			final Image starImage=new Image(Assets.bigstar[0]);
			starImage.setVisible(false);
			Utilities.setCenterOrigin(starImage);
			starImage.setPosition(120+i*(starImage.getWidth()+20), 90);
			
			
			// Each star starts hidden at scale 5. After i × 0.5s it becomes visible and shrinks to
			// 1 in 0.5s, then plays the star sound and shakes group.
			starImage.addAction(Actions.sequence(Actions.scaleBy(4,4),Actions.delay(i*0.5f),
					Actions.visible(true),Actions.scaleBy(-4, -4,0.5f,Interpolation.sineIn),new Action(){

						@Override
						public boolean act(float delta) {
							Utilities.playSound(Assets.sound_star);
							group.addAction(Utilities.getBombShake());
							return true;
						}
						
					}));
			group.addActor(starImage);
		
		}
		// Waits (starNum - 1) × 0.5 + 0.5s, the moment the last star lands. With 3 stars: the
		// third star's 1.0s delay plus its 0.5s shrink gives 1.5s.
		group.addAction(Actions.delay((starNum-1)*0.5f+0.5f,new Action(){

			@Override
			public boolean act(float delta) {
				showPropUnlocked(gameState.story_level+1, dialog);
				
				
				showControlButton(gameState,dialog);
				return true;
			}
			
		}));
	
		
		
	}


	/**
	 * 3 stars at full HP, 2 with one HP lost, otherwise 1. With MAX_HP 3 and current_hp 1, the
	 * difference is 2, so 1 star.
	 */
	public static int getStarNum(final GameState gameState) {
		int starNum;
		if(gameState.current_hp==gameState.MAX_HP)
			starNum=3;
		else
		{
			if(gameState.MAX_HP-gameState.current_hp==1)
				starNum=2;
			else
				starNum=1;
		}
		return starNum;
	}



	public static Group showPause(final GameState gameState)
	{
		// The music is paused rather than stopped, so the resume button can continue it.
		Utilities.pauseMusic(Assets.music_game);
		Utilities.stopSound(Assets.sound_warning);
		// Setting isPause before showControlButton runs makes it use the tighter spacing and offer
		// resume.
		gameState.isPause=true;
		final Group dialog=new Group();
		dialog.setName("pause_window");
		final Group inner_dialog=new Group();
		Image bg_dialog=new Image(Assets.bg_success);
		inner_dialog.setSize(bg_dialog.getWidth(), bg_dialog.getHeight());
		

		
		
		Image pause=new Image(Assets.pause);
		pause.setPosition((bg_dialog.getWidth()-pause.getWidth())/2, 100);

		inner_dialog.addActor(bg_dialog);
		inner_dialog.addActor(pause);
		if(gameState.isArcadeMode())
		{
			
			ImageFont levelFont=new ImageFont(Assets.barNumHash, 0.7f);
			levelFont.setText("The "+getNumString(gameState.arcade_level)+"level");
			levelFont.setPosition((bg_dialog.getWidth()-levelFont.getWidth())/2, 90);
			inner_dialog.addActor(levelFont);
		}
		showMonsterAndCoin(gameState,inner_dialog);
		
		
		
		
		inner_dialog.setPosition((Settings.WIDTH-inner_dialog.getWidth())/2, Settings.HEIGHT);
		inner_dialog.addAction(Actions.sequence(Utilities.getFallActions(inner_dialog.getHeight(),0.1f),new Action(){

			@Override
			public boolean act(float delta) {
				Aliens.myRequestHandler.showAd(true);
				Aliens.myRequestHandler.gamePause(Settings.GAME_PAUSE, gameState.story_level);
				showCoinAndReviveBar(gameState,dialog);
				showControlButton(gameState,dialog);
				return true;
			}
			
		}));
		
		dialog.addActor(Utilities.getZhezhao());
		dialog.addActor(inner_dialog);
		
		return dialog;
		
	}
	
	
	

	/**
	 * Hides the screen's back control while open. Two check buttons add the double-coin and
	 * extra-heart props at level-dependent costs. Play spends one HP, blocks input and starts the
	 * screen's heart animation with both prop choices. Skip is active only for a frontier level of
	 * 10 or more while the count is below 99. Close restores the back control, calls returnGold
	 * and removes the window.
	 */
	public static Group showLevelWindow(final CubeLevelScreen screen, final int level)
	{
		screen.setBackVisible(false);
		final Group group=new Group();
		group.setName("level_dialog");
		group.addActor(Utilities.getZhezhao());
		
		Image start_back=new Image(Assets.start_back);
		start_back.setPosition(240, 400,Align.center);
		group.addActor(start_back);
		Image bg_start=new Image(Assets.bg_start);
		bg_start.setPosition((Settings.WIDTH-bg_start.getWidth())/2,340);
		group.addActor(bg_start);
		
		ImageFont levelFont=new ImageFont(Assets.levelHash, 0.8f);
		// level is zero-based, so the window shows level + 1.
		levelFont.setText(""+(level+1));
		levelFont.setPosition(bg_start.getX()+220-levelFont.getWidth()/2, bg_start.getY()+195);
		
		
		final int doubleCoinCost=Utilities.getDoubleCoinCost(level);
		final int addedHeartCost=Utilities.getAddedHeartCost(level);
		
		final CheckButton prop_coin=new CheckButton(Assets.prop_coin);
		prop_coin.setCheck(false);
		prop_coin.setAction(new Action(){

			@Override
			public boolean act(float delta) {
				// Checking a prop requires x_gold to cover its cost and calls updateTempGold with
				// +cost. Unchecking needs no gold and passes -cost. Without enough gold, the
				// no-gold dialog opens on group and the box stays unchecked. The ternary just
				// flips isActivited.
				if(prop_coin.isActivited)
				{
					screen.updateTempGold(-doubleCoinCost);
					prop_coin.setCheck(prop_coin.isActivited?false:true);
				}
				else
				{
					if(Utilities.info.x_gold>=doubleCoinCost)
					{
						screen.updateTempGold(doubleCoinCost);
						prop_coin.setCheck(prop_coin.isActivited?false:true);
					}
					else
					{
						showNoGoldDialog(group);
					}
				}
				return true;
			}
			
			
		});
		prop_coin.setPosition(bg_start.getX()+75, bg_start.getY()+75);
		Image coin1=new Image(Assets.bar_coin);
		coin1.setPosition(prop_coin.getX()+5, prop_coin.getY()-40);
		ImageFont coinLabel1=new ImageFont(Assets.propnumHash,0.8f);
		coinLabel1.setText(""+doubleCoinCost);
		coinLabel1.setPosition(coin1.getRight(), coin1.getY());
		
		final CheckButton prop_heart=new CheckButton(Assets.prop_heart);
		prop_heart.setCheck(false);
		prop_heart.setAction(new Action(){

			@Override
			public boolean act(float delta) {
				if(prop_heart.isActivited)
				{
					screen.updateTempGold(-addedHeartCost);
					prop_heart.setCheck(prop_heart.isActivited?false:true);
				}
				else
				{
					if(Utilities.info.x_gold>=addedHeartCost)
					{
						screen.updateTempGold(addedHeartCost);
						prop_heart.setCheck(prop_heart.isActivited?false:true);
					}
					else
					{
						showNoGoldDialog(group);
					}
				}
				return true;
			}
			
		});

		prop_heart.setPosition(prop_coin.getRight()+30, prop_coin.getY());
		Image coin2=new Image(Assets.bar_coin);
		coin2.setPosition(prop_heart.getX()+5, prop_heart.getY()-40);
		ImageFont coinLabel2=new ImageFont(Assets.propnumHash,0.8f);
		coinLabel2.setText(""+addedHeartCost);
		coinLabel2.setPosition(coin2.getRight(), coin2.getY());
		
		final MyImageButton btn_play=new MyImageButton(Assets.btn_playheart);
		btn_play.setPosition((Settings.WIDTH-btn_play.getWidth())/2, 230);
		btn_play.setAction(new MyAction(){

			@Override
			public void doSomething() {
				if(updateHpCount(-1, group))
				{
					// Clearing the input processor stops further taps while the heart animation
					// runs.
					Gdx.input.setInputProcessor(null);
					Utilities.playSound(Assets.sound_heart);
					screen.showHeartAnim(btn_play.getX(),btn_play.getY(),level,prop_coin.isActivited,prop_heart.isActivited);
				}
				
			}
			
		});
		// The same test as showSkipButton, but with level >= x_active_count instead of equality.
		if(level>=Utilities.info.x_active_count&&level>=10&&Utilities.info.x_active_count<99)
		{
			MyImageButton btn_skip=new MyImageButton(Assets.skip);
			btn_skip.setPosition(btn_play.getRight()+10, btn_play.getY());
			btn_skip.setAction(new MyAction(){

				@Override
				public void doSomething() {
					showSkipDialog(group,level);
				}
				
			});
			group.addActor(btn_skip);
		}
		else
		{
			Image btn_skip=new Image(Assets.skip[2]);
			btn_skip.setPosition(btn_play.getRight()+10, btn_play.getY());
			group.addActor(btn_skip);
		}
		
	
		
		MyImageButton btn_help=new MyImageButton(Assets.btn_help);
		btn_help.setAction(new MyAction(){

			@Override
			public void doSomething() {
				// The help dialog goes on the stage root rather than this group.
				showHelpDialog(screen.mStage.getRoot());
			}
			
		});
		btn_help.setPosition(btn_play.getX()-btn_help.getWidth()-10, btn_play.getY());
		
		MyImageButton btn_close=new MyImageButton(Assets.btn_close);
		btn_close.setAction(new MyAction(){

			@Override
			public void doSomething() {
				// Closing undoes the setBackVisible(false) from opening and calls returnGold
				// before removing the window.
				screen.setBackVisible(true);
				screen.returnGold();
				group.remove();
			}
			
		});
		btn_close.setPosition(bg_start.getX()+300, bg_start.getY()+170);
		
		group.addActor(levelFont);
		group.addActor(prop_coin);
		group.addActor(coin1);
		group.addActor(coinLabel1);
		group.addActor(prop_heart);
		group.addActor(coin2);
		group.addActor(coinLabel2);
		group.addActor(btn_play);

		group.addActor(btn_help);
		group.addActor(btn_close);
		
		
		return group;
	}

	/**
	 * nowTime is compared in seconds, 86400 per day, against the saved last login. A gap of two
	 * days or more restarts the streak at 1. A gap of exactly one whole day continues it. The
	 * reward gold is added and the time and streak are saved at once. The dialog drops in, holds
	 * for 2s, then leaves downward and removes its container.
	 */
	public static Group showDailyReward(long nowTime)
	{
		int rewardGoldCount;
		Group container=new Group();
		container.setSize(Settings.WIDTH, Settings.HEIGHT);
		
		
		container.addActor(Utilities.getZhezhao());
		Group dialog=new Group();
		container.addActor(dialog);

	
		Image bg_reward=new Image(Assets.bg_reward);
		dialog.setSize(bg_reward.getWidth(), bg_reward.getHeight());
		Utilities.setScreenCenter(dialog);
		dialog.addActor(bg_reward);
		
		long oldtime=Settings.prefs.getLong("last_login_time", 0);
		// Integer division counts whole days. A gap of 30 hours gives 108000 / 86400 = 1, so the
		// stored streak of 3 becomes 4.
		long days=(nowTime-oldtime)/86400L;
		int LOGIN_DAY;
		int loginDays=1;  
		if(days>=2)
		{
			loginDays=1;
		}
		else if(days<2&&days>=1)
		{
			int lastdays=Settings.prefs.getInteger("continue_login_days", 0);
			// A negative stored streak is treated as 0.
			if(lastdays<0)
				lastdays=0;
			loginDays=lastdays+1;
			
		}
		
		// LOGIN_DAY keeps the unclamped streak for saving, so the stored count keeps growing past
		// 7 even though the display and reward stop at 7.
		LOGIN_DAY=loginDays;
		// the reward table only has seven days
		if(loginDays>=7)
			loginDays=7;
		rewardGoldCount=Utilities.getRewardGold(loginDays);
		
		Utilities.info.x_gold+=rewardGoldCount;
		Settings.prefs.putLong("last_login_time",nowTime);
		Settings.prefs.putInteger("continue_login_days",LOGIN_DAY);
		Settings.prefs.flush();
		
		
		
		
		Image light=new Image(Assets.receive_light);
		light.addAction(Actions.sequence(Actions.alpha(0),Actions.forever(Actions.rotateBy(360, 2))));
		light.addAction(Actions.sequence(Actions.delay(0.7f,Actions.alpha(1, 0.5f)),Actions.delay(1,Actions.alpha(0, 0.5f))));
			
		light.setOrigin(153, 158);
		
	
		
		int first_x=37;
		int span=5;
		
		for(int i=0;i<7;i++)
		{
			Image reward;
			// Tile index i is zero-based, so day loginDays is index loginDays - 1. The tiles
			// before it show as received and the tiles after it as not yet received. Clamping
			// loginDays to 1..7 keeps that index in range for each array.
			if(i<loginDays-1)
			{
				reward=new Image(Assets.day_received[i]);
			}
			else if(i==loginDays-1)
			{
				reward=new Image(Assets.day_current[i]);
				reward.setName("current");
				
			}
			else
			{
				reward=new Image(Assets.day_unreceive[i]);
			}
			
			// Indices 0-3 form the top row at y 150 starting at x 37. Indices 4-6 form the bottom
			// row at y 50 starting at x 80. Both use a 5-pixel gap.
			if(i<4)
				reward.setPosition(first_x+(reward.getWidth()+span)*i, 150);
			else
				reward.setPosition(80+(reward.getWidth()+span)*(i-4), 50);
			dialog.addActor(reward);

			if(i==loginDays-1)
			{
				Utilities.setCenterOrigin(reward);
			
				// The current tile grows by 0.2 at 0.7s, in step with the light's fade-in, and
				// shrinks back 1.4s later.
				reward.addAction(Actions.sequence(Actions.delay(0.7f,Actions.scaleBy(0.2f, 0.2f,0.3f)),Actions.delay(1.4f,Actions.scaleBy(-0.2f, -0.2f,0.3f))));
				// Centers the light on the current tile.
				light.setPosition(reward.getX()+(reward.getWidth()-light.getWidth())/2, reward.getY()+(reward.getHeight()-light.getHeight())/2);
			}

		}
	
		// The light is added after all seven tiles, so by add order it would draw above them.
		dialog.addActor(light);

		
	
		// With the background, seven tiles and the light, there are 9 children. An index of 10
		// moves the current tile to the end, above the light.
		dialog.findActor("current").setZIndex(10);
		
		// dialogY is the centered y from setScreenCenter, captured before the dialog is moved to
		// the top edge.
		float dialogY=dialog.getY();
		float overDistance=80;
		
		dialog.setY(Settings.HEIGHT);
		// From the top edge it falls to dialogY - 80 and rebounds to dialogY. After 2s it rises
		// 40, then drops by dialogY + height to a y of 40 minus its height, below the bottom edge.
		// The container is removed last. This takes 1.2s of movement plus the 2s hold.
		dialog.addAction(Actions.sequence(
		Actions.moveBy(0, dialogY-Settings.HEIGHT-overDistance,0.4f,Interpolation.sine),Actions.moveBy(0, overDistance,0.3f,Interpolation.sine),Actions.delay(2f,Actions.moveBy(0, overDistance/2,0.3f,Interpolation.sine)),
		Actions.moveBy(0, -dialogY-dialog.getHeight(),0.2f,Interpolation.sineIn),
		Actions.removeActor(container)));
		return container;
		
	}
	

	/**
	 * Pauses the game until the full-screen container is tapped. The tap clears isPause and
	 * removes the container.
	 */
	public static void showPrompt(Group root,final GameState gameState)
	{
		final Group container=new Group();
		gameState.isPause=true;
		container.setSize(Settings.WIDTH, Settings.HEIGHT);
		container.addActor(Utilities.getZhezhao());
		container.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x,
					float y) {
				gameState.isPause=false;
				container.remove();
			}
			
		});
		root.addActor(container);
		
		
	}

	public static Group showFortuneWheel(final CubeLevelScreen screen)
	{
		Group container=new Group();	
		// FortunePanel receives the screen and is wrapped in a plain container that the caller
		// attaches.
		final FortunePanel panel=new FortunePanel(screen);
		
		container.addActor(panel);
		return container;
	}
	
	public static void showRevive(GameState gameState,Group parent)
	{
		// The ReviveDialog receives both the state and parent, and is added to parent directly.
		final ReviveDialog reviveDialog=new ReviveDialog(gameState,parent);
		parent.addActor(reviveDialog);
	}
	
	
	public static Group showLevelUp() {
		final Group dialog=new Group();
		dialog.addActor(Utilities.getZhezhao());
		final Image level_up=new Image(Assets.level_up);
		Utilities.setCenterOrigin(level_up);
		level_up.setPosition((Settings.WIDTH-level_up.getWidth())/2, 300);
		level_up.setScale(0.1f);
		// Grows from 0.1 to 1 in 0.3s, holds 1.5s, shrinks to 0 in 0.3s, then removes the dialog,
		// about 2.1s in all. The caller must attach the returned dialog.
		level_up.addAction(Actions.sequence(Actions.scaleTo(1, 1,0.3f,Interpolation.sineIn),Actions.delay(1.5f,Actions.scaleBy(-1f, -1f,0.3f,Interpolation.sineOut)),Actions.removeActor(dialog)));
		dialog.addActor(level_up);
		return dialog;
	}

	public static void showCoinAndReviveBar(final GameState gameState,final Group group) {
		final Image revive_bar=new Image(Assets.timebar);
		// Both bars sit at y 730 - Settings.top_height, at x 40 and x 280.
		revive_bar.setPosition(40,730-Settings.top_height);
		Image revive=new Image(Assets.bar_revive);
		revive.setPosition(revive_bar.getX()+9, revive_bar.getY()+17);
		ImageFont revive_font = new ImageFont(Assets.barNumHash, 0.8f);
		// The text is set once from Utilities.info at the time of the call. It is centered on x +
		// 90 inside the bar by subtracting half its width.
		revive_font.setText(""+Utilities.info.x_revive);
		revive_font.setPosition(revive_bar.getX()+90-revive_font.getWidth()/2, revive_bar.getY()+22);
		group.addActor(revive_bar);
		group.addActor(revive);
		group.addActor(revive_font);
		
		final Image coin_bar=new Image(Assets.timebar);
		coin_bar.setPosition(280,730-Settings.top_height);
		Image coin=new Image(Assets.bar_coin);
		coin.setPosition(coin_bar.getX()+11,coin_bar.getY()+17);
		ImageFont coin_font = new ImageFont(Assets.barNumHash, 0.8f);
		coin_font.setText(""+Utilities.info.x_gold);
		coin_font.setPosition(coin_bar.getX()+90-coin_font.getWidth()/2, coin_bar.getY()+22);
		
		group.addActor(coin_bar);
		group.addActor(coin);
		group.addActor(coin_font);
		
		
	}
	
	/**
	 * Places the kill count and the coin count at y 45 inside group. The displayed coins are the
	 * game's full got_coin, while gold gains only the part not yet credited. A pause at 30 coins
	 * adds 30; a later game over at 50 adds only 20 but still shows 50.
	 */
	public static void showMonsterAndCoin(GameState gameState,Group group) {
		Image monster=new Image(Assets.game_progress[2]);
		ImageFont monster_font=new ImageFont(Assets.dialogNumHash, 0.8f);
		monster.setPosition(130, 45);
		monster_font.setText(""+gameState.killed_monster);
		monster_font.setPosition(monster.getRight(), monster.getY());
		group.addActor(monster);
		group.addActor(monster_font);
		
		Image coin=new Image(Assets.bar_coin);
		ImageFont coin_font=new ImageFont(Assets.dialogNumHash, 0.8f);
		// Credits only the coins picked up since the last window, so each coin reaches the gold once.
		Utilities.info.x_gold+=gameState.got_coin-gameState.credited_coin;
		gameState.credited_coin=gameState.got_coin;
		coin_font.setText(""+gameState.got_coin);
		coin.setPosition(250, 45);
		coin_font.setPosition(coin.getRight(), coin.getY());
		group.addActor(coin);
		group.addActor(coin_font);
		
		
	}
	
	/**
	 * Applies count to HP and returns whether it succeeded. A result at or above max_hp clamps to
	 * max and stamps the time. A negative result changes nothing, opens the no-HP dialog on parent
	 * and fails, so parent must be non-null whenever that branch can be reached. Otherwise,
	 * leaving full HP stamps the time before adding. The HP and its stamp are saved only on
	 * success.
	 */
	public static boolean updateHpCount(int count,Group parent)
	{
		boolean success;
		
			if(Utilities.info.x_HP+count>=Settings.SpeNums.max_hp)
			{
				// The stamp is wall-clock time in seconds. With max 5, spending from 5 to 4 or
				// gaining from 4 with +10 both take a stamp of now.
				Utilities.info.x_HP_second=System.currentTimeMillis()/1000;
				Utilities.info.x_HP=Settings.SpeNums.max_hp;
				success=true;
			}
			else if(Utilities.info.x_HP+count<0)
			{
				// With 0 HP and count -1, the result is -1, so playing or replaying is refused.
				showNoHpDialog(parent);
				success=false;
			}
			else
			{
				if(Utilities.info.x_HP==Settings.SpeNums.max_hp)
					Utilities.info.x_HP_second=System.currentTimeMillis()/1000;
			
				Utilities.info.x_HP+=count;
				success=true;
			}
		
		if(success)
		{
			Settings.prefs.putInteger("current_hp", Utilities.info.x_HP);
			Settings.prefs.putLong("hp_second", Utilities.info.x_HP_second);
			Settings.prefs.flush();
		}
		
		return success;
	}
	
	/**
	 * Adds a no-HP window to parent. Buying costs 300 gold for 10 HP, and updateHpCount clamps at
	 * max_hp. Short of gold, it opens the no-gold dialog on parent and leaves this one open
	 * beneath it.
	 */
	public static void showNoHpDialog(final Group parent)
	{
		final Group group=new Group();
		group.addActor(Utilities.getZhezhao());
		Image bg_dialog=new Image(Assets.bg_revive);
		Utilities.setScreenCenter(bg_dialog);
		
	
		Image word_nohp=new Image(Assets.word_nohp);
		word_nohp.setPosition(bg_dialog.getX()+(bg_dialog.getWidth()-word_nohp.getWidth())/2, bg_dialog.getY()+100);
		
		MyImageButton btn_close=new MyImageButton(Assets.btn_close);
		btn_close.setPosition(bg_dialog.getRight()-btn_close.getWidth(), bg_dialog.getTop()-btn_close.getHeight());
		btn_close.setAction(MyAction.removeActor(group));
		
		MyImageButton btn_buy=new MyImageButton(Assets.btn_buy);
		btn_buy.setAction(new MyAction(){

			@Override
			public void doSomething() {
				if(Utilities.info.x_gold>=300)
				{
					Utilities.info.x_gold-=300;
					updateHpCount(10, null);
					group.remove();
				}
				else
				{
					showNoGoldDialog(parent);
				}
				
			}
			
		});
		btn_buy.setPosition(bg_dialog.getX()+(bg_dialog.getWidth()-btn_buy.getWidth())/2, bg_dialog.getY()+20);
		group.addActor(bg_dialog);
		group.addActor(word_nohp);
		group.addActor(btn_close);
		group.addActor(btn_buy);
		parent.addActor(group);
		
		
		
		
		
		
	}

	public static void showNoGoldDialog(final Group parent) {
		
		final Group group=new Group();
		group.addActor(Utilities.getZhezhao());
		Image bg_dialog=new Image(Assets.bg_revive);
		Utilities.setScreenCenter(bg_dialog);
		// Replaces the vertical centering with a fixed y of 310, as showSkipDialog does.
		bg_dialog.setY(310);
		
	
		Image word_nogold=new Image(Assets.word_nogold);
		word_nogold.setPosition(bg_dialog.getX()+(bg_dialog.getWidth()-word_nogold.getWidth())/2, bg_dialog.getY()+120);
		
		MyImageButton btn_close=new MyImageButton(Assets.btn_close);
		btn_close.setPosition(bg_dialog.getRight()-btn_close.getWidth(), bg_dialog.getTop()-btn_close.getHeight());
		btn_close.setAction(MyAction.removeActor(group));
		
		MyImageButton btn_watch=new MyImageButton(Assets.btn_watch);
		btn_watch.setAction(new MyAction(){

			@Override
			public void doSomething() {
				// The dialog closes only when a video is available; playVideoAd is called either
				// way.
				if(Aliens.myRequestHandler.isVideoAvaiable()){
					group.remove();
				}
				Aliens.myRequestHandler.playVideoAd();
				
				
			}
			
		});
		// The watch button is placed in group coordinates, not relative to bg_dialog.
		btn_watch.setPosition(175, 341);
		
		group.addActor(bg_dialog);
		group.addActor(word_nogold);
		group.addActor(btn_watch);
		group.addActor(btn_close);
		
		parent.addActor(group);

	}
	
	/**
	 * Adds a named help window to parent. The background is centered horizontally, shifted 5 to
	 * the right, at y 50. The close button is inset 20 from its top-right corner and removes only
	 * this group.
	 */
	public static void showHelpDialog(Group parent)
	{
		Group group=new Group();
		group.setName("help_dialog");
		group.addActor(Utilities.getZhezhao());
		Image bg_help=new Image(Assets.bg_help);
		bg_help.setPosition((Settings.WIDTH-bg_help.getWidth())/2+5, 50);
		
		MyImageButton btn_close=new MyImageButton(Assets.btn_close);
		btn_close.setAction(MyAction.removeActor(group));
		btn_close.setPosition(bg_help.getRight()-btn_close.getWidth()-20, bg_help.getTop()-btn_close.getHeight()-20);
		
		group.addActor(bg_help);
		group.addActor(btn_close);
		parent.addActor(group);
		
	}

}
