/*
 * Opens level windows on the level select and checks the gold as props are picked, dropped and
 * refunded. It also covers the help and no-gold dialogs with the back key, skipping at the
 * frontier, buying hearts and starting a level. open stores the shown window in the static window
 * field, which later taps search inside.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;

import java.util.Arrays;

/** Job 15: the level window's props, help, skip, and play with its heart (or buying hearts). */
public class LevelWindowTest extends GameTest {
	static Group window;

	@Test
	public void levelWindowHoldsPropGoldSkipsAndPlays() throws Exception {
		waitFor("the daily reward to leave", () -> find(Assets.bg_reward) == null);
		onRender(() -> {
			Utilities.info.x_active_count = 10;
			Utilities.info.x_gold = 1000;
			Utilities.info.x_HP = 8;
		});
		tap(Assets.btn_story[0]);
		tap(Assets.btn_close[0]); // the day's fortune wheel

		// Level 1: its number, no skip below the frontier; props hold their cost, close refunds it.
		open(0);
		onRender(() -> {
			assertEquals(Arrays.asList("1"), texts(window, Assets.levelHash));
			// Below the frontier the skip shows as skip[2], and the live skip[0] is absent.
			assertNotNull(find(window, Assets.skip[2]));
			assertNull(find(window, Assets.skip[0]));
		});
		tap(window, Assets.prop_coin[1]);
		tap(window, Assets.prop_heart[1]);
		assertGold(1000 - Utilities.getDoubleCoinCost(0) - Utilities.getAddedHeartCost(0));
		// Tapping the chosen heart prop again drops it and gives its cost back.
		tap(window, Assets.prop_heart[0]);
		assertGold(1000 - Utilities.getDoubleCoinCost(0));
		tap(window, Assets.btn_close[0]);
		assertGold(1000);

		// Short of gold: the no-gold dialog; help opens, and back closes it, then the window (refunding).
		open(0);
		tap(window, Assets.prop_coin[1]);
		// Gold is cut to 10 after the coin prop took its cost, so the heart prop cannot be paid:
		// gold stays at 10 and the no-gold dialog opens.
		onRender(() -> Utilities.info.x_gold = 10);
		tap(window, Assets.prop_heart[1]);
		assertGold(10);
		tap(onRender(() -> find(window, Assets.word_nogold).getParent()), Assets.btn_close[0]);
		tap(window, Assets.btn_help[0]);
		onRender(() -> assertNotNull(find(Assets.bg_help)));
		onRender(() -> stage().keyDown(Keys.BACK));
		onRender(() -> assertNull(find(Assets.bg_help)));
		assertNotNull(window.getParent());
		// The first BACK closed only the help; this one closes the window and refunds the coin
		// prop chosen before.
		onRender(() -> stage().keyDown(Keys.BACK));
		assertNull(window.getParent());
		assertGold(10 + Utilities.getDoubleCoinCost(0));

		// Level 11 at the frontier: skip for getSkipGold, which unlocks the next level.
		onRender(() -> Utilities.info.x_gold = 1500);
		open(10);
		// x_active_count 10 makes index 10 the frontier, where skip[0] is live.
		tap(window, Assets.skip[0]);
		Group skip = onRender(() -> find(window, Assets.word_skip).getParent());
		onRender(() -> assertEquals(Arrays.asList("" + Utilities.getSkipGold(10)), texts(skip, Assets.propnumHash)));
		CubeLevelScreen old = onRender(() -> (CubeLevelScreen) Aliens.mGame.getScreen());
		tap(skip, Assets.btn_buy[0]);
		assertGold(1500 - Utilities.getSkipGold(10));
		assertEquals(11, Utilities.info.x_active_count);
		// Skipping rebuilds the level select, so the wait is for a new screen object.
		waitFor("the level select again", () -> Aliens.isLoaded && Aliens.mGame.getScreen() != old, 30);

		// No hearts: buying 8 takes 300 gold, else the no-gold dialog.
		onRender(() -> {
			Utilities.info.x_HP = 0;
			Utilities.info.x_HP_second = System.currentTimeMillis() / 1000;
			Utilities.info.x_gold = 100;
		});
		open(0);
		tap(window, Assets.btn_playheart[0]);
		Group noHp = onRender(() -> find(window, Assets.word_nohp).getParent());
		// With 100 gold the 8-heart purchase fails; with 500 it succeeds and leaves 200, so it
		// costs 300.
		tap(noHp, Assets.btn_buy[0]);
		Group noGold = onRender(() -> find(window, Assets.word_nogold).getParent());
		tap(noGold, Assets.btn_close[0]);
		onRender(() -> Utilities.info.x_gold = 500);
		tap(noHp, Assets.btn_buy[0]);
		assertGold(200);
		assertEquals(8, Utilities.info.x_HP);

		// Play spends one heart and starts the level with the chosen props.
		tap(window, Assets.prop_coin[1]);
		tap(window, Assets.prop_heart[1]);
		tap(window, Assets.btn_playheart[0]);
		assertEquals(7, Utilities.info.x_HP);
		waitFor("the level", () -> Aliens.isLoaded && Aliens.mGame.getScreen() instanceof GameScreen, 30);
		// The chosen props show in the level's state as coin_rate 2 and MAX_HP 4.
		onRender(() -> {
			GameScreen.GameState state = ((GameScreen) Aliens.mGame.getScreen()).mGameState;
			assertTrue(state.isQuestMode());
			assertEquals(0, state.story_level);
			assertEquals(2, state.coin_rate);
			assertEquals(4, state.MAX_HP);
		});
	}

	/** Taps an open level's button on the shown page and waits for its window. */
	static void open(int level) throws Exception {
		onRender(() -> {
			CubeLevelScreen.PagedScrollPane pager = child(stage().getRoot(), CubeLevelScreen.PagedScrollPane.class);
			Group button = LevelSelectTest.button((Group) pager.getWidget(), level);
			tapOn(button);
		});
		// The wait both finds the window by its Settings.LEVEL_DIALOG name in mapGroup and stores
		// it in window.
		waitFor("the level window", () -> (window = ((CubeLevelScreen) Aliens.mGame.getScreen()).mapGroup.findActor(Settings.LEVEL_DIALOG)) != null);
	}

	static void assertGold(int gold) throws Exception {
		assertEquals(gold, (int) onRender(() -> Utilities.info.x_gold));
	}
}
