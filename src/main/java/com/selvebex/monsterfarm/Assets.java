/*
 * Keeps the game's image regions, digit drawables, music tracks and sound effects in static
 * fields, all fed from one shared libGDX AssetManager. The load methods only queue files on the
 * manager. The get methods read atlases that have finished loading and copy named regions into the
 * fields, so the manager must finish loading between the two steps. Numbered frames go into
 * fixed-size arrays by index, and digit images go into string-keyed maps so a number can be drawn
 * one character at a time. The map and in-game atlases are unloaded and reloaded as screens
 * change, and dispose frees the rest.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;

/**
 * All members are static, so this class is one global store that any screen reads directly. Each
 * field stays null, and each array entry stays null, until the get method that fills it has run.
 */
public class Assets {
	
	/**
	 * Created when the class is first used and shared by every load, get, unload and dispose call
	 * below. No method here advances its loading, so a queued file can only be read after the
	 * manager has been driven to finish it elsewhere.
	 */
	static AssetManager assetManager = new AssetManager();
	
	//loading
	static AtlasRegion[] btn_arcade=new AtlasRegion[2];
	/**
	 * Each two-entry button array holds frames 0 and 1 of one region name, filled by
	 * getMultRegion. An array must be at least as long as the count passed there, or the fill
	 * throws an index error.
	 */
	static AtlasRegion[] btn_music=new AtlasRegion[2];
	static AtlasRegion[] btn_rate=new AtlasRegion[2];
	static AtlasRegion[] btn_rank=new AtlasRegion[2];
	static AtlasRegion[] btn_setting=new AtlasRegion[2];
	static AtlasRegion[] btn_sound=new AtlasRegion[2];
	static AtlasRegion[] btn_story=new AtlasRegion[2];
	static AtlasRegion[] btn_zen=new AtlasRegion[2];
	/**
	 * Four frames, filled from the "loading" region indices 0 to 3 in getLoading.
	 */
	static AtlasRegion[] loading=new AtlasRegion[4];
	static AtlasRegion title;
	/**
	 * Keys "0" to "9" map to the load_progress digit images, and getLoading adds a "%" key. A
	 * percentage such as "75%" can then be drawn by looking up each character in turn.
	 */
	static HashMap<String, TextureRegionDrawable> loadingHash= new HashMap<String, TextureRegionDrawable>();
	static TextureAtlas loadingAtlas;
	/**
	 * Declared with the loading fields but filled only by getGameMain from the game_main atlas. It
	 * holds digits "0" to "9" plus a ":" key, enough for a time such as "1:05".
	 */
	static HashMap<String, TextureRegionDrawable> zentimeHash= new HashMap<String, TextureRegionDrawable>();
	//common
	static TextureAtlas dialogsAtlas;
	/**
	 * Fetched in getCommonAtlas without an isLoaded check, so buydialog.txt must have finished
	 * loading before that call.
	 */
	static TextureAtlas buydialogAtlas;
	static AtlasRegion[] grass=new AtlasRegion[5];
	static AtlasRegion[] redheart=new AtlasRegion[2];
	static AtlasRegion[] little_coin=new AtlasRegion[4];
	static AtlasRegion[] coin_pop=new AtlasRegion[4];
	static AtlasRegion[] bean=new AtlasRegion[4];
	static AtlasRegion[] potato=new AtlasRegion[4];
	static AtlasRegion[] watermelon=new AtlasRegion[4];
	static AtlasRegion[] pumpkin=new AtlasRegion[3];
	static AtlasRegion[] clack=new AtlasRegion[3];
	static AtlasRegion[] zentimeprogress=new AtlasRegion[2];
	static AtlasRegion[] btn_pause=new AtlasRegion[2];
	static AtlasRegion[] mask=new AtlasRegion[2];
	/**
	 * Filled from the atlas region named "progress", not from a region named after this field.
	 */
	static AtlasRegion[] game_progress=new AtlasRegion[3];
	static AtlasRegion[] warn_line=new AtlasRegion[2];
	/**
	 * Six frames, indices 0 to 5, filled by getGameMain.
	 */
	static AtlasRegion[] vege_change=new AtlasRegion[6];
	/**
	 * Nine frames, indices 0 to 8. This is the longest array filled from the game_main atlas.
	 */
	static AtlasRegion[] heart_break=new AtlasRegion[9];
	static AtlasRegion bg_success;
	static AtlasRegion bg_buyprop;
	static AtlasRegion bg_revive;
	static AtlasRegion bar_revive;
	static AtlasRegion bar_coin;
	static AtlasRegion prop_revive;
	static AtlasRegion prop_melon;
	static AtlasRegion prop_pumpkin;
	static AtlasRegion prop_potato;
	
	/**
	 * Keys "0" to "9" map to the "coin" digit regions of the game_main atlas.
	 */
	static HashMap<String, TextureRegionDrawable> coinHash= new HashMap<String, TextureRegionDrawable>();
	/**
	 * Holds only five digit keys, "0" to "4", plus an "x" key. A count such as "x3" can be drawn,
	 * but a digit above 4 has no entry.
	 */
	static HashMap<String, TextureRegionDrawable> heartHash= new HashMap<String, TextureRegionDrawable>();
	static HashMap<String, TextureRegionDrawable> propHash= new HashMap<String, TextureRegionDrawable>();
	/**
	 * Digits "0" to "9" from the buydialog atlas plus a ":" key built from bar_nummao. This lets
	 * the bar show a time such as "09:30".
	 */
	static HashMap<String, TextureRegionDrawable> barNumHash= new HashMap<String, TextureRegionDrawable>();
	/**
	 * These six maps are each filled with keys "0" to "9" by getCommonAtlas from buydialog.txt.
	 */
	static HashMap<String, TextureRegionDrawable> dialogNumHash= new HashMap<String, TextureRegionDrawable>();
	static HashMap<String, TextureRegionDrawable> leftcoinHash= new HashMap<String, TextureRegionDrawable>();
	static HashMap<String, TextureRegionDrawable> costcoinHash= new HashMap<String, TextureRegionDrawable>();
	static HashMap<String, TextureRegionDrawable> reviveHash= new HashMap<String, TextureRegionDrawable>();
	static HashMap<String, TextureRegionDrawable> propnumHash= new HashMap<String, TextureRegionDrawable>();
	
	static AtlasRegion[] bigstar=new AtlasRegion[2];
	static AtlasRegion[] btn_exit=new AtlasRegion[2];
	static AtlasRegion[] btn_next=new AtlasRegion[2];
	/**
	 * Three frames rather than the two most buttons have; getGameMain passes 3 when filling it
	 * from the dialogs atlas.
	 */
	static AtlasRegion[] btn_skip=new AtlasRegion[3];
	static AtlasRegion[] btn_resume=new AtlasRegion[2];
	static AtlasRegion[] btn_replay=new AtlasRegion[2];
	static AtlasRegion[] btn_buy=new AtlasRegion[2];
	static AtlasRegion[] btn_freecoin=new AtlasRegion[2];
	static AtlasRegion[] btn_watch=new AtlasRegion[2];
	static AtlasRegion[] btn_revive=new AtlasRegion[2];
	static AtlasRegion[] btn_close=new AtlasRegion[2];
	static AtlasRegion[] btn_ok=new AtlasRegion[2];
	static AtlasRegion[] exit=new AtlasRegion[2];
	static AtlasRegion[] prop_minus=new AtlasRegion[2];
	static AtlasRegion[] prop_plus=new AtlasRegion[2];
	static AtlasRegion[] bar_plus=new AtlasRegion[2];
	
	static AtlasRegion word_bigmonster;
	static AtlasRegion word_blackhole;
	static AtlasRegion word_blue;
	static AtlasRegion word_boom;
	static AtlasRegion word_cloud;
	static AtlasRegion word_exitconfirm;
	static AtlasRegion word_ghost;
	/**
	 * Unlike the other word regions, this one comes from the map atlas in getMapAtlas.
	 */
	static AtlasRegion word_max;
	static AtlasRegion word_nogold;
	static AtlasRegion word_nohp;
	static AtlasRegion word_propunlock;
	/**
	 * Filled from the buydialog atlas in getCommonAtlas, while most word regions here come from
	 * the dialogs atlas.
	 */
	static AtlasRegion word_revive;
	static AtlasRegion word_shy;
	static AtlasRegion word_skip;
	static AtlasRegion word_spin;
	static AtlasRegion word_swarm;
	static AtlasRegion word_unlock_mode;
	static AtlasRegion word_watch;
	static AtlasRegion word_yellow;
	
	static AtlasRegion line;
	static AtlasRegion main_top;
	static AtlasRegion point;
	static AtlasRegion success;
	static AtlasRegion fly_cloud;
	static AtlasRegion ice;
	static AtlasRegion ice_effect;
	static AtlasRegion cloud;
	static AtlasRegion hole;
	static AtlasRegion time_mark;
	static AtlasRegion coin_bg;
	static AtlasRegion propnum_bg;
	static AtlasRegion seat;
	static AtlasRegion game_bottom;
	/**
	 * Set only when daily_reward.txt has finished loading by the time getCommonAtlas runs;
	 * otherwise it keeps its earlier value.
	 */
	static AtlasRegion bg_reward;
	
	/**
	 * Filled by getLoading from the loading atlas, not by a menu method.
	 */
	static AtlasRegion bg_menu;
	static AtlasRegion bg_help;
	static AtlasRegion bg_start;
	static AtlasRegion start_back;
	
	static AtlasRegion map_pop;
	static AtlasRegion heart;
	/**
	 * Although listed with the map fields, this comes from the buydialog atlas in getCommonAtlas.
	 */
	static AtlasRegion timebar;
	static AtlasRegion start_heart;
	static AtlasRegion level_bg;

	static AtlasRegion zhezhao;
	static AtlasRegion add;
	static AtlasRegion tick;

	/**
	 * Digits "0" to "9" from the map atlas plus a ":" key built from timemao, all added in
	 * getMapAtlas.
	 */
	static HashMap<String, TextureRegionDrawable> timeHash= new HashMap<String, TextureRegionDrawable>();
	/**
	 * Filled from regions named "levelNum" 0 to 9. levelHash below uses regions named "level" from
	 * a different atlas.
	 */
	static HashMap<String, TextureRegionDrawable> levelNumHash= new HashMap<String, TextureRegionDrawable>();
	
	static AtlasRegion receive_light;
	/**
	 * Seven frames, one per index 0 to 6. The same index in these three arrays gives the three
	 * looks of one reward slot.
	 */
	static AtlasRegion[] day_current=new AtlasRegion[7];
	static AtlasRegion[] day_received=new AtlasRegion[7];
	static AtlasRegion[] day_unreceive=new AtlasRegion[7];
	
	static AtlasRegion game_over;
	static AtlasRegion pause;
	static TextureAtlas wheelAtlas;
	/**
	 * Set only when wheel.txt has finished loading by the time getCommonAtlas runs.
	 */
	static AtlasRegion[] panel=new AtlasRegion[4];
	static AtlasRegion[] btn_go=new AtlasRegion[2];
	static AtlasRegion[] deng=new AtlasRegion[2];
	static AtlasRegion[] gift=new AtlasRegion[8];
	/**
	 * Declared with the wheel fields but filled by getMapAtlas from the map atlas.
	 */
	static AtlasRegion[] btn_back=new AtlasRegion[2];
	
	/**
	 * These atlas references are what disposeMap, disposeGameMain and dispose release. Each stays
	 * null until its get method has fetched it.
	 */
	static TextureAtlas rewardAtlas;
	static TextureAtlas mapAtlas;
	static TextureAtlas startAtlas;
	static TextureAtlas gamemainAtlas;
	
	//start
	static AtlasRegion[] btn_help=new AtlasRegion[2];
	static AtlasRegion[] btn_play=new AtlasRegion[2];
	static AtlasRegion[] btn_playheart=new AtlasRegion[2];
	/**
	 * Three frames, indices 0 to 2, from the start atlas.
	 */
	static AtlasRegion[] skip=new AtlasRegion[3];
	static AtlasRegion[] prop_coin=new AtlasRegion[2];
	static AtlasRegion[] prop_heart=new AtlasRegion[2];
	
	//Map
	static AtlasRegion[] map=new AtlasRegion[3];
	/**
	 * Three map pieces and their three point images, both filled from indices 0 to 2 in
	 * getMapAtlas.
	 */
	static AtlasRegion[] map_point=new AtlasRegion[3];
	static AtlasRegion[] btn_level=new AtlasRegion[2];
	static AtlasRegion[] indicator=new AtlasRegion[2];
	static AtlasRegion[] level_star=new AtlasRegion[2];
	/**
	 * Digits "0" to "9" from the start atlas. Unlike timeHash, no separator key is added.
	 */
	static HashMap<String, TextureRegionDrawable> levelHash= new HashMap<String, TextureRegionDrawable>();
	
	//Monster
	static TextureAtlas monsterAtlas;
	/**
	 * The monster animation arrays below are all filled together in getGameMain, each from index 0
	 * up to its array length.
	 */
	static AtlasRegion[] baby_green=new AtlasRegion[4];
	static AtlasRegion[] baby_blue=new AtlasRegion[4];
	static AtlasRegion[] baby_purple=new AtlasRegion[4];
	static AtlasRegion[] blue=new AtlasRegion[5];
	static AtlasRegion[] bomb=new AtlasRegion[6];
	static AtlasRegion[] multi_big=new AtlasRegion[6];
	static AtlasRegion[] multi_small=new AtlasRegion[4];
	static AtlasRegion[] ghost=new AtlasRegion[4];
	static AtlasRegion[] yellow=new AtlasRegion[4];
	static AtlasRegion[] swarm=new AtlasRegion[4];
	/**
	 * Five frames, one more than the swarm array above.
	 */
	static AtlasRegion[] swarm_born=new AtlasRegion[5];
	static AtlasRegion[] shy=new AtlasRegion[6];
	
	//Splash
	static AtlasRegion[] splash_green=new AtlasRegion[3];
	/**
	 * Each splash effect has three frames, indices 0 to 2.
	 */
	static AtlasRegion[] splash_blue=new AtlasRegion[3];
	static AtlasRegion[] splash_purple=new AtlasRegion[3];
	static AtlasRegion[] splash_yellow=new AtlasRegion[3];
	static AtlasRegion[] splash_ghost=new AtlasRegion[3];
	static AtlasRegion[] splash_swarm=new AtlasRegion[3];
	static AtlasRegion[] splash_red=new AtlasRegion[3];
	static AtlasRegion[] splash_boom=new AtlasRegion[3];
	/**
	 * Comes from the dialogs atlas, not the monster atlas.
	 */
	static AtlasRegion level_up;

	//Dead
	static AtlasRegion[] bomb_dead=new AtlasRegion[6];
	/**
	 * Most death animations have two frames; bomb_dead above has six.
	 */
	static AtlasRegion[] blue_dead=new AtlasRegion[2];
	static AtlasRegion[] ghost_dead=new AtlasRegion[2];
	static AtlasRegion[] multi_big_dead=new AtlasRegion[2];
	static AtlasRegion[] multi_small_dead=new AtlasRegion[2];
	static AtlasRegion[] yellow_dead=new AtlasRegion[2];
	static AtlasRegion[] swarm_dead=new AtlasRegion[2];
	static AtlasRegion[] purple_dead=new AtlasRegion[2];
	static AtlasRegion[] green_dead=new AtlasRegion[2];
	
	//sound
	static Music music_background,music_game;
	/**
	 * Each sound is assigned in getMusic from a path that loadMusic queued. Each stays null until
	 * getMusic has run.
	 */
	static Sound sound_bigbomb;
	static Sound sound_bomb;
	static Sound sound_change_prop;
	static Sound sound_cheer;
	static Sound sound_click;
	static Sound sound_clickprop;
	static Sound sound_coin;
	static Sound sound_fail;
	static Sound sound_happy;
	static Sound sound_heart;
	static Sound sound_heart_break;
	static Sound sound_hit;
	static Sound sound_ice;
	static Sound sound_ice_break;
	static Sound sound_reward;
	static Sound sound_shoot;
	static Sound sound_star;
	static Sound sound_success;
	static Sound sound_wheel;
	static Sound sound_levelup;
	static Sound sound_warning;
	
	
	/**
	 * Queues the loading, daily reward, wheel and buy dialog atlases, all audio, and the start and
	 * map atlases. Nothing can be read yet. game_main, monster and dialogs are queued only by
	 * loadGameMain.
	 */
	public static void load(){
		assetManager.load("loading.txt", TextureAtlas.class);
		assetManager.load("daily_reward.txt", TextureAtlas.class);
		assetManager.load("wheel.txt", TextureAtlas.class);
		assetManager.load("buydialog.txt", TextureAtlas.class);
		loadMusic();
		loadMap();
		// Registers the manager with Texture so that managed textures which must be rebuilt after
		// a lost graphics context are reloaded through this same manager.
		Texture.setAssetManager(assetManager);
	}
	
	/**
	 * The isLoaded checks skip files already in memory. A second call after the map is loaded
	 * therefore queues nothing, and a call after unloadMap queues both files again.
	 */
	public static void loadMap(){
		if(!assetManager.isLoaded("start.txt")){
			assetManager.load("start.txt", TextureAtlas.class);
		}
		if(!assetManager.isLoaded("map.txt")){
			assetManager.load("map.txt", TextureAtlas.class);
		}
	}
	
	/**
	 * Releases the cached map and start atlases first, then removes their manager entries. The
	 * static region fields keep their old references until getMapAtlas runs again.
	 */
	public static void unloadMap(){
		disposeMap();
		unload("map.txt");
		unload("start.txt");
	}
	
	/**
	 * Queues the three in-game atlases without isLoaded checks. getGameMain reads all three, so
	 * all must have finished before it runs.
	 */
	public static void loadGameMain(){
		assetManager.load("game_main.txt", TextureAtlas.class);
		assetManager.load("monster.txt", TextureAtlas.class);
		assetManager.load("dialogs.txt", TextureAtlas.class);
	}
	
	/**
	 * Same order as unloadMap: cached atlases are released first, then the three names are removed
	 * from the manager.
	 */
	public static void unloadGameMain(){
		disposeGameMain();
		unload("game_main.txt");
		unload("monster.txt");
		unload("dialogs.txt");
	}
	
	/**
	 * The two tracks are queued as Music, which libGDX streams, and the effects as Sound, which it
	 * holds in memory. Each path must match the one getMusic reads, character for character.
	 */
	public static void loadMusic(){
		assetManager.load("sound/music_background.ogg", Music.class);
		assetManager.load("sound/music_game.ogg", Music.class);
		assetManager.load("sound/sound_bomb.ogg", Sound.class);
		assetManager.load("sound/sound_bigbomb.ogg", Sound.class);
		assetManager.load("sound/sound_clickprop.ogg", Sound.class);
		assetManager.load("sound/sound_change_prop.ogg", Sound.class);
		assetManager.load("sound/sound_cheer.ogg", Sound.class);
		assetManager.load("sound/sound_click.ogg", Sound.class);
		assetManager.load("sound/sound_coin.ogg", Sound.class);
		assetManager.load("sound/sound_fail.ogg", Sound.class);
		assetManager.load("sound/sound_happy.ogg", Sound.class);
		assetManager.load("sound/sound_heart.ogg", Sound.class);
		assetManager.load("sound/sound_heart_break.ogg", Sound.class);
		assetManager.load("sound/sound_hit.ogg", Sound.class);
		assetManager.load("sound/sound_ice.ogg", Sound.class);
		assetManager.load("sound/sound_ice_break.ogg", Sound.class);
		assetManager.load("sound/sound_reward.ogg", Sound.class);
		assetManager.load("sound/sound_shoot.ogg", Sound.class);
		assetManager.load("sound/sound_star.ogg", Sound.class);
		assetManager.load("sound/sound_success.ogg", Sound.class);
		assetManager.load("sound/sound_wheel.ogg", Sound.class);
		assetManager.load("sound/sound_levelup.ogg", Sound.class);
		assetManager.load("sound/sound_warning.ogg", Sound.class);
	}
	
	/**
	 * Needs loading.txt finished, because the manager's get has no isLoaded guard here. Regions
	 * come from the atlas by name, and numbered ones start at index 0.
	 */
	public static void getLoading(){
		loadingAtlas = assetManager.get("loading.txt", TextureAtlas.class);
		getMultRegion(loadingAtlas,btn_arcade, "btn_arcade",2);
		getMultRegion(loadingAtlas,btn_music, "btn_music", 2);
		getMultRegion(loadingAtlas,btn_rate, "btn_rate", 2);
		getMultRegion(loadingAtlas,btn_setting, "btn_setting", 2);
		getMultRegion(loadingAtlas,btn_sound, "btn_sound", 2);
		getMultRegion(loadingAtlas,btn_story, "btn_story", 2);
		getMultRegion(loadingAtlas,btn_zen, "btn_zen", 2);
		getMultRegion(loadingAtlas,btn_rank, "btn_rank", 2);
		getMultRegion(loadingAtlas,loading, "loading", 4);
		getMultFontRegion(loadingAtlas,loadingHash, "load_progress", 10);
		// The percent sign has its own region, load_progressper. For a value of 42, the lookups
		// are "4", "2" and then "%".
		loadingHash.put("%", new TextureRegionDrawable(loadingAtlas.findRegion("load_progressper")));
		bg_menu=loadingAtlas.findRegion("bg_menu");
		title=loadingAtlas.findRegion("title");
		zhezhao=loadingAtlas.findRegion("zhezhao");
	}
	
	public static void getMenuAtlas(){
		
	}
	
	/**
	 * The daily reward and wheel atlases are read only if already loaded, so calling this early
	 * leaves those fields as they were. The buy dialog part below has no such check.
	 */
	public static void getCommonAtlas(){
		if(assetManager.isLoaded("daily_reward.txt")){
			rewardAtlas = assetManager.get("daily_reward.txt", TextureAtlas.class);
			bg_reward=rewardAtlas.findRegion("bg_reward");
			receive_light=rewardAtlas.findRegion("receive_light");
			getMultRegion(rewardAtlas,day_current, "day_current", 7);
			getMultRegion(rewardAtlas,day_received, "day_received", 7);
			getMultRegion(rewardAtlas,day_unreceive, "day_unreceive", 7);
		}
		if(assetManager.isLoaded("wheel.txt")){
			wheelAtlas = assetManager.get("wheel.txt", TextureAtlas.class);
			getMultRegion(wheelAtlas,panel, "panel", 4);
			getMultRegion(wheelAtlas,btn_go, "btn_go", 2);
			getMultRegion(wheelAtlas,deng, "deng", 2);
			getMultRegion(wheelAtlas,gift, "gift", 8);
			word_spin=wheelAtlas.findRegion("word_spin");
		}
		// No isLoaded check here, so buydialog.txt must have finished loading before this line or
		// the manager's get fails.
		buydialogAtlas = assetManager.get("buydialog.txt", TextureAtlas.class);
		bg_buyprop=buydialogAtlas.findRegion("bg_buyprop");
		bar_revive=buydialogAtlas.findRegion("bar_revive");
		timebar=buydialogAtlas.findRegion("timebar");
		bar_coin=buydialogAtlas.findRegion("bar_coin");
		bg_revive=buydialogAtlas.findRegion("bg_revive");
		getMultRegion(buydialogAtlas,btn_buy, "btn_buy", 2);
		getMultRegion(buydialogAtlas,btn_freecoin, "btn_freecoin", 2);
		getMultRegion(buydialogAtlas,btn_watch, "btn_watch", 2);
		getMultRegion(buydialogAtlas,btn_close, "btn_close", 2);
		getMultRegion(buydialogAtlas,btn_revive, "btn_revive", 2);
		getMultRegion(buydialogAtlas,btn_ok, "btn_ok", 2);
		getMultRegion(buydialogAtlas,exit, "exit", 2);
		getMultRegion(buydialogAtlas,prop_minus, "prop_minus", 2);
		getMultRegion(buydialogAtlas,prop_plus, "prop_plus", 2);
		getMultRegion(buydialogAtlas,bar_plus, "bar_plus", 2);
		getMultFontRegion(buydialogAtlas,barNumHash, "bar_num",10);
		getMultFontRegion(buydialogAtlas,dialogNumHash, "dialog_num",10);
		getMultFontRegion(buydialogAtlas,leftcoinHash, "leftcoin",10);
		getMultFontRegion(buydialogAtlas,costcoinHash, "costcoin",10);
		getMultFontRegion(buydialogAtlas,reviveHash, "revive",10);
		getMultFontRegion(buydialogAtlas,propnumHash, "propnum",10);
		// Added after the digits, so the separator shares the map with keys "0" to "9". A string
		// such as "12:05" resolves one character at a time.
		barNumHash.put(":", new TextureRegionDrawable(buydialogAtlas.findRegion("bar_nummao")));
		word_revive=buydialogAtlas.findRegion("word_revive");
		word_nogold=buydialogAtlas.findRegion("word_nogold");
		word_nohp=buydialogAtlas.findRegion("word_nohp");
		word_exitconfirm=buydialogAtlas.findRegion("word_exitconfirm");
		word_skip=buydialogAtlas.findRegion("word_skip");
		word_unlock_mode=buydialogAtlas.findRegion("word_unlock_mode");
		word_watch=buydialogAtlas.findRegion("word_watch");
		prop_revive=buydialogAtlas.findRegion("prop_revive");
		prop_melon=buydialogAtlas.findRegion("prop_melon");
		prop_pumpkin=buydialogAtlas.findRegion("prop_pumpkin");
		prop_potato=buydialogAtlas.findRegion("prop_potato");
	}
	//加载解包完毕后使用
	public static void getMapAtlas(){
		// Only map.txt is checked, but start.txt is also read inside this branch, so both must
		// have finished before the call. If map.txt is not loaded, nothing changes and every field
		// keeps its previous value.
		if(assetManager.isLoaded("map.txt")){
			mapAtlas = assetManager.get("map.txt", TextureAtlas.class);
			map_pop=mapAtlas.findRegion("map_pop");
			heart=mapAtlas.findRegion("heart");
			word_max=mapAtlas.findRegion("word_max");
			level_bg = mapAtlas.findRegion("level_bg");
			getMultRegion(mapAtlas,map,"map",3);
			getMultRegion(mapAtlas,map_point,"map_point",3);
			getMultRegion(mapAtlas,indicator,"indicator",2);
			getMultRegion(mapAtlas,btn_level,"btn_level",2);
			getMultRegion(mapAtlas,btn_back,"btn_back",2);
			getMultRegion(mapAtlas,level_star,"level_star",2);
			getMultFontRegion(mapAtlas,timeHash, "time",10);
			getMultFontRegion(mapAtlas,levelNumHash, "levelNum",10);
			// Adds the separator for clock-style strings. For "3:07", the lookups are "3", ":",
			// "0" and "7".
			timeHash.put(":",new TextureRegionDrawable(mapAtlas.findRegion("timemao")));
			
			// Read without its own isLoaded check; this relies on the start atlas being loaded
			// together with the map atlas by loadMap.
			startAtlas = assetManager.get("start.txt", TextureAtlas.class);
			bg_help = startAtlas.findRegion("bg_help");
			start_heart=startAtlas.findRegion("start_heart");
			add=startAtlas.findRegion("add");
			tick=startAtlas.findRegion("tick");
			bg_start=startAtlas.findRegion("bg_start");
			start_back=startAtlas.findRegion("start_back");
			getMultRegion(startAtlas,btn_help,"btn_help",2);
			getMultRegion(startAtlas,btn_play,"btn_play",2);
			getMultRegion(startAtlas,btn_playheart,"btn_playheart",2);
			getMultRegion(startAtlas,skip,"skip",3);
			getMultRegion(startAtlas,prop_coin,"prop_coin",2);
			getMultRegion(startAtlas,prop_heart,"prop_heart",2);
			getMultFontRegion(startAtlas,levelHash, "level",10);
		}
	}
	
	//加载解包完毕后使用
	public static void getGameMain(){
		// Only monster.txt is checked, but game_main.txt and dialogs.txt are also read inside this
		// branch. All three queued by loadGameMain must therefore have finished.
		if(assetManager.isLoaded("monster.txt")){
			monsterAtlas = assetManager.get("monster.txt", TextureAtlas.class);
			fly_cloud=monsterAtlas.findRegion("fly_cloud");
			ice=monsterAtlas.findRegion("ice");
			ice_effect=monsterAtlas.findRegion("ice_effect");
			getMultRegion(monsterAtlas,baby_green,"baby_green",4);
			getMultRegion(monsterAtlas,baby_blue,"baby_blue",4);
			getMultRegion(monsterAtlas,baby_purple,"baby_purple",4);
			getMultRegion(monsterAtlas,blue,"blue",5);
			getMultRegion(monsterAtlas,bomb,"bomb",6);
			getMultRegion(monsterAtlas,multi_big,"multi_big",6);
			getMultRegion(monsterAtlas,multi_small,"multi_small",4);
			getMultRegion(monsterAtlas,ghost,"ghost",4);
			getMultRegion(monsterAtlas,yellow,"yellow",4);
			getMultRegion(monsterAtlas,swarm,"swarm",4);
			getMultRegion(monsterAtlas,swarm_born,"swarm_born",5);
			getMultRegion(monsterAtlas,shy,"shy",6);
			getMultRegion(monsterAtlas,splash_green,"splash_green",3);
			getMultRegion(monsterAtlas,splash_blue,"splash_blue",3);
			getMultRegion(monsterAtlas,splash_purple,"splash_purple",3);
			getMultRegion(monsterAtlas,splash_yellow,"splash_yellow",3);
			getMultRegion(monsterAtlas,splash_ghost,"splash_ghost",3);
			getMultRegion(monsterAtlas,splash_swarm,"splash_swarm",3);
			getMultRegion(monsterAtlas,splash_red,"splash_red",3);
			getMultRegion(monsterAtlas,splash_boom,"splash_boom",3);
			getMultRegion(monsterAtlas,bomb_dead,"bomb_dead",6);
			getMultRegion(monsterAtlas,blue_dead,"blue_dead",2);
			getMultRegion(monsterAtlas,ghost_dead,"ghost_dead",2);
			getMultRegion(monsterAtlas,multi_big_dead,"multi_big_dead",2);
			getMultRegion(monsterAtlas,multi_small_dead,"multi_small_dead",2);
			getMultRegion(monsterAtlas,yellow_dead,"yellow_dead",2);
			getMultRegion(monsterAtlas,swarm_dead,"swarm_dead",2);
			getMultRegion(monsterAtlas,purple_dead,"purple_dead",2);
			getMultRegion(monsterAtlas,green_dead,"green_dead",2);
			
			gamemainAtlas = assetManager.get("game_main.txt", TextureAtlas.class);
			point=gamemainAtlas.findRegion("point");
			main_top=gamemainAtlas.findRegion("main_top");
			coin_bg=gamemainAtlas.findRegion("coin_bg");
			propnum_bg=gamemainAtlas.findRegion("propnum_bg");
			line=gamemainAtlas.findRegion("line");
			time_mark=gamemainAtlas.findRegion("time_mark");
			cloud=gamemainAtlas.findRegion("cloud");
			hole=gamemainAtlas.findRegion("hole");
			seat=gamemainAtlas.findRegion("seat");
			game_bottom=gamemainAtlas.findRegion("game_bottom");
			getMultRegion(gamemainAtlas,little_coin,"little_coin",4);
			getMultRegion(gamemainAtlas,redheart,"redheart",2);
			getMultRegion(gamemainAtlas,grass,"grass",5);
			getMultRegion(gamemainAtlas,coin_pop,"coin_pop",4);
			getMultRegion(gamemainAtlas,bean,"bean",4);
			getMultRegion(gamemainAtlas,potato,"potato",4);
			getMultRegion(gamemainAtlas,watermelon,"watermelon",4);
			getMultRegion(gamemainAtlas,pumpkin,"pumpkin",3);
			getMultRegion(gamemainAtlas,clack,"clack",3);
			getMultRegion(gamemainAtlas,zentimeprogress,"zentimeprogress",2);
			getMultRegion(gamemainAtlas,btn_pause,"btn_pause",2);
			getMultRegion(gamemainAtlas,mask,"mask",2);
			// Region name "progress" feeds the game_progress field; frames 0 to 2.
			getMultRegion(gamemainAtlas,game_progress,"progress",3);
			getMultRegion(gamemainAtlas,warn_line,"warn_line",2);
			getMultRegion(gamemainAtlas,vege_change,"vege_change",6);
			getMultRegion(gamemainAtlas,heart_break,"heart_break",9);
			getMultFontRegion(gamemainAtlas,coinHash, "coin",10);
			// Only five digits are taken here, so heartHash covers counts 0 to 4. The "x" key
			// added below is for strings such as "x4".
			getMultFontRegion(gamemainAtlas,heartHash, "heart",5);
			getMultFontRegion(gamemainAtlas,propHash, "prop",10);
			getMultFontRegion(gamemainAtlas,zentimeHash, "zentime",10);
			heartHash.put("x", new TextureRegionDrawable(gamemainAtlas.findRegion("heartx")));
			// The zen timer uses its own ":" image, zentimemao, separate from the ":" keys in the
			// other digit maps.
			zentimeHash.put(":", new TextureRegionDrawable(gamemainAtlas.findRegion("zentimemao")));
			
			dialogsAtlas = assetManager.get("dialogs.txt", TextureAtlas.class);
			bg_success=dialogsAtlas.findRegion("bg_success");
			level_up=dialogsAtlas.findRegion("level_up");
			word_yellow=dialogsAtlas.findRegion("word_yellow");
			word_boom=dialogsAtlas.findRegion("word_boom");
			word_bigmonster=dialogsAtlas.findRegion("word_bigmonster");
			word_blue=dialogsAtlas.findRegion("word_blue");
			word_shy=dialogsAtlas.findRegion("word_shy");
			word_ghost=dialogsAtlas.findRegion("word_ghost");
			word_swarm=dialogsAtlas.findRegion("word_swarm");
			word_cloud=dialogsAtlas.findRegion("word_cloud");
			word_blackhole=dialogsAtlas.findRegion("word_blackhole");
			word_propunlock=dialogsAtlas.findRegion("word_propunlock");
			game_over=dialogsAtlas.findRegion("game_over");
			pause=dialogsAtlas.findRegion("pause");
			success=dialogsAtlas.findRegion("success");
			getMultRegion(dialogsAtlas,bigstar,"bigstar",2);
			getMultRegion(dialogsAtlas,btn_exit,"btn_exit",2);
			getMultRegion(dialogsAtlas,btn_next,"btn_next",2);
			getMultRegion(dialogsAtlas,btn_replay,"btn_replay",2);
			getMultRegion(dialogsAtlas,btn_skip,"btn_skip",3);
			getMultRegion(dialogsAtlas,btn_resume,"btn_resume",2);
		}
	}
	
	/**
	 * Fills array[0] to array[num-1] with the atlas region that has the given name and index i.
	 * For example, ("btn_play", 2) sets btn_play[0] to index 0 and btn_play[1] to index 1. num
	 * must not exceed array.length. An index missing from the atlas leaves a null entry, because
	 * libGDX findRegion returns null when no region matches.
	 */
	public static void getMultRegion(TextureAtlas atlas ,AtlasRegion[] array,String location,int num){
		for(int i=0;i<num;i++){
			array[i]=atlas.findRegion(location,i);
		}
	}
	
	/**
	 * Builds each key as ""+i and wraps each region in a new drawable. With num 10, the keys are
	 * "0" to "9". Running it again on the same map replaces those entries instead of adding more,
	 * and keys added later such as ":" are left as they are.
	 */
	public static void getMultFontRegion(TextureAtlas atlas ,HashMap<String, TextureRegionDrawable> hash,String location,int num){
		for(int i=0;i<num;i++){
			hash.put(""+i, new TextureRegionDrawable(atlas.findRegion(location,i)));
		}
	}
	
	public static void getBackground(){
		
	}
	
	/**
	 * Each path must be one that loadMusic queued and that has finished loading, because the
	 * manager's get is called with no isLoaded check.
	 */
	public static void getMusic(){
		music_background=assetManager.get("sound/music_background.ogg", Music.class);
		music_game=assetManager.get("sound/music_game.ogg",Music.class);
		sound_bomb=assetManager.get("sound/sound_bomb.ogg",Sound.class);
		sound_bigbomb=assetManager.get("sound/sound_bigbomb.ogg",Sound.class);
		sound_clickprop=assetManager.get("sound/sound_clickprop.ogg",Sound.class);
		sound_change_prop=assetManager.get("sound/sound_change_prop.ogg",Sound.class);
		sound_cheer=assetManager.get("sound/sound_cheer.ogg",Sound.class);
		sound_click=assetManager.get("sound/sound_click.ogg",Sound.class);
		sound_coin=assetManager.get("sound/sound_coin.ogg",Sound.class);
		sound_fail=assetManager.get("sound/sound_fail.ogg",Sound.class);
		sound_happy=assetManager.get("sound/sound_happy.ogg",Sound.class);
		sound_heart=assetManager.get("sound/sound_heart.ogg",Sound.class);
		sound_heart_break=assetManager.get("sound/sound_heart_break.ogg",Sound.class);
		sound_hit=assetManager.get("sound/sound_hit.ogg",Sound.class);
		sound_ice=assetManager.get("sound/sound_ice.ogg",Sound.class);
		sound_ice_break=assetManager.get("sound/sound_ice_break.ogg",Sound.class);
		sound_reward=assetManager.get("sound/sound_reward.ogg",Sound.class);
		sound_shoot=assetManager.get("sound/sound_shoot.ogg",Sound.class);
		sound_star=assetManager.get("sound/sound_star.ogg",Sound.class);
		sound_success=assetManager.get("sound/sound_success.ogg",Sound.class);
		sound_wheel=assetManager.get("sound/sound_wheel.ogg",Sound.class);
		sound_levelup=assetManager.get("sound/sound_levelup.ogg",Sound.class);
		sound_warning=assetManager.get("sound/sound_warning.ogg",Sound.class);
	}
	
	public static void getFont(){
	}
	
	/**
	 * Atlases not fetched yet (the game closed while loading) are null and are skipped.
	 */
	public static void dispose(){
		// Disposing the manager first releases everything it loaded and stops any loading still in
		// progress. After that, each cached atlas field is passed to disposeAtlas.
		assetManager.dispose();
		disposeAtlas(loadingAtlas);
		disposeAtlas(rewardAtlas);
		disposeAtlas(wheelAtlas);
		disposeAtlas(buydialogAtlas);
		disposeAtlas(startAtlas);
		disposeMap();
		disposeGameMain();
	}
	
	/**
	 * Shared by unloadMap and dispose; releases only the two map-screen atlases.
	 */
	public static void disposeMap(){
		disposeAtlas(mapAtlas);
		disposeAtlas(startAtlas);
	}
	
	/**
	 * Shared by unloadGameMain and dispose; releases the monster, game_main and dialogs atlases.
	 */
	public static void disposeGameMain(){
		disposeAtlas(monsterAtlas);
		disposeAtlas(gamemainAtlas);
		disposeAtlas(dialogsAtlas);
	}
	
	/**
	 * The isLoaded check turns a name that was never loaded, or was already removed, into a no-op.
	 * unloadMap and unloadGameMain can therefore run even when their files are missing.
	 */
	public static void unload(String atlas){
		if(assetManager.isLoaded(atlas)){
			assetManager.unload(atlas);
		}
	}
	/**
	 * The null check lets callers pass an atlas field whose get method never ran.
	 */
	public static void disposeAtlas(TextureAtlas atlas){
		if(atlas!=null){
			atlas.dispose();
		}
	}
}
