/*
 * Opens the level select with a forced frontier, stars and revive count, then reads the pager, the
 * indicator and the top bars through the stage tree. It drags the pager to check that it follows
 * the finger, snaps back and snaps forward. It changes hearts and gold to see the bars react, and
 * opens the revive purchase and the free-gold button.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

/** Job 14: pages of levels with swipe, snap and indicator, locks and stars, the bars, + and back. */
public class LevelSelectTest extends GameTest {
	@Test
	public void levelSelectShowsPagesBarsAndGoesBack() throws Exception {
		waitFor("the daily reward to leave", () -> find(Assets.bg_reward) == null);
		onRender(() -> {
			Utilities.info.x_active_count = 14;
			Utilities.info.levInfo[3].starNum = 2;
			Utilities.info.x_revive = 3;
		});
		tap(Assets.btn_story[0]);
		tap(Assets.btn_close[0]); // the day's fortune wheel
		// The host's videoReady is still false, so the free-gold button is absent.
		assertNull(onRender(() -> find(Assets.btn_freecoin[0]))); // no video ready

		CubeLevelScreen screen = onRender(() -> (CubeLevelScreen) Aliens.mGame.getScreen());
		CubeLevelScreen.PagedScrollPane pager = onRender(() -> child(stage().getRoot(), CubeLevelScreen.PagedScrollPane.class));
		CubeLevelScreen.Indicator indicator = onRender(() -> child(stage().getRoot(), CubeLevelScreen.Indicator.class));
		onRender(() -> {
			Group pages = (Group) pager.getWidget();
			// Nine pages of up to 12 buttons, the last holding 4, make 8 × 12 + 4 = 100 levels,
			// with one indicator child per page.
			assertEquals(9, pages.getChildren().size);
			assertEquals(9, indicator.getChildren().size);
			assertEquals(4, ((Group) pages.getChildren().peek()).getChildren().size);
			// Open up to x_active_count, with their stars; later ones locked.
			assertEquals("4", level(pages, 3));
			Group level4 = button(pages, 3);
			// starNum 2 shows two level_star[0] images and one level_star[1], three slots in all.
			assertEquals(2, count(level4, Assets.level_star[0]));
			assertEquals(1, count(level4, Assets.level_star[1]));
			// x_active_count 14 opens index 14, level 15; index 15 shows the locked button and no
			// number.
			assertEquals("15", level(pages, 14));
			assertEquals(1, count(button(pages, 15), Assets.btn_level[1]));
			assertEquals(null, level(pages, 15));
			// Hearts full show MAX; revives and coins show their counts.
			assertTrue(screen.word_max.isVisible());
			assertFalse(screen.timeLabel.isVisible());
			assertEquals("" + Utilities.info.x_HP, text(screen.hpCount, Assets.barNumHash));
			assertEquals("3", text(screen.revive_font, Assets.barNumHash));
			assertEquals("" + Utilities.info.x_gold, text(screen.coinCount, Assets.barNumHash));
		});

		// A drag moves the pages as far as the pointer; less than half a page snaps back.
		drag(400, 400, 250, 400, 5, () -> assertEquals(150, pager.getScrollX(), 1));
		waitFor("the snap back", () -> pager.getVisualScrollX() == 0 && !pager.isPanning());
		// More than half a page moves one page and snaps to it; the indicator follows.
		drag(400, 400, 100, 400, 10, () -> {});
		// 300 px is over half a page, so the pager settles on 480, the second page, and the
		// indicator's current becomes 1.
		waitFor("the snap to page 2", () -> pager.getVisualScrollX() == 480 && !pager.isPanning());
		onRender(() -> assertEquals(1, indicator.current));

		// Below full: the countdown to the next heart; the coins count up to the real gold.
		onRender(() -> {
			Utilities.info.x_HP = 6;
			Utilities.info.x_HP_second = System.currentTimeMillis() / 1000 - 100;
		});
		waitFor("the countdown", () -> screen.timeLabel.isVisible() && !screen.word_max.isVisible());
		onRender(() -> {
			// x_HP_second 100 s ago leaves 500 s to the next heart, shown as 08:20; 08:1x allows
			// for the seconds that pass before the check.
			assertTrue(text(screen.timeLabel, Assets.barNumHash), text(screen.timeLabel, Assets.barNumHash).matches("08:(20|1\\d)"));
			assertEquals("6", text(screen.hpCount, Assets.barNumHash));
		});
		onRender(() -> Utilities.info.x_gold += 1000);
		// Right after the gold jumps, the shown coins are still below it, which proves they count
		// up instead of jumping.
		assertTrue(onRender(() -> Integer.parseInt(text(screen.coinCount, Assets.barNumHash)) < Utilities.info.x_gold));
		waitFor("the coins", () -> text(screen.coinCount, Assets.barNumHash).equals("" + Utilities.info.x_gold));

		// + opens the revive purchase.
		tap(Assets.bar_plus[0]);
		Actor dialog = onRender(() -> screen.mapTop.findActor(Settings.BUYPROP_DIALOG));
		assertNotNull(dialog);
		onRender(() -> assertNotNull(find((Group) dialog, Assets.prop_revive)));
		tap((Group) dialog, Assets.btn_close[0]);

		// Back returns to the menu; with a video ready the free-gold button shows.
		host.videoReady = true;
		tap(Assets.btn_back[0]);
		assertTrue(onRender(() -> Aliens.mGame.getScreen() instanceof MenuScreen));
		tap(Assets.btn_story[0]);
		assertNotNull(onRender(() -> find(Assets.btn_freecoin[0])));
	}

	static Group button(Group pages, int level) {
		// level / 12 picks the page and level % 12 the button on it: index 14 is page 1, button 2.
		return (Group) ((Group) pages.getChildren().get(level / 12)).getChildren().get(level % 12);
	}

	/** The number a level button shows, or null when it shows none (locked). */
	static String level(Group pages, int level) {
		for (Actor actor : button(pages, level).getChildren()) {
			if (actor instanceof ImageFont) return text((ImageFont) actor, Assets.levelNumHash);
		}
		return null;
	}

	static int count(Group group, TextureRegion region) {
		int n = 0;
		// Counts direct children only, matching regions by identity.
		for (Actor actor : group.getChildren()) if (shows(actor, region)) n++;
		return n;
	}

	static boolean shows(Actor actor, TextureRegion region) {
		return actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region;
	}
}
