/*
 * Checks the loading percentage captured in GameTest.startGame and the menu's buttons. It then
 * checks that a screen queued through Aliens.menuToGame still opens when its assets finish loading
 * while the game is paused.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 11: the loading stage with its bar and percentage, then the menu. */
public class LoadingTest extends GameTest {
	@Test
	public void loadingShowsProgressThenTheMenu() throws Exception {
		assertNotNull("the loading bar showed", loadingShown);
		assertTrue(loadingShown, loadingShown.matches("\\d{1,3}%"));
		onRender(() -> {
			assertNotNull(find(Assets.title));
			assertNotNull(find(Assets.btn_story[0]));
			assertNotNull(find(Assets.btn_zen[0]));
			assertNotNull(find(Assets.btn_arcade[0]));
		});
	}

	@Test
	public void aLoadThatEndsWhileResumingStillOpensItsScreen() throws Exception {
		MenuScreen target = onRender(() -> {
			MenuScreen menu = new MenuScreen();
			Aliens.menuToGame(menu);
			Aliens.mGame.pause();
			// Loading finishes between pause and resume, which is the case under test.
			Assets.assetManager.finishLoading();
			Aliens.mGame.resume();
			return menu;
		});
		waitFor("the queued screen", () -> Aliens.mGame.getScreen() == target);
	}
}
