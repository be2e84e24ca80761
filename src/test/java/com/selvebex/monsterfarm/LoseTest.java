/*
 * Starts GameScreen(10, false, false) with one stored revive and 1000 gold, dismisses the intro
 * card, and loses the last heart twice through loseLastHeart. The first time, the stored revive is
 * used. The second time, the revive button opens the purchase, whose dialog holds the countdown
 * until it is closed, after which the countdown runs out into game over.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 19: losing the last heart: the revive dialog with its countdown, the purchase, then game over with skip. */
public class LoseTest extends PlayTest {
	@Test
	public void lastHeartLostOffersReviveThenGameOver() throws Exception {
		onRender(() -> {
			Utilities.info.x_active_count = 10;
			Utilities.info.x_revive = 1;
			Utilities.info.x_gold = 1000;
		});
		GameScreen s = play(() -> new GameScreen(10, false, false));
		GameScreen.GameState st = state(s);
		waitFor("the intro card", () -> find(Assets.word_bigmonster) != null);
		tap(Assets.word_bigmonster);
		loseLastHeart(s);
		onRender(() -> {
			ReviveDialog dialog = child(s.frontGroup, ReviveDialog.class);
			// The revive countdown starts at 5, and the run already counts as over while the
			// dialog waits.
			assertEquals("5", text(dialog.timeLabel, Assets.reviveHash));
			assertTrue(st.isGameOver);
		});
		// a stored revive clears the field and refills the hearts
		List<MyMonster> field = onRender(() -> new ArrayList<>(s.enemies));
		tap(Assets.btn_revive[0]);
		onRender(() -> {
			assertEquals(0, Utilities.info.x_revive);
			assertFalse(st.isGameOver);
			assertEquals(3, st.current_hp);
			assertEquals(3, s.heartHp.current_hp);
			for (MyMonster m : field) assertTrue(m.isDead());
			assertTrue(child(s.frontGroup, ReviveDialog.class) == null);
		});
		// with none left, its button opens the purchase and the countdown waits meanwhile
		waitFor("the next wave", () -> !s.enemies.isEmpty());
		loseLastHeart(s);
		onRender(() -> assertTrue("the warn line blinks again", s.warn_line.getStage() != null));
		tap(Assets.btn_revive[0]);
		Group buy = onRender(() -> s.frontGroup.findActor("buyprop_dialog"));
		assertNotNull(buy);
		int left = onRender(() -> child(s.frontGroup, ReviveDialog.class).current_time);
		// 1.5 s with the purchase open leaves current_time unchanged, so the countdown is paused
		// meanwhile.
		Thread.sleep(1500);
		onRender(() -> assertEquals(left, child(s.frontGroup, ReviveDialog.class).current_time));
		tap(buy, Assets.btn_close[0]);
		// running out shows game over; at the frontier from level 11 on it offers skip
		waitFor("game over", () -> find(Assets.game_over) != null, 8);
		waitFor("the skip button", () -> find(Assets.btn_skip[0]) != null, 5);
		onRender(() -> assertTrue(called("gamePause 4 10")));
	}

	/** Two hearts go, then a monster walks past the warn line and takes the last. */
	static void loseLastHeart(GameScreen s) throws Exception {
		onRender(() -> {
			s.lostHp();
			s.lostHp();
			// Setting a monster's y to 0 puts it past the warn line, which costs the last heart.
			s.enemies.get(0).setY(0);
		});
		waitFor("the revive dialog", () -> find(Assets.word_revive) != null);
	}
}
