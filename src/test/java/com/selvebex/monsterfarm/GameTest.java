/*
 * Gives each test class one running game on a daemon thread, plus helpers that work through
 * libGDX's render thread. onRender posts a call to that thread and blocks for its result, and
 * waitFor polls a condition through it. find, child, text and texts walk the stage's actor tree,
 * while touch, tap and drag feed the stage as if a finger moved.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts the game once per test class as DesktopLauncher does (a first start: no info.txt, no
 * preferences), waits for the menu, and drives it on the render thread with touches to the stage.
 */
public abstract class GameTest {
	static DesktopLauncher.Host host;
	static Thread gameThread;
	/** The last percentage the loading stage showed beside its bar, or null if it never showed. */
	static String loadingShown;

	@BeforeClass
	public static void startGame() throws Exception {
		// Removing the saved game info and the preferences file makes every class see a first
		// start.
		new File("info.txt").delete();
		new File(".prefs/FarmLegend").delete();
		host = new DesktopLauncher.Host();
		gameThread = new Thread(() -> new Lwjgl3Application(new Aliens(host), DesktopLauncher.config()));
		// A daemon thread keeps a game that never exits from holding the test JVM open.
		gameThread.setDaemon(true);
		gameThread.start();
		waitFor("the menu", () -> {
			// While loading is still under way, each poll records the percentage text, so
			// LoadingTest can check it after the menu is up.
			if (Aliens.mGame != null && !Aliens.isLoaded && Aliens.mGame.progressBar != null) {
				loadingShown = text(Aliens.mGame.progress, Assets.loadingHash);
			}
			return Aliens.mGame != null && Aliens.isLoaded && Aliens.mGame.getScreen() instanceof MenuScreen;
		}, 60);
	}

	@AfterClass
	public static void stopGame() throws Exception {
		if (Gdx.app != null) {
			Gdx.app.exit();
		}
		// Waits up to 20 s for the game thread to end before the next class starts another game.
		gameThread.join(20000);
	}

	/** Runs the call on the render thread and returns its result. */
	static <T> T onRender(Callable<T> call) throws Exception {
		// Slot 0 holds the value and slot 1 anything thrown, so assertion errors raised on the
		// render thread are rethrown here and fail the test.
		final Object[] result = new Object[2];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result[0] = call.call();
			} catch (Throwable t) {
				result[1] = t;
			}
			done.countDown();
		});
		// If the render thread is stuck or gone, the latch times out and this assertion fails
		// instead of hanging.
		assertTrue("the render thread answers", done.await(20, TimeUnit.SECONDS));
		if (result[1] instanceof Exception) throw (Exception) result[1];
		if (result[1] instanceof Error) throw (Error) result[1];
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	static void onRender(Runnable run) throws Exception {
		onRender(() -> {
			run.run();
			return null;
		});
	}

	/** Waits, frame by frame, until the condition holds on the render thread. */
	static void waitFor(String what, Callable<Boolean> condition, float seconds) throws Exception {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			// Gdx.app is null until the game thread has created the application, so early polls
			// just sleep 50 ms and try again.
			if (Gdx.app != null && Boolean.TRUE.equals(onRender(condition))) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		waitFor(what, condition, 10);
	}

	/** The stage that now takes the touches. */
	static Stage stage() {
		// The cast fails if anything other than a Stage takes input.
		return (Stage) Gdx.input.getInputProcessor();
	}

	/** The first visible actor on the stage showing the region, or null. */
	static Image find(TextureRegion region) {
		return find(stage().getRoot(), region);
	}

	static Image find(Group group, TextureRegion region) {
		for (Actor actor : group.getChildren()) {
			// An invisible actor hides its whole subtree, so none of its children are searched.
			if (!actor.isVisible()) continue;
			if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region) {
				return (Image) actor;
			}
			if (actor instanceof Group) {
				Image found = find((Group) actor, region);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Taps the middle of the visible actor that shows the region. */
	static void tap(TextureRegion region) throws Exception {
		tap(stage().getRoot(), region);
	}

	/** What an ImageFont shows, read back through the digit images it was drawn from. */
	static String text(ImageFont font, Map<String, TextureRegionDrawable> characters) {
		StringBuilder text = new StringBuilder();
		for (Actor glyph : font.getChildren()) {
			// Each glyph is matched by drawable identity. A glyph drawn from none of the map's
			// drawables adds nothing, so the text can come out shorter or empty.
			for (Map.Entry<String, TextureRegionDrawable> character : characters.entrySet()) {
				if (((Image) glyph).getDrawable() == character.getValue()) text.append(character.getKey());
			}
		}
		return text.toString();
	}

	/** Taps the middle of the visible actor inside the group that shows the region. */
	static void tap(Group within, TextureRegion region) throws Exception {
		onRender(() -> {
			Image image = find(within, region);
			assertTrue("shown: " + region, image != null);
			tapOn(image);
		});
	}

	/** Taps the middle of the actor; call on the render thread. */
	static void tapOn(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tapAt(point.x, point.y);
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

	/** What the visible ImageFonts in the group drawn from these characters show, in stage order. */
	static java.util.List<String> texts(Group group, Map<String, TextureRegionDrawable> characters) {
		java.util.List<String> shown = new java.util.ArrayList<>();
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) continue;
			if (actor instanceof ImageFont) {
				String text = text((ImageFont) actor, characters);
				// Empty texts, from fonts drawn with other characters, are left out.
				if (!text.isEmpty()) shown.add(text);
			} else if (actor instanceof Group) {
				shown.addAll(texts((Group) actor, characters));
			}
		}
		return shown;
	}

	/**
	 * Drags one finger across the stage in steps, one step a frame, holds it a few frames, then
	 * runs beforeRelease and lifts it in the same frame.
	 */
	static void drag(float x1, float y1, float x2, float y2, int steps, Runnable beforeRelease) throws Exception {
		onRender(() -> touch(0, x1, y1));
		for (int i = 1; i <= steps; i++) {
			// The points are evenly spaced: from 400 to 250 in 5 steps the finger moves 30 px a
			// frame, through 370 and 340 down to 250.
			float x = x1 + (x2 - x1) * i / steps, y = y1 + (y2 - y1) * i / steps;
			onRender(() -> touch(1, x, y));
		}
		// The 100 ms sleep lets frames pass with the finger held still before it lifts.
		Thread.sleep(100);
		onRender(() -> {
			// beforeRelease runs in the lift's frame, so it sees the pane still following the
			// finger.
			beforeRelease.run();
			touch(2, x2, y2);
		});
	}

	/** Touches down (phase 0), drags (1) or lifts (2) at a stage point; call on the render thread. */
	static void touch(int phase, float x, float y) {
		Stage stage = stage();
		// Stage.touchDown and its kin take screen coordinates, with y pointing down, so the stage
		// point is converted first. Pointer and button are always 0.
		Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
		if (phase == 0) stage.touchDown((int) p.x, (int) p.y, 0, 0);
		else if (phase == 1) stage.touchDragged((int) p.x, (int) p.y, 0);
		else stage.touchUp((int) p.x, (int) p.y, 0, 0);
	}

	/** Touches down and up at a stage point; call on the render thread. */
	static void tapAt(float x, float y) {
		touch(0, x, y);
		touch(2, x, y);
	}
}
