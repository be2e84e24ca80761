// Stand-in for the video ad SDK (no ad network can be reached here): one video is cached at the
// start and again on each resume; playing it ends it at once through the VideoAction.
package com.vungle.sdk;

import android.app.Activity;

public class VungleSDK {
	public interface VideoAction {
		void onVideoEnd();
	}

	private VideoAction videoAction;
	private boolean videoCached = true;

	public VungleSDK(Activity activity, String appId) {
	}

	public void setVideoAction(VideoAction action) {
		videoAction = action;
	}

	public boolean isVideoAvaiable() {
		return videoCached;
	}

	/**
	 * Shows nothing and ends the video at once; Vungle's SDK plays a video ad first.
	 */
	public void playAd() {
		if (!videoCached) {
			return;
		}
		videoCached = false;
		if (videoAction != null) {
			videoAction.onVideoEnd();
		}
	}

	/** Back from the video: the next one is cached. */
	public void onResume() {
		videoCached = true;
	}

	public void onPause() {
	}
}
