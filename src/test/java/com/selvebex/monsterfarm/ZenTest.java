/*
 * Plays the zen mode with one clock running down from 60 s and no hearts. While monsters are on
 * screen, the test checks the bar and the time label against the remaining time. It then sets the
 * kill count and leaves almost no time, so the round ends with the kills as its score. A replay
 * with fewer kills checks that only a higher score is saved to prefs and submitted.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 20: zen: 60 s with its bar, no hearts, kills are the score, the best saved and submitted. */
public class ZenTest extends PlayTest {
	@Test
	public void zenCountsKillsAgainstTheClock() throws Exception {
		GameScreen s = play(() -> new GameScreen(2));
		GameScreen.GameState st = state(s);
		waitFor("the monsters", () -> !s.enemies.isEmpty(), 5);
		onRender(() -> {
			assertNull(s.heartHp);
			// The clock counts down from 60 and has already run past 59 by the time monsters
			// appear.
			assertTrue(st.zen_time < 59 && st.zen_time > 50);
			// The bar is the remaining time over 60; 54 s left, for example, gives a bar at 0.9,
			// checked to within 0.02.
			assertEquals(st.zen_time / 60, s.zenProgress.mProgress, 0.02f);
			assertEquals(Utilities.intToTime((int) st.zen_time), text(s.zenTime, Assets.zentimeHash));
			s.enemies.get(0).setY(0); // past the warn line: no heart to lose
		});
		// Gives the game time to react; the round must still be running afterwards.
		Thread.sleep(200);
		onRender(() -> {
			assertFalse(st.isGameOver);
			st.killed_monster = 7;
			// Leaves 0.3 s, so the round ends with 7 kills as its score.
			st.zen_time = 0.3f;
		});
		waitFor("the success window", () -> find(Assets.success) != null);
		waitFor("the kills shown", () -> shows(find(Assets.success).getParent(), Assets.dialogNumHash, "7"));
		// The best score is saved under zen_best_score in prefs.
		assertEquals(7, Settings.prefs.getInteger("zen_best_score", 0));
		assertTrue(called("submitScore 7 2"));

		// a lower score next time is neither stored nor submitted
		tapShown(Assets.btn_replay[0]);
		// A replay builds a new GameScreen, so the wait needs a screen other than s.
		waitFor("the replay", () -> Aliens.mGame.getScreen() instanceof GameScreen && Aliens.mGame.getScreen() != s);
		onRender(() -> {
			GameScreen.GameState again = ((GameScreen) Aliens.mGame.getScreen()).mGameState;
			again.killed_monster = 3;
			again.zen_time = 0.3f;
		});
		waitFor("the success window", () -> find(Assets.success) != null);
		// 3 is below the stored 7, so the best stays at 7.
		assertEquals(7, Settings.prefs.getInteger("zen_best_score", 0));
		assertFalse(called("submitScore 3 2"));
	}
}
