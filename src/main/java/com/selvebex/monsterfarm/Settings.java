/*
 * Holds shared constants: preference keys, screen size, unlock levels, game modes, prop ids,
 * result codes and the daily reward table, along with the Preferences store named FarmLegend.
 * prefs is static and is created through Gdx.app when the class loads, so Settings must not be
 * touched before the libGDX application exists. The nested SpeNums holds gameplay numbers such as
 * the heart limit and the 100-level count.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	public static final int SOUND = 2;
	public static final int MUSIC = 1;
	public static final int ACHIEVEMENTS = 5;
	public static final int LEADERBOARDS = 2;
	public static final int LEADERBOARD_ZEN = 3;
	public static final int LEADERBOARD_ARCADE = 4;
	public static final String HELP_DIALOG = "help_dialog";
	public static final String LEVEL_DIALOG = "level_dialog";
	public static final String PAUSE_WINDOW = "pause_window";
	public static final String CURRENT_HP = "current_hp";
	public static final String LAST_LOGIN_TIME = "last_login_time";
	public static final String CONTINUE_LOGIN_DAYS = "continue_login_days";
	static final int UNLOCK_POTATO_LEVEL = 13;
	static final int UNLOCK_PUNMPKIN_LEVEL = 18;
	static final int UNLOCK_MELON_LEVEL = 5;
	public static final String MUSIC_ON = "music_on";
	public static final String SOUND_ON = "sound_on";
	public static final String SHOW_RATE_DIALOG = "show_rate_dialog";
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	public static final String HP_SECOND = "hp_second";
	public static final String SHOW_PROMPT = "lock_hp_prompt";
	public static final String ARCADE_BEST_SCORE = "arcade_best_score";
	public static final String ZEN_BEST_SCORE = "zen_best_score";
	/**
	 * Seconds needed to regain one heart (600 = 10 minutes); scheduleHpTime and convertTime count
	 * in seconds from System.currentTimeMillis() / 1000.
	 */
	public static final int hpNeedTimes = 600;
	public static final String FILE_NAME = "FarmLegend";
	public static final String BUYPROP_DIALOG = "buyprop_dialog";

	public static int dead_line = 150;
	public static int bottom_height = 0;
	public static int top_height = 0;
	/**
	 * Gold per consecutive login day, indexed by days - 1; getRewardGold keeps paying the last
	 * entry from day 7 on.
	 */
	public static final int[] RewardGolds = { 100, 200, 350, 500, 650, 800,
			1000 };

	public static Preferences prefs = Gdx.app.getPreferences(FILE_NAME);

	public static class SpeNums {
		final static int combo_time = 2;
		final static int scoreSingle = 100;
		final static int max_hp = 8;

		final static int revive_gold = 200;
		final static int hole_start_level = 81;
		final static int hole_end_level = 100;
		final static int freeze_time = 5;
		final static int addscore = 50;
		/**
		 * Sizes the per-level array that getGameInfo builds or pads.
		 */
		final static int max_level = 100;
		static final int cloud_start_level = 66;
		static final int cloud_end_level = 80;
	}

	static final int ZEN_MODE = 2;
	static final int QUEST_MODE = 1;
	static final int ARCADE_MODE = 3;
	public static final int DONOTHING = 1;
	public static final int GAME_PAUSE = 1;
	public static final int GAME_PASS = 2;
	public static final int GAME_FAIL = 4;
	static final int PROP_REVIVE = 1; // 复活
	static final int PROP_POTATO = 2; // 番薯
	static final int PROP_PUNMPKIN = 3;// 南瓜
	static final int PROP_MELON = 4;// 西瓜
	/**
	 * Folder prefixes for assets; bgpath is prepended to every path passed to getBgTexture.
	 */
	public static String atlapath = "atlas-h/";
	public static String bgpath = "bg/";
	public static String loadingpath = "loading-h/";

}
