/*
 * Runs the game in a desktop window with a Host that answers the platform calls the game makes.
 * Host logs each call as a line of text in calls, so tests can look for lines such as "submitScore
 * 50 3". Tests can also force the video state and the login time through it.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Desktop start of the game: does the phone's part on a machine without Android. A 480x800 window
 * runs Aliens with Host, a plain stand-in for the platform services (no ads, no sign-in, no video
 * unless videoReady is set; exit ends the app). The game's info.txt and preferences live in the
 * working directory.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		new Lwjgl3Application(new Aliens(new Host()), config());
	}

	static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Monster Farm");
		config.setWindowedMode(Settings.WIDTH, Settings.HEIGHT);
		config.setResizable(false);
		config.setForegroundFPS(60);
		// Preferences are files under .prefs/ in the working directory; GameTest deletes
		// .prefs/FarmLegend to start from nothing.
		config.setPreferencesConfig(".prefs/", Files.FileType.Local);
		return config;
	}

	/** Stand-in for the Android host: records every call, so a caller can see what reached it. */
	public static class Host implements IActivityHandler {
		/**
		 * The list is synchronized and the flag volatile because the game writes and reads them on
		 * the render thread while a test thread reads and sets them.
		 */
		public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		public volatile boolean videoReady = false;
		private Long loginTime;
		Game game;

		public void showBanner() { calls.add("showBanner"); }
		public void showAd(boolean show) { calls.add("showAd " + show); }
		public void playVideoAd() { calls.add("playVideoAd"); }
		public void submitScore(int score, int mode) { calls.add("submitScore " + score + " " + mode); }
		public void signIn(int type) { calls.add("signIn " + type); }

		/**
		 * As MainActivity.getDate(), decided on the first call, when the game's preferences are open:
		 * local midnight in seconds when a day or more has passed since the stored login, else -1.
		 */
		public long getLoginTime() {
			// Worked out once and cached; setLoginTime replaces the cached value. The gap is
			// measured from today's midnight: a login 30 hours before it gives 108000 / 86400 = 1,
			// so today's midnight is returned, while one 10 hours before gives 0, so -1. No stored
			// login reads as 0, which always counts as a new day.
			if (loginTime == null) {
				Calendar midnight = Calendar.getInstance();
				midnight.set(Calendar.HOUR_OF_DAY, 0);
				midnight.set(Calendar.MINUTE, 0);
				midnight.set(Calendar.SECOND, 0);
				midnight.set(Calendar.MILLISECOND, 0);
				long today = midnight.getTimeInMillis() / 1000;
				loginTime = (today - Settings.prefs.getLong(Settings.LAST_LOGIN_TIME, 0)) / 86400 >= 1 ? today : -1L;
			}
			return loginTime;
		}

		public void setLoginTime(long time) { loginTime = time; }
		public void gamePause(int state, int level) { calls.add("gamePause " + state + " " + level); }
		public void gameResume() { calls.add("gameResume"); }
		public void rate() { calls.add("rate"); }
		public void share() { calls.add("share"); }
		public void setGame(Game g) { game = g; }
		public boolean isSignIn() { return false; }
		public boolean isVideoAvaiable() { return videoReady; }

		public void exit() {
			calls.add("exit");
			Gdx.app.exit();
		}
	}
}
