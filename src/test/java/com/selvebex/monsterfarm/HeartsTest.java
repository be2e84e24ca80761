/*
 * Checks the saved game info across a first start, the heart refill clock, a pause and an exit.
 * The refill is driven by writing x_HP and x_HP_second, then waiting for the running game to
 * update them. The save is read back both through Json and through Aliens.init.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import org.junit.Test;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 23: hearts refill one per 600 s up to 8; info.txt is copied on the first start, saved on pause and exit, and read back. */
public class HeartsTest extends GameTest {
	@Test
	public void heartsRefillAndGameInfoIsSavedAndReadBack() throws Exception {
		try (InputStream bundled = getClass().getResourceAsStream("/data/info.txt")) {
			// Compares the text, so the first start must copy the bundled file byte for byte.
			assertEquals("the first start copies data/info.txt", new String(bundled.readAllBytes(), StandardCharsets.UTF_8), saved());
		}
		waitFor("the daily reward to leave", () -> find(Assets.bg_reward) == null);
		tap(Assets.btn_story[0]);
		tap(Assets.btn_close[0]); // the day's fortune wheel
		CubeLevelScreen screen = onRender(() -> (CubeLevelScreen) Aliens.mGame.getScreen());

		// 1300 s after the clock started: two hearts, 100 s into the next one.
		long now = System.currentTimeMillis() / 1000;
		onRender(() -> {
			Utilities.info.x_HP = 5;
			Utilities.info.x_HP_second = now - 1300;
		});
		// 1300 s is two full 600 s hearts with 100 s over, so 5 becomes 7 and the clock moves to
		// now - 100, keeping the leftover.
		waitFor("two hearts", () -> Utilities.info.x_HP == 7);
		assertEquals(now - 100, (long) onRender(() -> Utilities.info.x_HP_second));
		// Time enough for more stops at 8.
		onRender(() -> Utilities.info.x_HP_second = now - 5 * 600);
		waitFor("full hearts", () -> Utilities.info.x_HP == 8 && screen.word_max.isVisible());

		// Saved on pause, and what the next start reads.
		onRender(() -> {
			Utilities.info.x_gold = 1234;
			Utilities.info.levInfo[2].starNum = 3;
			Aliens.mGame.pause();
			Aliens.mGame.resume();
		});
		assertEquals(1234, new Json().fromJson(GameInfo.class, saved()).x_gold);
		onRender(() -> {
			// Clearing info means the values checked below must come back through init from what
			// was saved.
			Utilities.info = null;
			Aliens.mGame.init();
			assertEquals(1234, Utilities.info.x_gold);
			assertEquals(8, Utilities.info.x_HP);
			assertEquals(3, Utilities.info.levInfo[2].starNum);
		});

		// Saved on exit.
		onRender(() -> {
			Utilities.info.x_gold = 4321;
			Gdx.app.exit();
		});
		// Exiting ends the game thread, and the file is read only after that thread is gone, so
		// the exit's save is complete.
		gameThread.join(20000);
		assertFalse(gameThread.isAlive());
		assertEquals(4321, new Json().fromJson(GameInfo.class, saved()).x_gold);
	}

	static String saved() throws Exception {
		return new String(Files.readAllBytes(Paths.get("info.txt")), StandardCharsets.UTF_8);
	}
}
