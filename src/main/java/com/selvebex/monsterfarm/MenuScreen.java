/*
 * Builds the main menu stage: a background, a title, three centred mode buttons stacked downward,
 * and a settings button that fans four extra buttons (music, sound, rate, leaderboard) up out of
 * its own position. Story always opens the level screen, while zen and arcade either start a game
 * screen or, below their unlock threshold, add a modal prompt built by showLockPrompt. show must
 * run before render because it creates the stage. hide disposes that stage and pauses the
 * background music.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class MenuScreen implements Screen
{
	MyStage mStage;
	boolean button_show = false;
	/**
	 * Anchor for the layout: the story button sits at btn_posy, and the settings button sits at
	 * btn_posx on the arcade row.
	 */
	final float btn_posx = 370,btn_posy = 380;
	/**
	 * height_space is the vertical gap between mode buttons, so the rows land at y 380, 270 and
	 * 160.
	 */
	float width_space = 50,height_space = 110;
	float time = 0.1f;
	/**
	 * Whether the settings fan is out; it flips as soon as a fan animation starts, not when it
	 * ends.
	 */
	boolean isOpen = false;
	/**
	 * Button i of the fan travels (i+1)*move_distance over (i+1)*move_time, so every button moves
	 * at the same speed and the farther ones take longer.
	 */
	final int move_distance = 80;
	final float move_time = 0.1f;
	/**
	 * Fan buttons in animation order: the index sets each one's travel, and the last one
	 * re-enables the settings button.
	 */
	ArrayList<Actor>buttons = new ArrayList<Actor>();
	/**
	 * Values shown in the lock prompt; the checks in show compare x_active_count against one less
	 * than these.
	 */
	final int unlockZenLevel = 10;
	final int unlockArcadeLevel = 20;
	public MenuScreen()
	{
		
	}
	@Override
	public void render(float delta) 
	{
		mStage.act();
		mStage.draw();
	}

	@Override
	public void resize(int width, int height) 
	{
		
	}

	@Override
	public void show() 
	{
		// A fresh stage on every show, because hide disposes the previous one.
		mStage = new MyStage();
		Aliens.myRequestHandler.showAd(true);
		Aliens.myRequestHandler.gameResume();
		Gdx.input.setInputProcessor(mStage);
		mStage.addActor(new Image(Assets.bg_menu));
		Image title = new Image(Assets.title);
		title.setPosition((Settings.WIDTH-title.getWidth())/2, 520);
		mStage.addActor(title);
		
		MyImageButton btn_story = new MyImageButton(Assets.btn_story);
		MyImageButton btn_zen = new MyImageButton(Assets.btn_zen);
		MyImageButton btn_arcade = new MyImageButton(Assets.btn_arcade);
		btn_story.setAction(new MyAction(){

			@Override
			public void doSomething() {
				Aliens.mGame.setScreen(new CubeLevelScreen());
			}
			
		});
		btn_zen.setAction(new MyAction(){

			@Override
			public void doSomething() {
				// Zen opens when x_active_count is at least 9 (10 - 1); a lower count shows the
				// lock prompt with 10 instead of starting the game.
				if(Utilities.info.x_active_count>=unlockZenLevel-1)
					Aliens.menuToGame(new GameScreen(Settings.ZEN_MODE));
				else
					showLockPrompt(Settings.ZEN_MODE);
			}
			
		});
		btn_arcade.setAction(new MyAction(){

			@Override
			public void doSomething() {
				// Arcade needs x_active_count of at least 19 (20 - 1); otherwise the prompt shows
				// 20.
				if(Utilities.info.x_active_count>=unlockArcadeLevel-1)
					Aliens.menuToGame(new GameScreen(Settings.ARCADE_MODE));
				else
					showLockPrompt(Settings.ARCADE_MODE);
					
			}
			
		});
		btn_story.setPosition((Settings.WIDTH-btn_story.getWidth())/2, btn_posy);
		// Same as btn_posy - height_space, i.e. 270.
		btn_zen.setPosition((Settings.WIDTH-btn_zen.getWidth())/2,btn_story.getY()-height_space);
		btn_arcade.setPosition((Settings.WIDTH-btn_arcade.getWidth())/2,btn_posy-2*height_space);
		
		CheckButton btn_sound = new CheckButton(Assets.btn_sound);
		CheckButton btn_music = new CheckButton(Assets.btn_music);
		MyImageButton btn_setting = new MyImageButton(Assets.btn_setting);
		MyImageButton btn_rank = new MyImageButton(Assets.btn_rank);
		btn_rank.setAction(new MyAction(){
			@Override
			void doSomething() 
			{
				Aliens.myRequestHandler.signIn(Settings.LEADERBOARDS);
			}
			
		});
		MyImageButton btn_rate = new MyImageButton(Assets.btn_rate);
		btn_rate.setAction(new MyAction(){

			@Override
			void doSomething() {
				Aliens.myRequestHandler.rate();
			}
			
		});
		btn_setting.setAction(new MyAction(){
			@Override
			public void doSomething()
			{
				// Settings stays disabled for the whole fan animation, so further taps cannot
				// queue overlapping moveBy actions that would leave buttons off their positions.
				if (btn_setting.enable)
				{
					btn_setting.setEnable(false);
					if(isOpen)
					{
						for (int i = 0; i < buttons.size(); i++) 
						{
							final int index = i;
							// Closing reverses each button's opening move and then hides it; for
							// example rank (index 3) drops 320 over 0.4 s.
							buttons.get(i).addAction(Actions.sequence(Actions.moveBy(0, -(i+1)*move_distance,(i+1)*move_time),Actions.visible(false),new Action(){

								@Override
								public boolean act(float delta) {
									// The last index has the longest move, so it finishes last and
									// re-enables settings only after every button has settled.
									if(index==buttons.size()-1)
										btn_setting.setEnable(true);
									return true;
								}
								
							}));
						}
					}
					else
					{
						for (int i = 0; i < buttons.size(); i++)
						{
							final int index = i;
							// Opening makes each button visible first, then slides it up from the
							// settings position: music rises 80 and rank rises 320.
							buttons.get(i).addAction
							(
								Actions.sequence
								(
									Actions.visible(true),
									Actions.moveBy(0, (i+1)*move_distance,(i+1)*move_time),new Action(){
										@Override
										public boolean act(float delta) {
											if(index==buttons.size()-1)
												btn_setting.setEnable(true);
											return true;
										}
									}
								)
							);
						}
					}
					isOpen = !isOpen;
				}
				
			}
			
		});
		// All four fan buttons start stacked under the settings button at (370, 160).
		btn_setting.setPosition(btn_posx,btn_posy-2*height_space);
		btn_rank.setPosition(btn_setting.getX(),btn_setting.getY());
		btn_rate.setPosition(btn_setting.getX(),btn_setting.getY());
		btn_sound.setPosition(btn_setting.getX(),btn_setting.getY());
		btn_music.setPosition(btn_setting.getX(),btn_setting.getY());
		btn_sound.setCheck(Settings.prefs.getBoolean("sound_on", true));
		btn_sound.setAction(new Action(){
			@Override
			public boolean act(float delta) {
				// The new state is derived from the stored preference rather than from the button,
				// then written back and flushed so it persists; a missing key counts as on.
				btn_sound.setCheck(!Settings.prefs.getBoolean("sound_on", true));
				Settings.prefs.putBoolean("sound_on", btn_sound.isActivited);
				Settings.prefs.flush();
				return true;
			}
			
		});
		
		btn_music.setCheck(Settings.prefs.getBoolean("music_on", true));
		btn_music.setAction(new Action(){
			@Override
			public boolean act(float delta) {
				btn_music.setCheck(!Settings.prefs.getBoolean("music_on", true));
				Settings.prefs.putBoolean("music_on", btn_music.isActivited);
				Settings.prefs.flush();
				// Music stops or restarts at once to match the new setting.
				if(!btn_music.isActivited)
					Utilities.stopMusic(Assets.music_background);
				else
					Utilities.playMusic(Assets.music_background);
				return true;
			}
			
		});
		// Insertion order fixes each button's fan distance: music nearest, rank farthest.
		buttons.add(btn_music);
		buttons.add(btn_sound);
		buttons.add(btn_rate);
		buttons.add(btn_rank);
		// Hidden until the fan is first opened.
		for (int i = 0;i<buttons.size();i++)
			buttons.get(i).setVisible(false);
		mStage.addActor(btn_arcade);
		mStage.addActor(btn_zen);
		mStage.addActor(btn_story);
		mStage.addActor(btn_rank);
		mStage.addActor(btn_rate);
		mStage.addActor(btn_sound);
		mStage.addActor(btn_music);
		// Added last so the settings button is drawn over the fan buttons stacked beneath it.
		mStage.addActor(btn_setting);
		mStage.setMyKeyAction(new MyStage.MyKeyAction(){

			@Override
			public void keyDownAction(int keyCode) 
			{
				// Any key MyStage reports ends the app through the request handler.
				Aliens.myRequestHandler.exit();
			}
			
		});
		// A positive login time shows the daily reward popup once; storing -1 stops it from
		// reappearing on the next show.
		if(Aliens.myRequestHandler.getLoginTime()>0)
		{
			Aliens.show_wheel = true;
			mStage.addActor(PopWindow.showDailyReward(Aliens.myRequestHandler.getLoginTime()));
			Aliens.myRequestHandler.setLoginTime(-1L);
		}
		Utilities.playMusic(Assets.music_background);
	}
	
	/**
	 * Builds the dialog in one group, so a single removeActor on OK dismisses the overlay, the
	 * text, the number and the button together. An unknown mode leaves the number blank.
	 */
	public void showLockPrompt(int mode)
	{
		Group container = new Group();
		container.addActor(Utilities.getZhezhao());
		Image dialog_bg = new Image(Assets.bg_revive);
		Utilities.setScreenCenter(dialog_bg);
		container.addActor(dialog_bg);
		Image word_prompt = new Image(Assets.word_unlock_mode);
		word_prompt.setPosition(dialog_bg.getX()+(dialog_bg.getWidth()-word_prompt.getWidth())/2, dialog_bg.getY()+130);
		container.addActor(word_prompt);
		ImageFont level = new ImageFont(Assets.dialogNumHash,0.8f);
		switch(mode)
		{
			case Settings.ZEN_MODE:
				level.setText(unlockZenLevel+"");
				break;
			case Settings.ARCADE_MODE:
				level.setText(unlockArcadeLevel+"");
				break;
			default:break;
		}
		// Centres the number horizontally on a point 185 units into the prompt image.
		level.setPosition(word_prompt.getX()+185-level.getWidth()/2, word_prompt.getY()+40);
		container.addActor(level);
		MyImageButton btn_ok = new MyImageButton(Assets.btn_ok);
		btn_ok.setPosition((Settings.WIDTH-btn_ok.getWidth())/2, dialog_bg.getY()+40);
		container.addActor(btn_ok);
		btn_ok.setAction(MyAction.removeActor(container));
		mStage.addActor(container);
	}

	@Override
	public void hide() 
	{
		// Because hide disposes the stage, this screen can only be shown again through show, which
		// rebuilds mStage.
		dispose();
	}

	@Override
	public void pause() 
	{
		Utilities.pauseMusic(Assets.music_background);
	}

	@Override
	public void resume() 
	{
		Utilities.playMusic(Assets.music_background);
	}

	@Override
	public void dispose()
	{
		mStage.dispose();
		// Music is paused, not stopped, when the menu is torn down.
		Utilities.pauseMusic(Assets.music_background);
	}

}
