/*
 * Robolectric swaps in these two methods for those of every AndroidGraphics it builds. The GL
 * check always passes, so the libGDX view can be made. Destroy sets the real object's private
 * flags by reflection and then runs one frame itself on the calling thread.
 */
package com.selvebex.monsterfarm;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * The GPU's stand-in under Robolectric, which has no OpenGL: libGDX's view may be made (OpenGL ES 2
 * counts as present), and since no GL frame ever comes, destroying the graphics runs the destroy frame
 * itself instead of waiting for the GL thread.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@RealObject
	AndroidGraphics realGraphics;

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void destroy() {
		// Both flags are set before the frame runs, so that frame takes the stop-and-destroy path
		// rather than drawing.
		ReflectionHelpers.setField(realGraphics, "running", false);
		ReflectionHelpers.setField(realGraphics, "destroy", true);
		// Runs on the caller's thread with no GL object, so destroy returns only after the destroy
		// frame has finished.
		realGraphics.onDrawFrame(null);
	}
}
