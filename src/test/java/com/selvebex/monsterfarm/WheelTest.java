/*
 * Plays one fortune-wheel spin from the story button to the return to the level select. Every read
 * of the scene or of the game info happens inside onRender. The holdings are taken before the spin
 * and again after it stops. The test finds which gift is shown, checks that the wheel's angle lies
 * inside that slot, and checks that the gain matches that slot's row in REWARDS.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;

/** Job 22: the fortune wheel spins, can't be closed while spinning, and credits the reward it shows. */
public class WheelTest extends GameTest {
	/** By slot: gold, melons, pumpkins, potatoes, revives gained. */
	static final int[][] REWARDS = { { 0, 1, 0, 0, 0 }, { 300, 0, 0, 0, 0 }, { 0, 0, 1, 0, 0 }, { 100, 0, 0, 0, 0 },
			{ 0, 0, 0, 1, 0 }, { 500, 0, 0, 0, 0 }, { 0, 0, 0, 0, 1 }, { 50, 0, 0, 0, 0 } };

	@Test
	public void wheelSpinsAndCreditsTheShownReward() throws Exception {
		// The story button is tapped only once the daily reward panel is gone.
		waitFor("the daily reward to leave", () -> find(Assets.bg_reward) == null);
		tap(Assets.btn_story[0]);
		FortunePanel panel = onRender(() -> wheel(stage().getRoot()));
		assertNotNull(panel);
		// The snapshot is taken before go is tapped, so the later difference holds only what the
		// spin gave.
		int[] before = onRender(WheelTest::holdings);

		tap(Assets.btn_go[0]);
		assertTrue(panel.isStart);
		// Close is tapped while isStart is true, and the panel must still be attached afterwards.
		tap(Assets.btn_close[0]);
		assertNotNull("close does nothing while it spins", panel.getParent());
		waitFor("the wheel to turn", () -> panel.pane_main.getRotation() != 0);
		// Allows up to 10 s for the spin to end, which clears isStart.
		waitFor("the reward", () -> !panel.isStart, 10);

		onRender(() -> {
			int slot = -1;
			// Keeps the last of the eight gifts found; -1 means none shows.
			for (int i = 0; i < 8; i++) if (find(panel, Assets.gift[i]) != null) slot = i;
			assertTrue("a reward shows", slot >= 0);
			// The wheel stops inside the slot whose reward shows, give or take the float steps of its turn.
			float turned = (panel.pane_main.getRotation() % 360 + 360) % 360;
			// Slot i covers 45·i+15 to 45·i+40 degrees, with 0.01 of slack at each end; slot 2,
			// for example, accepts 104.99 to 130.01.
			assertTrue(slot + ": " + turned, turned >= 45 * slot + 14.99f && turned <= 45 * slot + 40.01f);
			int[] gained = holdings();
			// Turns the fresh holdings into gains by subtracting the earlier snapshot, field by
			// field.
			for (int i = 0; i < gained.length; i++) gained[i] -= before[i];
			assertArrayEquals("slot " + slot, REWARDS[slot], gained);
		});
		waitFor("the wheel to close", () -> panel.getParent() == null);
		assertEquals(CubeLevelScreen.class, onRender(() -> Aliens.mGame.getScreen().getClass()));
	}

	static int[] holdings() {
		GameInfo info = Utilities.info;
		return new int[] { info.x_gold, info.x_melon_num, info.x_pumkin_num, info.x_potato_num, info.x_revive };
	}

	/**
	 * Depth-first search: each child is checked before the search goes into its own children, and
	 * null is returned when no FortunePanel is anywhere under the group.
	 */
	static FortunePanel wheel(Group group) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof FortunePanel) return (FortunePanel) actor;
			if (actor instanceof Group && wheel((Group) actor) != null) return wheel((Group) actor);
		}
		return null;
	}
}
