package com.selvebex.monsterfarm;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Map;
import java.util.concurrent.Callable;

/** Shared steps of the play tests (jobs 16-21): starting a game screen, the sling drag, the back key. */
public abstract class PlayTest extends GameTest {
	/** Opens the screen as the menu does (Aliens.menuToGame) and waits until it shows. */
	static GameScreen play(Callable<GameScreen> make) throws Exception {
		final GameScreen[] made = new GameScreen[1];
		onRender(() -> {
			made[0] = make.call();
			Aliens.menuToGame(made[0]);
			return null;
		});
		waitFor("the game screen", () -> Aliens.isLoaded && Aliens.mGame.getScreen() == made[0], 30);
		return made[0];
	}

	static GameScreen.GameState state(GameScreen screen) {
		return screen.mGameState;
	}

	/** Touches down at (x0, y0), drags in frame steps to (x1, y1), waits a few frames, then lets go. */
	static void drag(float x0, float y0, float x1, float y1, Runnable beforeRelease) throws Exception {
		onRender(() -> touch(0, x0, y0));
		for (int i = 1; i <= 6; i++) {
			float f = i / 6f;
			onRender(() -> touch(1, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f)); // one move a frame, as a finger gives
		}
		Thread.sleep(100);
		onRender(() -> {
			beforeRelease.run();
			touch(2, x1, y1);
		});
	}

	static void touch(int phase, float x, float y) {
		Stage stage = stage();
		Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
		if (phase == 0) stage.touchDown((int) p.x, (int) p.y, 0, 0);
		else if (phase == 1) stage.touchDragged((int) p.x, (int) p.y, 0);
		else stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	static void back() throws Exception {
		onRender(() -> stage().keyDown(Input.Keys.BACK));
	}

	/** Waits until the region shows and its rise has ended, then taps it. */
	static void tapShown(TextureRegion region) throws Exception {
		waitFor("shown: " + region, () -> find(region) != null);
		Thread.sleep(700);
		tap(region);
	}

	/** Whether some ImageFont under the group shows the text in these digits. */
	static boolean shows(Group group, Map<String, TextureRegionDrawable> digits, String wanted) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof ImageFont && wanted.equals(text((ImageFont) actor, digits))) return true;
			if (actor instanceof Group && !(actor instanceof ImageFont) && shows((Group) actor, digits, wanted)) return true;
		}
		return false;
	}

	/** The first child of the type anywhere under the group, or null. */
	static <T> T child(Group group, Class<T> type) {
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor)) return type.cast(actor);
			if (actor instanceof Group) {
				T found = child((Group) actor, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	static boolean called(String call) {
		return host.calls.contains(call);
	}
}
