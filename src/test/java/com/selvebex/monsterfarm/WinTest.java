/*
 * Plays level 4 and forces a win, then checks everything the win grants. The setup fixes the
 * active count, the hearts and the melon lock, so each change can be read as an exact number.
 * Coins are added in two steps, with windows opened and closed after each step. The test then
 * loses one heart, jumps to the last wave and bombs every monster. The second test calls the star
 * rule and the star store directly.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 18: clearing the last wave wins: stars, the coins once, the next level, a heart back, props unlocked, next. */
public class WinTest extends PlayTest {
	@Test
	public void clearingTheLastWaveWins() throws Exception {
		onRender(() -> {
			// Known starting values: 4 and 5 should become 5 and 6 after the win, and the melon
			// lock 0 should become 1.
			Utilities.info.x_active_count = 4;
			Utilities.info.x_HP = 5;
			Utilities.info.x_unlock_melon = 0;
		});
		GameScreen s = play(() -> new GameScreen(4, false, false));
		GameScreen.GameState st = state(s);
		waitFor("the monsters", () -> !s.enemies.isEmpty());
		// coins are credited once, at the window after their pick-up, however many windows open
		int gold = onRender(() -> {
			st.got_coin = 20;
			return Utilities.info.x_gold;
		});
		// Two back presses after each coin change; the gold must still rise by exactly 30 in
		// total, that is 20 + 10.
		back();
		back();
		onRender(() -> st.got_coin += 10);
		back();
		back();
		onRender(() -> {
			s.lostHp(); // one heart lost: two stars
			// On the last wave, bombing every monster leaves nothing to fight, which ends the
			// level in a win.
			st.current_wave = st.total_wave - 1;
			for (MyMonster m : s.enemies) m.attactWithBomb();
		});
		waitFor("the success window", () -> find(Assets.success) != null);
		// The next button may appear later than the window; the wait allows up to 5 s.
		waitFor("the next button", () -> find(Assets.btn_next[0]) != null, 5);
		onRender(() -> {
			assertEquals(2, Utilities.info.getStarsInLevel(4));
			assertEquals(5, Utilities.info.x_active_count);
			// Was 5 before the win.
			assertEquals("a heart back", 6, Utilities.info.x_HP);
			assertEquals(gold + 30, Utilities.info.x_gold);
			// The success window shows the same 30 coins that were credited.
			assertTrue(shows(find(Assets.success).getParent(), Assets.dialogNumHash, "30"));
			assertEquals(1, Utilities.info.x_unlock_melon);
			assertNotNull(find(Assets.word_propunlock));
			// Checks that the host recorded exactly this gamePause call.
			assertTrue(called("gamePause 2 4"));
		});
		Thread.sleep(700);
		tap(Assets.btn_next[0]);
		// Allows up to 30 s for the next screen to load and for its level window to open.
		waitFor("the level select with level 6's window", () -> Aliens.isLoaded && Aliens.mGame.getScreen() instanceof CubeLevelScreen
				&& stage().getRoot().findActor("level_dialog") != null, 30);
		onRender(() -> assertEquals(5, ((CubeLevelScreen) Aliens.mGame.getScreen()).lastLevel));
	}

	@Test
	public void starsFollowHeartsLeftAndOnlyBetterOnesAreKept() throws Exception {
		onRender(() -> {
			GameScreen.GameState st = new GameScreen(3, false, false).mGameState;
			int[] stars = new int[4];
			// With 3 hearts, each heart lost costs one star: 3 left gives 3 stars, 2 gives 2, 1
			// gives 1.
			for (int hp = 3; hp >= 1; hp--) {
				st.current_hp = hp;
				stars[hp] = PopWindow.getStarNum(st);
			}
			assertEquals(3, stars[3]);
			assertEquals(2, stars[2]);
			assertEquals(1, stars[1]);
			st = new GameScreen(3, false, true).mGameState; // the extra heart: 4 hearts
			st.current_hp = 3;
			// With 4 hearts, 3 left is one heart lost, which gives 2 stars.
			assertEquals(2, PopWindow.getStarNum(st));
			// A later, lower result of 1 star must not replace the stored 3.
			Utilities.info.updateStars(3, 7);
			Utilities.info.updateStars(1, 7);
			assertEquals(3, Utilities.info.getStarsInLevel(7));
		});
	}
}
