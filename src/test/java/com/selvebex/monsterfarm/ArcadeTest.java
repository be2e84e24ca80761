/*
 * Plays arcade mode 3 through PlayTest's helpers. It forces kill counts and bombs the wave to set
 * off two level-ups, then spends the hearts and closes the revive dialog to reach game over. It
 * checks the level, the hearts, the stored best and the score line sent to the host.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 21: arcade: endless waves, a level up with a heart back (up to the hearts shown) each 50 kills, the best saved at game over. */
public class ArcadeTest extends PlayTest {
	@Test
	public void arcadeLevelsUpAndKeepsTheBest() throws Exception {
		GameScreen s = play(() -> new GameScreen(3));
		GameScreen.GameState st = state(s);
		waitFor("the monsters", () -> !s.enemies.isEmpty(), 5);
		onRender(() -> {
			// One heart goes before the level-up, so the count returning to 3 shows that a heart
			// was given back.
			s.lostHp();
			st.killed_monster = 50;
			for (MyMonster m : s.enemies) m.attactWithBomb();
		});
		waitFor("the level-up card", () -> find(Assets.level_up) != null);
		waitFor("the next wave", () -> !s.enemies.isEmpty(), 5);
		onRender(() -> {
			assertEquals(2, st.arcade_level);
			assertEquals(3, st.current_hp);
			assertEquals(3, s.heartHp.current_hp);
			// a level-up with the hearts full gives none beyond them
			st.killed_monster = 100;
			for (MyMonster m : s.enemies) m.attactWithBomb();
		});
		waitFor("level 3's wave", () -> st.arcade_level == 3 && !st.is_levelup && !s.enemies.isEmpty(), 10);
		onRender(() -> assertEquals(3, st.current_hp));
		// hearts gone, the revive closed: game over shows the level and keeps the kills as the best
		onRender(() -> {
			s.lostHp();
			s.lostHp();
			// With no hearts left, a monster set to y 0 walks past the warn line, which ends the
			// run and opens the revive dialog.
			s.enemies.get(0).setY(0);
		});
		waitFor("the revive dialog", () -> find(Assets.word_revive) != null);
		tap(Assets.btn_close[0]);
		waitFor("game over", () -> find(Assets.game_over) != null);
		int kills = onRender(() -> st.killed_monster);
		onRender(() -> assertTrue(shows(find(Assets.game_over).getParent(), Assets.barNumHash, "3")));
		assertEquals(kills, Settings.prefs.getInteger("arcade_best_score", 0));
		assertTrue(called("submitScore " + kills + " 3"));
	}
}
