/*
 * Walks the running game's menu in one ordered sequence using the GameTest helpers tap, find,
 * waitFor and onRender, the last of which runs a lambda and returns its result. Each step relies
 * on the screen and preferences the previous step left behind. The host double records its calls
 * in host.calls, which the test reads to see rate, sign-in and exit reach the host. The test ends
 * by exiting, so the game thread must finish.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

import java.util.Arrays;

/** Job 12: the menu's modes with their locks, the settings fan and its buttons, and back. */
public class MenuTest extends GameTest {
	@Test
	public void menuOpensModesSettingsAndExits() throws Exception {
		// The daily reward dialog shows at start and covers the menu, so no tap is made until it
		// leaves.
		waitFor("the daily reward to leave", () -> find(Assets.bg_reward) == null);

		// Zen below 9 and arcade below 19 show the lock prompt with the level that unlocks them.
		onRender(() -> Utilities.info.x_active_count = 8);
		tap(Assets.btn_zen[0]);
		onRender(() -> assertEquals(Arrays.asList("10"), texts(stage().getRoot(), Assets.dialogNumHash)));
		tap(Assets.btn_ok[0]);
		onRender(() -> Utilities.info.x_active_count = 18);
		tap(Assets.btn_arcade[0]);
		onRender(() -> assertEquals(Arrays.asList("20"), texts(stage().getRoot(), Assets.dialogNumHash)));
		tap(Assets.btn_ok[0]);
		// Both prompts were dismissed with OK, so no unlock word remains.
		onRender(() -> assertNull(find(Assets.word_unlock_mode)));

		// Settings fans out music, sound, rate and rank.
		tap(Assets.btn_setting[0]);
		// The fan is animated; waiting until rank has no actions left ensures it rests at its
		// final spot before positions are compared.
		waitFor("the fan to open", () -> find(Assets.btn_rank[0]) != null && find(Assets.btn_rank[0]).getActions().size == 0);
		assertTrue(onRender(() -> find(Assets.btn_rank[0]).getY() > find(Assets.btn_music[0]).getY()));
		assertTrue(onRender(() -> Assets.music_background.isPlaying()));
		toggle(Assets.btn_music, "music_on", false);
		assertFalse(onRender(() -> Assets.music_background.isPlaying()));
		toggle(Assets.btn_music, "music_on", true);
		assertTrue(onRender(() -> Assets.music_background.isPlaying()));
		toggle(Assets.btn_sound, "sound_on", false);
		tap(Assets.btn_rate[0]);
		tap(Assets.btn_rank[0]);
		// Rate and rank both go to the host, with rank asking for sign-in with leaderboard
		// argument 2.
		assertEquals(Arrays.asList("rate", "signIn 2"), host.calls.subList(host.calls.size() - 2, host.calls.size()));
		tap(Assets.btn_setting[0]);
		waitFor("the fan to fold", () -> find(Assets.btn_rank[0]) == null && find(Assets.btn_music[0]) == null
				&& find(Assets.btn_sound[1]) == null && find(Assets.btn_rate[0]) == null);

		// Story opens the level select; unlocked zen and arcade start their modes.
		tap(Assets.btn_story[0]);
		assertTrue(onRender(() -> Aliens.mGame.getScreen() instanceof CubeLevelScreen));
		// Back on the level select must return to the menu, since startMode next taps a menu
		// button.
		onRender(() -> stage().keyDown(Keys.BACK));
		startMode(Assets.btn_zen[0], 9, 2);
		startMode(Assets.btn_arcade[0], 19, 3);

		// Back exits through the host.
		onRender(() -> stage().keyDown(Keys.BACK));
		// Exit ends the game loop, so the thread must stop within 20 s.
		gameThread.join(20000);
		assertTrue(host.calls.contains("exit"));
		assertFalse(gameThread.isAlive());
	}

	/** Taps a toggle showing its current look; it flips its look and saves the preference. */
	private void toggle(TextureRegion[] looks, String key, boolean on) throws Exception {
		tap(looks[on ? 1 : 0]);
		// The default is the opposite of the wanted value, so a missing key never passes.
		waitFor(key + " saved", () -> Settings.prefs.getBoolean(key, !on) == on);
		onRender(() -> {
			assertNotNull(find(looks[on ? 0 : 1]));
			assertNull(find(looks[on ? 1 : 0]));
		});
	}

	/**
	 * Sets the count that unlocks the mode, taps its button, checks the mode number of the new
	 * game screen, then returns to the menu for the next step.
	 */
	private void startMode(TextureRegion button, int activeCount, int mode) throws Exception {
		onRender(() -> Utilities.info.x_active_count = activeCount);
		tap(button);
		waitFor("mode " + mode, () -> Aliens.isLoaded && Aliens.mGame.getScreen() instanceof GameScreen, 30);
		assertEquals(mode, (int) onRender(() -> ((GameScreen) Aliens.mGame.getScreen()).mGameState.getGameMode()));
		onRender(() -> Aliens.gameToMenu(new MenuScreen()));
		waitFor("the menu", () -> Aliens.isLoaded && Aliens.mGame.getScreen() instanceof MenuScreen, 30);
	}
}
