/*
 * Drives the menu's daily reward by writing the last login and streak to the preferences and
 * forcing the host's login time. It then reads the day tiles, the gold and the stored streak.
 * Finally it checks that the reward shows only once and that the first level select afterward
 * opens the fortune wheel once.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Job 13: the daily reward on a new day (streak, gold, tiles), shown once, then the wheel once. */
public class DailyRewardTest extends GameTest {
	@Test
	public void dailyRewardKeepsTheStreakThenTheWheelShows() throws Exception {
		long now = System.currentTimeMillis() / 1000;
		// Yesterday with a streak of 2: today is day 3 and gives 350 gold.
		int gold = showReward(now, now - 86400, 2);
		onRender(() -> {
			// Tiles are indexed from 0: index 1 is day 2, already taken; index 2 is today's day 3;
			// index 3 is day 4, still to come.
			assertNotNull(find(Assets.day_received[1]));
			assertNotNull(find(Assets.day_current[2]));
			assertNotNull(find(Assets.day_unreceive[3]));
			assertEquals(gold + 350, Utilities.info.x_gold);
			assertEquals(3, Settings.prefs.getInteger(Settings.CONTINUE_LOGIN_DAYS));
			assertEquals(now, Settings.prefs.getLong(Settings.LAST_LOGIN_TIME));
			// After the reward, the host's login time reads -1, so a later menu finds no new day.
			assertEquals(-1L, host.getLoginTime());
		});
		// Two days away restarts at day 1 with 100 gold.
		int gold2 = showReward(now, now - 2 * 86400, 5);
		onRender(() -> {
			assertNotNull(find(Assets.day_current[0]));
			assertNotNull(find(Assets.day_unreceive[1]));
			assertEquals(gold2 + 100, Utilities.info.x_gold);
			assertEquals(1, Settings.prefs.getInteger(Settings.CONTINUE_LOGIN_DAYS));
		});
		// Shown once: the next menu has none.
		onRender(() -> Aliens.mGame.setScreen(new MenuScreen()));
		onRender(() -> assertNull(find(Assets.bg_reward)));

		// The next level select shows the fortune wheel, once.
		tap(Assets.btn_story[0]);
		onRender(() -> assertNotNull(find(Assets.panel[1])));
		tap(Assets.btn_close[0]);
		tap(Assets.btn_back[0]);
		tap(Assets.btn_story[0]);
		onRender(() -> assertNull(find(Assets.panel[1])));
	}

	/** Shows a new menu on a new day after the stored login, waits till the dialog leaves; returns the gold before. */
	private int showReward(long now, long last, int streak) throws Exception {
		// Waits for any earlier reward dialog to leave first, so the check below sees the new one.
		waitFor("no dialog", () -> find(Assets.bg_reward) == null);
		int gold = onRender(() -> {
			Settings.prefs.putLong(Settings.LAST_LOGIN_TIME, last);
			Settings.prefs.putInteger(Settings.CONTINUE_LOGIN_DAYS, streak);
			host.setLoginTime(now);
			int before = Utilities.info.x_gold;
			Aliens.mGame.setScreen(new MenuScreen());
			return before;
		});
		onRender(() -> assertNotNull(find(Assets.bg_reward)));
		return gold;
	}
}
