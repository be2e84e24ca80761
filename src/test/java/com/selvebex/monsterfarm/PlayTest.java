/*
 * Helpers shared by the play tests. play builds a screen inside onRender, hands it to
 * Aliens.menuToGame and waits until that exact screen is current and loaded. back and tapShown
 * drive input, while shows and called inspect the stage and the host call log.
 */
package com.selvebex.monsterfarm;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Map;
import java.util.concurrent.Callable;

/** Shared steps of the play tests (jobs 16-21): starting a game screen, the sling drag, the back key. */
public abstract class PlayTest extends GameTest {
	/** Opens the screen as the menu does (Aliens.menuToGame) and waits until it shows. */
	static GameScreen play(Callable<GameScreen> make) throws Exception {
		// A one-element array carries the screen out of the lambda, which cannot assign a local.
		final GameScreen[] made = new GameScreen[1];
		onRender(() -> {
			made[0] = make.call();
			Aliens.menuToGame(made[0]);
			return null;
		});
		// Compares against the very object built above, so an earlier screen of the same class
		// cannot satisfy the wait.
		waitFor("the game screen", () -> Aliens.isLoaded && Aliens.mGame.getScreen() == made[0], 30);
		return made[0];
	}

	static GameScreen.GameState state(GameScreen screen) {
		return screen.mGameState;
	}

	static void back() throws Exception {
		onRender(() -> stage().keyDown(Input.Keys.BACK));
	}

	/** Waits until the region shows and its rise has ended, then taps it. */
	static void tapShown(TextureRegion region) throws Exception {
		waitFor("shown: " + region, () -> find(region) != null);
		// A fixed 700 ms covers the rise, because find sees the actor as soon as it is added,
		// before it settles.
		Thread.sleep(700);
		tap(region);
	}

	/** Whether some ImageFont under the group shows the text in these digits. */
	static boolean shows(Group group, Map<String, TextureRegionDrawable> digits, String wanted) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof ImageFont && wanted.equals(text((ImageFont) actor, digits))) return true;
			// ImageFont is excluded from the recursion, so its children are read only as whole
			// text through text().
			if (actor instanceof Group && !(actor instanceof ImageFont) && shows((Group) actor, digits, wanted)) return true;
		}
		return false;
	}

	static boolean called(String call) {
		return host.calls.contains(call);
	}
}
