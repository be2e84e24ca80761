/*
 * Plays a level-1 quest and drives the pause window through its buttons and the back key in one
 * sequence, each step starting from the screen the previous one left. The first monster's height
 * before and after pausing shows whether the field stands still. The host call log shows the pause
 * reached the activity.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 17: pause and resume by button and back key, replay, exit (confirmed in a quest, to the menu in zen). */
public class PauseTest extends PlayTest {
	@Test
	public void pauseResumeReplayAndExit() throws Exception {
		// Five hearts, so a replay can charge one and leave 4.
		onRender(() -> Utilities.info.x_HP = 5);
		GameScreen s = play(() -> new GameScreen(1, 1));
		GameScreen.GameState st = state(s);
		waitFor("the monsters", () -> !s.enemies.isEmpty());
		tap(Assets.btn_pause[0]);
		onRender(() -> assertTrue(st.isPause));
		// Height of the first monster when paused; it must stay equal while paused and drop once
		// play resumes.
		float y = onRender(() -> s.enemies.get(0).getY());
		waitFor("the pause window", () -> find(Assets.btn_resume[0]) != null);
		onRender(() -> {
			// The host receives the state and level, here 1 and 1, as in gamePause(state, level).
			assertTrue(called("gamePause 1 1"));
			assertEquals("nothing moved while paused", y, s.enemies.get(0).getY(), 0);
		});
		tapShown(Assets.btn_resume[0]);
		onRender(() -> {
			assertFalse(st.isPause);
			assertNull(s.frontGroup.findActor("pause_window"));
		});
		waitFor("play going on", () -> s.enemies.get(0).getY() < y);

		// the back key opens and closes the pause window
		back();
		onRender(() -> assertTrue(st.isPause && s.frontGroup.findActor("pause_window") != null));
		back();
		onRender(() -> assertTrue(!st.isPause && s.frontGroup.findActor("pause_window") == null));

		// replay restarts the level for a heart
		back();
		// The pause window rises in, so tapShown waits for it to settle.
		tapShown(Assets.btn_replay[0]);
		waitFor("the replay", () -> Aliens.mGame.getScreen() instanceof GameScreen && Aliens.mGame.getScreen() != s);
		GameScreen again = onRender(() -> (GameScreen) Aliens.mGame.getScreen());
		onRender(() -> {
			assertEquals(1, again.mGameState.story_level);
			assertTrue(again.mGameState.isQuestMode());
			// The replay charged one heart: 5 down to 4.
			assertEquals(4, Utilities.info.x_HP);
		});

		// exit in a quest asks first, then goes to the level select
		back();
		tapShown(Assets.btn_exit[0]);
		waitFor("the confirmation", () -> find(Assets.word_exitconfirm) != null);
		// The screen stays the same until the confirmation is accepted.
		onRender(() -> assertTrue(Aliens.mGame.getScreen() == again));
		tap(Assets.exit[0]);
		waitFor("the level select", () -> Aliens.isLoaded && Aliens.mGame.getScreen() instanceof CubeLevelScreen, 30);

		// exit in zen goes to the menu at once
		play(() -> new GameScreen(2));
		tap(Assets.btn_pause[0]);
		tapShown(Assets.btn_exit[0]);
		waitFor("the menu", () -> Aliens.isLoaded && Aliens.mGame.getScreen() instanceof MenuScreen, 30);
		onRender(() -> assertNotNull(find(Assets.btn_zen[0])));
	}
}
