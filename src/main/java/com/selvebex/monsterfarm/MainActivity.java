/*
 * Hosts the game view in an Android activity and bridges the game's requests to ads, analytics,
 * sharing, rating and Google Play Games sign-in, leaderboards and achievements. Calls from the
 * game such as share, rate and showAd only post a message code to the handler, so the UI work runs
 * on the thread that created the activity. Best scores are kept in mOutbox, preloaded from shared
 * preferences, raised by submitScore and resubmitted on each successful sign-in. After a
 * successful sign-in, the action recorded by signIn is replayed and then cleared. The same
 * preferences file is read and written here for the HP prompt flag and the last login time.
 */
package com.selvebex.monsterfarm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Game;
import com.google.android.gms.games.Games;
import com.perfectgames.mysdk.AdBannerType;
import com.perfectgames.mysdk.OnExitListener;
import com.perfectgames.mysdk.SDK;
import com.perfectgames.mysdk.Util;
import com.umeng.analytics.MobclickAgent;
import com.vungle.sdk.VungleSDK;

import java.util.Date;

public class MainActivity extends BaseGameActivity implements
		IActivityHandler {
	String TAG;
	Context mContext;
	SDK sdk;
	VungleSDK vungleSdk;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	String app_name;
	Game mGame;
	RelativeLayout layout;
	public static final String bannerAd = "YOUR_BANNER_AD_UNIT_ID";
	public static final String fullAd = "YOUR_FULLSCREEN_AD_UNIT_ID";
	public static final String vungle_id = "YOUR_VUNGLE_APP_ID";
	private final int RATE = 1;
	private final int SHOW_MSG = 2;
	private final int SHARE = 3;
	private final int SHOW_AD = 4;
	private final int HIDE_AD = 5;
	private final int SHOW_LEADERBOARD = 6;
	private final int SHOW_LEADERBOARD_ZEN = 7;
	private final int SHOW_LEADERBOARD_ARCADE = 8;
	private final int SHOW_ACHIEVEMENTS = 9;
	/**
	 * Action to run once sign-in succeeds. It is set by signIn and reset to DONOTHING in
	 * onSignInSucceeded.
	 */
	int doAfterSignIn = Settings.DONOTHING;

	/**
	 * Created while the activity is being built, so it handles messages on that thread. The game's
	 * callbacks send only a what code here, or the toast text in obj for SHOW_MSG.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RATE:
				// Opens the store app's page when a Google market app is installed, otherwise the
				// web page, both keyed by this package name.
				if (Util.isGoogleMarketExisted(MainActivity.this)) {
					Util.invokeURLOnMarket(MainActivity.this,
							mContext.getPackageName());
				} else {
					Util.invokeURLOnWeb(MainActivity.this,
							mContext.getPackageName());
				}
				break;
			case HIDE_AD:
				layout.setVisibility(View.GONE);
				break;
			case SHOW_AD:
				layout.setVisibility(View.VISIBLE);
				break;
			case SHARE:
				MobclickAgent.onEvent(mContext, "share");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The shared text names the app twice and ends with a market details link built
				// from the package name.
				sendIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"I Love This Game:"
										+ app_name
										+ ".\nSearch \""
										+ app_name
										+ "\" on Google Play.\nmarket://details?id="
										+ mContext.getPackageName());
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, getResources()
						.getText(R.string.send_to)));
				break;
			case SHOW_MSG:
				Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			case SHOW_ACHIEVEMENTS:
				// When not signed in, the achievements screen is not opened and an alert is shown
				// instead. The leaderboard cases below work the same way.
				if (isSignedIn()) {
					startActivityForResult(Games.Achievements
							.getAchievementsIntent(getApiClient()),
							1);
				} else {
					showAlert(getString(R.string.achievements_not_available));
				}
				break;
			case SHOW_LEADERBOARD:
				if (isSignedIn()) {
					// 显示所有排行榜
					startActivityForResult(
							Games.Leaderboards
									.getAllLeaderboardsIntent(getApiClient()),
							0);
				} else {
					showAlert(getString(R.string.leaderboards_not_available));
				}
				break;
			case SHOW_LEADERBOARD_ZEN:
				if (isSignedIn()) {
					startActivityForResult(Games.Leaderboards
							.getLeaderboardIntent(getApiClient(),
									getString(R.string.leaderboard_zen)),
							0);
				} else {
					showAlert(getString(R.string.leaderboards_not_available));
				}
				break;
			case SHOW_LEADERBOARD_ARCADE:
				if (isSignedIn()) {
					startActivityForResult(Games.Leaderboards
							.getLeaderboardIntent(getApiClient(),
									getString(R.string.leaderboard_arcade)),
							0);
				} else {
					showAlert(getString(R.string.leaderboards_not_available));
				}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Local copy of the best arcade and zen scores. Zero means no score yet.
	 */
	class AccomplishmentsOutbox {
		int best_score_arcade = 0;
		int best_score_zen = 0;

		boolean isEmpty() {
			return best_score_arcade == 0 && best_score_zen == 0;
		}

		/**
		 * Reads the same "FarmLegend" preferences file that onCreate opens, defaulting each score
		 * to 0 when its key is missing.
		 */
		public void loadLocal(Context ctx) {
			SharedPreferences sp = ctx.getSharedPreferences("FarmLegend",
					Context.MODE_PRIVATE);
			best_score_arcade = sp.getInt("arcade_best_score", 0);
			best_score_zen = sp.getInt("zen_best_score", 0);
		}

	}

	AccomplishmentsOutbox mOutbox = new AccomplishmentsOutbox();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		app_name = getResources().getString(R.string.app_name);
		TAG = app_name;
		RelativeLayout mRelat = new RelativeLayout(mContext);
		setContentView(mRelat);

		// The game view fills the root layout first. The ad layout added after it is stacked on
		// top.
		View gameView = initializeForView(new Aliens(MainActivity.this));
		mRelat.addView(gameView);

		// Container that the ad SDK draws into. SHOW_AD and HIDE_AD toggle its visibility.
		layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mRelat.addView(layout, params);

		vungleSdk = new VungleSDK(this, vungle_id);
		vungleSdk.setVideoAction(new VungleSDK.VideoAction() {

			@Override
			public void onVideoEnd() {
				// Adds 500 gold when a rewarded video ends. The toast is posted through the
				// handler so it appears on the handler's thread.
				Utilities.info.x_gold += 500;
				Message msg = new Message();
				msg.what = SHOW_MSG;
				msg.obj = "You got 500 coins!";
				handler.sendMessage(msg);
			}
		});

		sdk = new SDK(this, layout);
		sdk.requestAd(bannerAd, fullAd, AdBannerType.CENTER_BOTTOM);

		sharedPreferences = getSharedPreferences("FarmLegend",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		// Requests a full-screen ad on every launch, right after the ad request.
		sdk.showFullScreen();

		mOutbox.loadLocal(mContext);

		// Sets nowTime only when at least a full day has passed since the stored last login.
		getDate();
	}

	@Override
	public void share() {
		handler.sendEmptyMessage(SHARE);
	}

	@Override
	public boolean isVideoAvaiable() {
		// True only when the ad SDK reports the video network as open and the video SDK has an ad
		// ready. playVideoAd applies the same test.
		return sdk.isVungleOpen() && vungleSdk.isVideoAvaiable();
	}

	@Override
	public void playVideoAd() {
		if (sdk.isVungleOpen() && vungleSdk.isVideoAvaiable()) {
			MobclickAgent.onEvent(this, "play_video");
			vungleSdk.playAd();
		} else {
			Message msg = new Message();
			msg.what = SHOW_MSG;
			msg.obj = "Video is not ready!";
			handler.sendMessage(msg);
		}
	}

	@Override
	public void showAd(boolean show) {
		handler.sendEmptyMessage(show ? SHOW_AD : HIDE_AD);
	}

	/**
	 * With the counters below, a counter equal to COUNT_2 means one skipped event came before, so
	 * every second event shows an ad. COUNT_3 plays the same role for every third event.
	 */
	public final int COUNT_2 = 1;
	public final int COUNT_3 = 2;
	/**
	 * Static, so the counts survive a re-created activity within the same process.
	 */
	static int  pause_count=0,pass_count=0,fail_count=0;
	boolean showFullAd = false;
	@Override
	public void gamePause(int state, int level) {
		// state: 1 暂停, 2 过关, 4 失败; level为当前关卡
		switch (state) {
		// The first pause increments the count to 1 and only pauses the SDK. The second pause sees
		// 1, shows a full ad and resets to 0.
		case Settings.GAME_PAUSE:
			if(pause_count==COUNT_2){
				sdk.showFullAd();
				showFullAd = true;
				pause_count = 0;
			}else{
				pause_count++;
				sdk.gamePause();
			}
			break;
		case Settings.GAME_PASS:
			MobclickAgent.onEvent(this, "pass_level", level + "");
			// Below level 25 an ad shows on every third pass (count reaches 2). From level 25 it
			// shows on every second pass, and from level 60 on every pass.
			if ((level<25&&pass_count== COUNT_3)||(level>=25&&pass_count >= 1)|| level >= 60) {
				showFullAd = true;
				sdk.showFullAd();
				pass_count = 0;
			} else {
				pass_count++;
				sdk.gamePause();
			}
			break;
		case Settings.GAME_FAIL:
			MobclickAgent.onEvent(this, "fail_level", level + "");
			// As with pause, an ad shows on every second failure.
			if(fail_count== COUNT_2){
				showFullAd = true;
				sdk.showFullAd();
				fail_count = 0;
			}else{
				fail_count++;
				sdk.gamePause();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void gameResume() {
		sdk.gameAgain();

	}

	@Override
	public void showBanner() {
	}

	@Override
	public void onResume() {
		super.onResume();
		sdk.onResume();
		vungleSdk.onResume();
		// Clears the HP prompt lock while the app is in the foreground. onPause sets it again when
		// HP is not full.
		editor.putBoolean("lock_hp_prompt", false);
		editor.commit();
		// Starts the notification service only if it has not already flagged itself as started.
		if(!NotificationService.has_start){
			Intent it = new Intent(this,NotificationService.class); 
			startService(it);
		}
	
	}

	@Override
	public void onPause() {
		sdk.onPause();
		vungleSdk.onPause();
		// A missing current_hp reads as -1, which counts as below max and sets the lock.
		if (sharedPreferences.getInt("current_hp", -1) < NotificationService.max_hp) {
			editor.putBoolean("lock_hp_prompt", true);
			editor.commit();
		}
		super.onPause();
	}

	@Override
	public void exit() {
		// The commit, game disposal, analytics shutdown and process kill run only if the SDK
		// invokes the exit callback.
		sdk.exit(new OnExitListener() {
			@Override
			public void onExitEvent() {
				editor.commit();
				mGame.dispose();
				MobclickAgent.onKillProcess(MainActivity.this);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}

	@Override
	public void onDestroy() {
		sdk.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

	}

	private boolean isSignIn = false;

	@Override
	public void onSignInFailed() {
		isSignIn = false;
	}

	@Override
	public void onSignInSucceeded() {
		// Pushes the cached best scores first, so scores earned while signed out reach the
		// leaderboards.
		isSignIn = true;
		submitScore(mOutbox.best_score_arcade, Settings.ARCADE_MODE);
		submitScore(mOutbox.best_score_zen, Settings.ZEN_MODE);

		if (doAfterSignIn == Settings.LEADERBOARDS) {
			handler.sendEmptyMessage(SHOW_LEADERBOARD);
		} else if (doAfterSignIn == Settings.LEADERBOARD_ZEN) {
			handler.sendEmptyMessage(SHOW_LEADERBOARD_ZEN);
		} else if (doAfterSignIn == Settings.LEADERBOARD_ARCADE) {
			handler.sendEmptyMessage(SHOW_LEADERBOARD_ARCADE);
		} else if (doAfterSignIn == Settings.ACHIEVEMENTS) {
			handler.sendEmptyMessage(SHOW_ACHIEVEMENTS);
		}
		// Cleared after dispatch so that a later automatic sign-in does not reopen a screen.
		doAfterSignIn = Settings.DONOTHING;

	}

	@Override
	public void submitScore(int score, int mode) {
		switch (mode) {
		case Settings.ZEN_MODE: // zen
			// The cache only ever rises, and the cached best is submitted rather than the given
			// score. For example, with a best of 120 and a score of 90, 120 is sent again.
			if (score > mOutbox.best_score_zen) {
				mOutbox.best_score_zen = score;
			}
			try {
				// Zero scores are never submitted. Any exception from the submit call is
				// swallowed, and the cached best stays updated.
				if (mOutbox.best_score_zen > 0) {
					// 成绩大于0才提交
					Games.Leaderboards.submitScore(getApiClient(),
							getString(R.string.leaderboard_zen),
							mOutbox.best_score_zen);
				}
			} catch (final Exception e) {
			}

			break;
		case Settings.ARCADE_MODE: // arcade
			if (score > mOutbox.best_score_arcade) {
				mOutbox.best_score_arcade = score;
			}

			try {

				if (mOutbox.best_score_arcade > 0) {
					Games.Leaderboards.submitScore(getApiClient(),
							getString(R.string.leaderboard_arcade),
							mOutbox.best_score_arcade);
				}
			} catch (final Exception e) {
			}

			break;
		default:
			break;
		}

	}

	@Override
	public void signIn(int type) {
		// Stored before sign-in starts so that onSignInSucceeded can see it.
		doAfterSignIn = type;

		// Posted to the UI thread because this may be called from the game's render thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				beginUserInitiatedSignIn();
			}
		});

	}

	/**
	 * Unlocks the achievement when signed in. Otherwise it only shows a toast with the fallback
	 * text.
	 */
	void unlockAchievement(int resId, String fallbackString) {

		if (isSignedIn()) {
			Games.Achievements.unlock(getApiClient(), getString(resId));
		} else {
			Toast.makeText(
					this,
					getString(R.string.achievement) + ": " + fallbackString,
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Shows the toast only when signed out, since signed-in users get the Play Games notification.
	 */
	void achievementToast(String achievement) {
		if (!isSignedIn()) {
			Toast.makeText(this,
					getString(R.string.achievement) + ": " + achievement,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * -1 means no new-day login has been detected in this run.
	 */
	private long nowTime = -1;

	@Override
	public long getLoginTime() {
		return nowTime;
	}

	@Override
	public void setLoginTime(long time) {
		nowTime = time;
	}

	@Override
	public boolean isSignIn() {
		return isSignIn;
	}

	@Override
	public void rate() {
		handler.sendEmptyMessage(RATE);
	}

	@Override
	public void setGame(Game g) {
		mGame = g;
	}

	public void getDate() {
		long tempTime = System.currentTimeMillis();
		Date date = new Date(tempTime);
		// Removes the local time of day from the epoch seconds, giving the start of the current
		// day. For example, at 14:30:05 it subtracts 52205 seconds.
		tempTime = tempTime / 1000 - date.getHours() * 3600
				- date.getMinutes() * 60 - date.getSeconds();
		long oldtime = sharedPreferences.getLong("last_login_time", 0);
		// Integer division means at least 86400 seconds must separate the two day starts. A
		// missing key reads as 0, so the first run always qualifies.
		if ((tempTime - oldtime) / 86400 >= 1) {
			nowTime = tempTime;
		}
	}

}
