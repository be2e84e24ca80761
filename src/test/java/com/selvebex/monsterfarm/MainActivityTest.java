/*
 * Drives MainActivity under Robolectric and checks each host duty against the test doubles it
 * links to. Those doubles are the ad SDK counters on activity.sdk, the GoogleApiClient score map
 * and sign-in switch, the MobclickAgent event list and the NotificationService started flag. Each
 * test launches a fresh activity, calls one host method and, where that method posts work to the
 * main thread, runs idle() before asserting. The counters and doubles are static and outlive any
 * one activity, so resetStatics clears them around every test. The FarmLegend preferences are
 * seeded and read directly to set up day and heart states.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/** The Android host's jobs (PLAN.md jobs 1-10), with MainActivity started by Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Package name that the rate and share links are expected to carry.
	 */
	static final String PKG = "com.selvebex.monsterfarm";

	/**
	 * Runs both before and after each test, so values left by one test, even one that failed
	 * midway, never reach the next.
	 */
	@Before
	@After
	public void resetStatics() {
		MainActivity.pause_count = 0;
		MainActivity.pass_count = 0;
		MainActivity.fail_count = 0;
		NotificationService.has_start = false;
		GoogleApiClient.refuseSignIn = false;
		MobclickAgent.events.clear();
	}

	/**
	 * The same preferences file the activity writes through its editor; the tests seed and read
	 * keys here directly.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("FarmLegend", Context.MODE_PRIVATE);
	}

	static MainActivity launch() {
		// setup() runs create, start, postCreate, resume and visible, so the returned activity has
		// its layout, ads and login check already done.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void idle() {
		// Runs the tasks the activity posted to the main looper; without it, visibility and
		// started-intent checks would still see the state before the post.
		ShadowLooper.idleMainLooper();
	}

	static long midnightSeconds() {
		// Epoch seconds of today's local midnight, the value getLoginTime is expected to return on
		// a new day.
		return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
	}

	// Job 1
	@Test
	public void launchShowsGameViewUnderAdLayerRequestsAdsAndDetectsNewDay() {
		MainActivity activity = launch();
		// The content view holds one root layout whose two children are checked in order, with the
		// game surface first so the ad layer draws above it.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, root.getChildCount());
		assertSame(((AndroidGraphics) activity.getGraphics()).getView(), root.getChildAt(0));
		assertSame(activity.layout, root.getChildAt(1));
		assertEquals(MainActivity.bannerAd, activity.sdk.bannerId);
		assertEquals(MainActivity.fullAd, activity.sdk.fullScreenId);
		// Launch itself shows one full-screen ad; the cadence test below counts only the change
		// after each call, so it does not depend on this one.
		assertEquals(1, activity.sdk.fullAdsShown);
		// First start: a new day at local midnight.
		assertEquals(midnightSeconds(), activity.getLoginTime());

		// A last login one day (86400 s) before midnight still counts as a new day, so the login
		// time is today's midnight again.
		prefs().edit().putLong("last_login_time", midnightSeconds() - 86400).commit();
		assertEquals(midnightSeconds(), launch().getLoginTime());
		// A last login at midnight itself means the same day, which returns -1.
		prefs().edit().putLong("last_login_time", midnightSeconds()).commit();
		assertEquals(-1, launch().getLoginTime());
	}

	// Job 2
	@Test
	public void showAdShowsAndHidesTheAdLayer() {
		MainActivity activity = launch();
		activity.showAd(false);
		idle();
		assertEquals(View.GONE, activity.layout.getVisibility());
		activity.showAd(true);
		idle();
		assertEquals(View.VISIBLE, activity.layout.getVisibility());
	}

	/** Calls gamePause(state, level) n times; "A" where a full-screen ad came, "-" where the SDK paused. */
	static String cadence(MainActivity activity, int state, int level, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			// Snapshots both SDK counters so each call can be classified as exactly one ad or
			// exactly one pause; the assertion fails if a call did both or neither.
			int ads = activity.sdk.fullAdsShown, pauses = activity.sdk.pausesShown;
			activity.gamePause(state, level);
			boolean ad = activity.sdk.fullAdsShown == ads + 1 && activity.sdk.pausesShown == pauses;
			boolean pause = activity.sdk.pausesShown == pauses + 1 && activity.sdk.fullAdsShown == ads;
			assertTrue(ad || pause);
			sb.append(ad ? "A" : "-");
		}
		return sb.toString();
	}

	// Job 3
	@Test
	public void gamePauseShowsFullScreenAdsOnTheCadence() {
		MainActivity activity = launch();
		// Expected patterns are an ad every second pause for states 1 and 4, every third at state
		// 2 level 24, every second at level 25 and every time at level 60. The calls run in this
		// order within one test and the counters are never reset between them, so each pattern
		// also depends on the counts left by the calls before it.
		assertEquals("-A-A", cadence(activity, 1, 3, 4));
		assertEquals("--A--A", cadence(activity, 2, 24, 6));
		assertEquals("-A-A", cadence(activity, 2, 25, 4));
		assertEquals("AAA", cadence(activity, 2, 60, 3));
		assertEquals("-A-A", cadence(activity, 4, 7, 4));
		// Passing and failing pauses also log their level to MobclickAgent as pass_level and
		// fail_level events.
		assertTrue(MobclickAgent.events.contains("pass_level:24"));
		assertTrue(MobclickAgent.events.contains("fail_level:7"));
	}

	// Job 4
	@Test
	public void rateOpensMarketPageWhenAMarketAppExistsElseWebPage() {
		MainActivity activity = launch();
		activity.rate();
		idle();
		// With no app registered for market links, rate falls back to the Play Store web page.
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + PKG),
				shadowOf(activity).getNextStartedActivity().getData());

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PKG));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.android.vending";
		store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
		// Registers a store activity for the market intent so the package manager resolves it;
		// rate then starts that market intent instead of the web page.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
		activity.rate();
		idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(market.getData(), started.getData());
	}

	// Job 5
	@Test
	public void shareOpensChooserWithShareText() {
		MainActivity activity = launch();
		activity.share();
		idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send to", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The chooser wraps the actual send intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Monster Farm") && text.contains("market://details?id=" + PKG));
		assertTrue(MobclickAgent.events.contains("share"));
	}

	/** The one leaderboard screen opened since the last call (request code 0), or null. */
	static Intent leaderboardOpened(MainActivity activity) {
		// Leaderboards are started for a result, so they are read from the for-result queue;
		// request code 0 and an empty queue after it prove that exactly one screen was opened.
		ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
		if (opened == null) {
			return null;
		}
		assertEquals(0, opened.requestCode);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		return opened.intent;
	}

	// Job 6
	@Test
	public void signInOpensTheRequestedLeaderboardOnce() {
		MainActivity activity = launch();
		// While this flag is set, the client double refuses sign-in, so the request must leave the
		// user signed out and open nothing.
		GoogleApiClient.refuseSignIn = true;
		activity.signIn(2);
		idle();
		assertFalse(activity.isSignIn());
		assertNull(leaderboardOpened(activity));

		GoogleApiClient.refuseSignIn = false;
		activity.signIn(2);
		idle();
		assertTrue(activity.isSignIn());
		// Argument 2 opens the list of all boards, 3 the zen board and 4 the arcade board; each
		// later call is checked on its own because the helper drains the queue.
		assertEquals(Games.ACTION_SHOW_LEADERBOARDS, leaderboardOpened(activity).getAction());
		activity.signIn(3);
		idle();
		assertEquals("leaderboard_zen_id", leaderboardOpened(activity).getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		activity.signIn(4);
		idle();
		assertEquals("leaderboard_arcade_id", leaderboardOpened(activity).getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		activity.signIn(1); // plain sign-in: no screen
		idle();
		assertNull(leaderboardOpened(activity));
	}

	// Job 6: the leaderboard screens while signed out (SHOW_LEADERBOARD, _ZEN, _ARCADE)
	@Test
	public void leaderboardScreensWhileSignedOutShowTheAlert() {
		MainActivity activity = launch();
		// Reads the private handler so the leaderboard messages can be sent straight to it while
		// signed out.
		Handler handler = ReflectionHelpers.getField(activity, "handler");
		for (int what = 6; what <= 8; what++) { // SHOW_LEADERBOARD, _ZEN, _ARCADE
			// Clears the last dialog so each pass checks the alert raised by its own message.
			ShadowAlertDialog.reset();
			handler.sendEmptyMessage(what);
			idle();
			assertEquals("Leaderboards not available. Sign in first.",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
		assertNull(leaderboardOpened(activity));
	}

	// Job 7
	@Test
	public void submitScoreKeepsTheHigherBestAndResubmitsStoredBestsOnSignIn() {
		// Stored bests seed the outbox before launch: zen 300 and arcade 400.
		prefs().edit().putInt("zen_best_score", 300).putInt("arcade_best_score", 400).commit();
		MainActivity activity = launch();
		activity.submitScore(500, 2); // not signed in yet: kept, handed in on sign-in
		activity.submitScore(100, 3);
		GoogleApiClient client = activity.getApiClient();
		// Nothing reaches the client before sign-in.
		assertTrue(client.scores.isEmpty());

		activity.signIn(1);
		idle();
		// Sign-in hands in each stored best: zen 500 beat the stored 300, and arcade stays 400
		// because the later 100 was lower.
		assertEquals(Long.valueOf(500), client.scores.get("leaderboard_zen_id"));
		assertEquals(Long.valueOf(400), client.scores.get("leaderboard_arcade_id"));
		assertNull(leaderboardOpened(activity));

		// A lower zen 200 keeps the best at 500, while arcade 450 beats 400 and, now that the user
		// is signed in, is submitted at once.
		activity.submitScore(200, 2);
		activity.submitScore(450, 3);
		assertEquals(500, activity.mOutbox.best_score_zen);
		assertEquals(450, activity.mOutbox.best_score_arcade);
		assertEquals(Long.valueOf(450), client.scores.get("leaderboard_arcade_id"));
	}

	// Job 8
	@Test
	public void playVideoAdGives500GoldOrSaysNotReady() {
		// The game info is static and updated by the reward, so it is set before launch with 120
		// gold; the 500-coin reward brings it to 620.
		Utilities.info = new GameInfo();
		Utilities.info.x_gold = 120;
		MainActivity activity = launch();
		assertTrue(activity.isVideoAvaiable());
		activity.playVideoAd();
		idle();
		assertEquals(620, Utilities.info.x_gold);
		assertEquals("You got 500 coins!", ShadowToast.getTextOfLatestToast());
		assertTrue(MobclickAgent.events.contains("play_video"));

		activity.playVideoAd(); // the one video was used; the next comes with a resume
		idle();
		assertEquals(620, Utilities.info.x_gold);
		assertEquals("Video is not ready!", ShadowToast.getTextOfLatestToast());
	}

	// Job 9
	@Test
	public void exitSavesDisposesGameAndEndsProcessAndBackKeyIsSwallowed() {
		MainActivity activity = launch();
		// The back key, pressed down and up, and onBackPressed are all consumed, so the activity
		// keeps running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());

		// A one-element array lets the anonymous game report dispose back to the test.
		final boolean[] disposed = { false };
		activity.setGame(new Game() {
			@Override
			public void create() {
			}

			@Override
			public void dispose() {
				disposed[0] = true;
			}
		});
		// An uncommitted edit on the activity's editor shows up in the stored preferences only if
		// exit saves it.
		activity.editor.putInt("pending", 7);
		activity.exit();
		assertEquals(7, prefs().getInt("pending", 0));
		assertTrue(disposed[0]);
		assertTrue(MobclickAgent.events.contains("kill_process"));
		// exit kills the process through Process; the shadow records the pid instead of ending the
		// test JVM.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	// Job 10: the activity's side
	@Test
	public void resumeClearsPromptAndStartsServiceOncePauseSetsPromptWhenHpLow() {
		Utilities.info = new GameInfo(); // the game (Aliens.pause on the GL thread) saves it on the second pause
		// Seeded true because resume is expected to clear it.
		prefs().edit().putBoolean("lock_hp_prompt", true).commit();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(prefs().getBoolean("lock_hp_prompt", true));
		// With has_start false, resume starts the notification service.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());

		// With 8 hearts the pause leaves the flag clear; with 3 hearts the next pause sets it.
		prefs().edit().putInt("current_hp", 8).commit();
		controller.pause();
		assertFalse(prefs().getBoolean("lock_hp_prompt", true));
		prefs().edit().putInt("current_hp", 3).commit();
		NotificationService.has_start = true; // the service is running now
		controller.resume().pause();
		assertTrue(prefs().getBoolean("lock_hp_prompt", false));
		// has_start is true, so the second resume starts no service.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	static void startService() {
		// Builds a new service instance each call and sends it one start command.
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
	}

	// Job 10: the service's side
	@Test
	public void serviceNotifiesOnceWhenHeartsRefillToFull() throws Exception {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// In seconds, the unit stored under hp_second.
		long now = System.currentTimeMillis() / 1000;
		// Five hearts with two 600 s intervals elapsed, plus 100 s spare, reach only 7, so the
		// service posts nothing and leaves the stored count at 5.
		prefs().edit().putBoolean("lock_hp_prompt", true).putInt("current_hp", 5)
				.putLong("hp_second", now - 2 * 600 - 100).commit(); // refills to 7 only
		startService();
		assertTrue(NotificationService.has_start);
		Thread.sleep(1000); // the timer's first run is at once
		assertEquals(0, shadowOf(nm).size());
		assertEquals(5, prefs().getInt("current_hp", -1));

		// Three intervals reach 8, which the test treats as full: the service stores 8, clears the
		// prompt flag and posts one notification.
		prefs().edit().putLong("hp_second", now - 3 * 600 - 100).commit(); // refills to 8
		startService();
		// Polls for up to 5 s, since the flag is cleared on the service's timer thread.
		for (int i = 0; i < 50 && prefs().getBoolean("lock_hp_prompt", false); i++) {
			Thread.sleep(100);
		}
		assertFalse(prefs().getBoolean("lock_hp_prompt", true));
		assertEquals(8, prefs().getInt("current_hp", -1));
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		Notification n = posted.get(0);
		assertEquals(R.drawable.ic_launcher, n.icon);
		assertEquals("Monster Farm", n.tickerText.toString());
		assertEquals(R.layout.custom, n.contentView.getLayoutId());
		PendingIntent pi = n.contentIntent;
		assertTrue(shadowOf(pi).isActivityIntent());
		// Masks out the one-shot bit because other flags may be set alongside it.
		assertEquals(PendingIntent.FLAG_ONE_SHOT, shadowOf(pi).getFlags() & PendingIntent.FLAG_ONE_SHOT);
		assertEquals(MainActivity.class.getName(), shadowOf(pi).getSavedIntent().getComponent().getClassName());
	}

	/**
	 * Counts live threads carrying java.util.Timer's default thread-name prefix, standing in for
	 * the service's poll timer.
	 */
	static int timerThreads() {
		int count = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Timer-") && thread.isAlive()) count++;
		}
		return count;
	}

	// Job 10: a started service polls with one timer, and stops it when destroyed
	@Test
	public void serviceKeepsOneTimerAndStopsItOnDestroy() throws Exception {
		int before = timerThreads();
		ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
		// Two start commands on one instance must share a single timer thread.
		service.startCommand(0, 1).startCommand(0, 2);
		assertEquals(before + 1, timerThreads());
		service.destroy();
		// Waits up to 5 s because a cancelled timer's thread ends asynchronously.
		for (int i = 0; i < 50 && timerThreads() > before; i++) {
			Thread.sleep(100);
		}
		assertEquals(before, timerThreads());
	}
}
