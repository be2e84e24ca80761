/*
 * Runs the game's single Game instance and switches between a loading mode and normal screen
 * rendering. create records the instance, adjusts layout Settings to the screen width, queues
 * assets and calls init to build the stage and game info. While isLoaded is false, render draws
 * the loading stage, drives the asset manager and builds a progress bar once its atlas is ready.
 * When loading finishes it fetches the atlases and shows either the first MenuScreen or the screen
 * queued by a static transition method. Those transition methods swap asset sets and clear
 * isLoaded, so every screen change passes through the loading mode.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

public class Aliens extends Game 
{
	// This class is a singleton in this game
	public static	Aliens		mGame;
	
	public static   boolean hasLogin = false;
	public static   boolean showLoginPrompt = true;
	public static   boolean show_wheel = false;
	
	public static boolean			SupportGL20 = true;
	/**
	 * Static so the transition methods and other classes reach the platform handler; the
	 * constructor stores it before create runs.
	 */
	public static IActivityHandler	 myRequestHandler;
	
	//默认第一次加载
	boolean							firstLoad = true;

	// Event handling system
	MyStage			    stage;
	
	static boolean              isLargeScreen = true;
	
	//fps
	FPSLogger                           fps;
	
	/**
	 * The handler must be non-null, because create calls setGame on it.
	 */
	public Aliens(IActivityHandler request)
	{
		myRequestHandler = request;
	}
	


    @Override
	public void create() 
	{
		// Create the game instance
		mGame = this;
		myRequestHandler.setGame(mGame);
		// With the back key caught, the platform does not act on it by default, so the game must
		// handle it.
		Gdx.input.setCatchBackKey(true);
		
		//判断屏幕尺寸
		if(Gdx.graphics.getWidth() < 100)
		{
			isLargeScreen = false;
			Settings.top_height = 90;
		}
		else
		{
			Settings.bottom_height = 0;
			Settings.dead_line += Settings.bottom_height;
		}
		
		//计算fps
		fps = new FPSLogger();
		
		//加载资源
		Assets.load();
		
		//初始化舞台和游戏信息
	    init();
	}
    
    /**
     * Reads data/level1.txt through data/level100.txt, skips missing files, and parses each with
     * Json into a Level. It keeps only the first formation of every wave, so each wave needs at
     * least one formation. It then builds a single-wave Level holding all of those formations in
     * file order; for example, files with 3 and 2 waves give one wave of 5 formations.
     */
    public void testLevel()
    {
    	Level mLevel = new Level();
    	ArrayList<Level.Formation> mFromations = new ArrayList<Level.Formation>();
    	for (int i = 1; i < 101; i++) 
    	{
    		FileHandle file = Gdx.files.internal("data/level" + i + ".txt");
        	if(file.exists())
    		{
            	String data = file.readString();
    	
            	Json json = new Json();
            	Level level = json.fromJson(Level.class, data);
            	
            	Level.Wave[] waves = level.waves;
            	for (int j = 0; j < waves.length; j++) 
            	{
            		mFromations.add(waves[j].formation[0]);
				}
    		}
		}
    	mLevel.waves = new Level.Wave[1];
    	Level.Wave wave = new Level.Wave();
    	wave.formation = new Level.Formation[mFromations.size()];
    	for (int i = 0; i < mFromations.size(); i++) 
    	{
    		wave.formation[i] = mFromations.get(i);
		}
    	mLevel.waves[0] = wave; 
	}
    
    /**
     * Runs at the end of create, so the stage exists before the first render acts on it.
     */
    public void init()
    {
    	stage = new MyStage();
    	
		// A missing local info.txt marks a first run: the bundled copy is parsed and then copied
		// to local storage, so later runs skip this branch.
		if(!Gdx.files.local("info.txt").exists())
		{
			Utilities.info = Utilities.getGameInfo(Gdx.files.internal("data/info.txt"));
			FileHandle file = Gdx.files.internal("data/info.txt");
			file.copyTo(Gdx.files.local("info.txt"));
    	}

		if(Utilities.info == null)
			Utilities.info = Utilities.getGameInfo();
    }
    
    /**
     * Stays null until the loading atlas is available; render uses the null check to build the bar
     * only once.
     */
    ProgressBar                         progressBar;

    ImageFont                           progress;
    
    /**
     * False puts render into loading mode; each transition method sets it back to false.
     */
    static boolean                      isLoaded = false;
      
    @Override
    public void render ()
    {          
    	Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        if(!isLoaded)
        {
        	// The stage is acted before the new progress value is set below, so the bar's width
        	// always lags the reported progress by one frame.
        	stage.act();
        	stage.draw();
    		if(progressBar != null)
    		{
    			progressBar.setProgress(Assets.assetManager.getProgress());
    			// The progress is a fraction from 0 to 1; 0.456 shows as "45%".
    			progress.setText((int)(Assets.assetManager.getProgress() * 100) + "%");
    		}
    		
    		// update returns true once the queue is finished; the atlases are fetched before
    		// setScreen so the new screen is created after them.
    		if(Assets.assetManager.update())
    		{
    			isLoaded = true;
    			Assets.getCommonAtlas();
    			Assets.getMapAtlas();
    			Assets.getGameMain();
    			Assets.getMusic();
    			
    			//show first screen
    			if(firstLoad)
    			{
    				firstLoad = false;
    				mGame.setScreen(new MenuScreen());
    			}
    			else if(change_screen)
    			{
    				change_screen = false;
    				mGame.setScreen(target_screen);
    			}
    		}
    		else if(Assets.assetManager.isLoaded("loading.txt", TextureAtlas.class) && progressBar == null)
    		{
    			Assets.getLoading();
    			
    			progressBar = new ProgressBar();
    			progressBar.setPosition(30, 100);
    			
    			progress = new ImageFont(Assets.loadingHash, 0.7f);
    			progress.setPosition(progressBar.getX() + 190, progressBar.getY() + 37);
    			
    			// Actors draw in the order they are added: background, overlay, bar, then the
    			// percentage text on top.
    			stage.addActor(new Image(Assets.bg_menu));
    			stage.addActor(Utilities.getZhezhao());
    			stage.addActor(progressBar);
    			stage.addActor(progress);
    		}
        }
        else
        {
	        // The active screen is rendered only after loading is done.
	        super.render();
        }
    }
    
    public void showMemory()
    {
    	// random(0, 10) includes both ends, so the heap is logged on about one call in eleven.
    	if(MathUtils.random(0, 10) == 0)
    		Gdx.app.log("farm legend", "native:" + Gdx.app.getJavaHeap());
    }
    
	/**
	 * This pending switch is shared between the static transition methods and render, which
	 * consumes it once loading completes.
	 */
	static          boolean             change_screen = false;
	static			Screen				target_screen = null;
	/**
	 * Only queues the change; the actual loading runs one step per frame in render.
	 */
	static			public void			mapToGame(Screen target)
	{
		change_screen = true;
		target_screen = target;
		Assets.unloadMap();
		Assets.loadGameMain();
		isLoaded = false;
	}
	static			public void			gameToMap(Screen target)
	{
		change_screen = true;
		target_screen = target;
		Assets.unloadGameMain();
		Assets.loadMap();
		isLoaded = false;
	}
	/**
	 * Nothing new is queued here, so the switch happens on the first frame when update reports the
	 * queue finished.
	 */
	static			public void			gameToMenu(Screen menuScreen)
	{
		Assets.unloadGameMain();
		change_screen = true;
		target_screen = menuScreen;
		isLoaded = false;
	}
	static			public void			menuToGame(Screen target)
	{
		change_screen = true;
		target_screen = target;
		Assets.loadGameMain();
		isLoaded = false;
	}
	
	@Override
	public void resume() 
	{
		// Recomputes isLoaded on resume, so loading continues if the queue was not empty; a load
		// that was still running stays unfinished, so render still fetches the atlases and switches.
		isLoaded = Assets.assetManager.update() && isLoaded;
		
		super.resume();
	}

	@Override
	public void pause() 
	{
		super.pause();
		
		// Game info is saved on every pause, after the screen has paused.
		Utilities.saveGameInfo();
	}

	@Override
	public void dispose ()
    {
		super.dispose();		
		stage.dispose();
		Assets.dispose();
		
		Utilities.saveGameInfo();
    }
	
	/**
	 * Loading bar drawn from four regions: a frame, a fill that act trims to the current progress,
	 * a light at the end of the fill, and a label.
	 */
	public class ProgressBar extends Actor
	{
		TextureRegion   kuang = new TextureRegion(Assets.loading[0]);
		TextureRegion   jindutiao = new TextureRegion(Assets.loading[1]);
		TextureRegion   word = new TextureRegion(Assets.loading[2]);
		TextureRegion   light = new TextureRegion(Assets.loading[3]);
		/**
		 * width and height hold the fill's full size; mProgress holds the fraction from 0 to 1.
		 */
		float           width;
		float           height;
		float           mProgress;
		
		public ProgressBar()
		{
			setSize(kuang.getRegionWidth(), kuang.getRegionHeight());
			// This two-argument setBounds is the class's own: it stores the full fill size, not the actor bounds.
			setBounds(jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) 
		{
			batch.draw(kuang, getX(), getY());
			batch.draw(jindutiao, getX() + 50,getY() + 29, jindutiao.getRegionWidth(), jindutiao.getRegionHeight());
			// The light sits at the fill's current width, so it moves with progress: a full width
			// of 300 at 0.5 progress puts it at x + 150.
			batch.draw(light, getX() + jindutiao.getRegionWidth(), getY() + 57);
			batch.draw(word, getX() + 150, getY());
		}

		@Override
		public void act(float dt) 
		{
			super.act(dt);
			
			// Trims the fill region to the full width times the progress; for example, 300 * 0.5
			// gives 150 pixels.
			jindutiao.setRegionWidth((int)(width * mProgress));
		}
		
		public void setProgress(float p)
		{
			mProgress = p;
		}
		
		public void setBounds(float w, float h)
		{
			width = w;
			height = h;
		}
	}
}
