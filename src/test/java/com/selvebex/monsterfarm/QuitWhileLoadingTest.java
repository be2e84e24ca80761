/*
 * Checks that asking the app to exit during the asset load ends the game thread without an error.
 * The game runs on its own thread and reports whatever it throws through a shared one-slot array.
 * The test waits for the game object to exist, then calls exit from inside a render, where the
 * loading flag can be read. Last, it joins the game thread and checks that nothing was thrown.
 */
package com.selvebex.monsterfarm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;

import org.junit.Test;

import java.io.File;

/** Job 11: a game closed while it still loads ends without an error. */
public class QuitWhileLoadingTest {
	@Test
	public void closingWhileLoadingEndsCleanly() throws Exception {
		// Deletes files that earlier runs may have saved, so this run does not depend on them.
		new File("info.txt").delete();
		new File(".prefs/FarmLegend").delete();
		// A lambda can only capture effectively final locals, so the game thread writes its
		// throwable into this slot and the test reads it after the join.
		final Throwable[] failure = new Throwable[1];
		Thread game = new Thread(() -> {
			try {
				new Lwjgl3Application(new Aliens(new DesktopLauncher.Host()), DesktopLauncher.config());
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		// A daemon thread cannot keep the JVM alive if the game never ends.
		game.setDaemon(true);
		game.start();
		GameTest.waitFor("the game to start", () -> Aliens.mGame != null, 60);
		// Exit is requested and the flag is read in the same frame, so the returned true proves
		// that loading was still unfinished when exit was asked for.
		assertTrue("closed while loading", GameTest.onRender(() -> {
			Gdx.app.exit();
			return !Aliens.isLoaded;
		}));
		// Waits at most 20 s; the next line then fails if the thread is still running.
		game.join(20000);
		assertFalse(game.isAlive());
		assertNull(failure[0]);
	}
}
