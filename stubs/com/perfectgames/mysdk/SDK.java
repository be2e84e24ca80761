// Stand-in for the ad SDK (no ad network can be reached here): it shows no ads, only counts the
// full-screen ads and pause screens it is asked for, and exits straight through the listener.
package com.perfectgames.mysdk;

import android.app.Activity;
import android.widget.RelativeLayout;

public class SDK {
	final Activity activity;
	final RelativeLayout adLayout;
	public String bannerId, fullScreenId;
	public int fullAdsShown = 0;
	public int pausesShown = 0;

	public SDK(Activity activity, RelativeLayout adLayout) {
		this.activity = activity;
		this.adLayout = adLayout;
	}

	public void requestAd(String bannerId, String fullScreenId, AdBannerType type) {
		this.bannerId = bannerId;
		this.fullScreenId = fullScreenId;
	}

	public void showFullScreen() {
		fullAdsShown++;
	}

	public void showFullAd() {
		fullAdsShown++;
	}

	public void gamePause() {
		pausesShown++;
	}

	public void gameAgain() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	/** No exit ad to show: exits at once. */
	public void exit(OnExitListener listener) {
		listener.onExitEvent();
	}

	/** Video ads are switched on. */
	public boolean isVungleOpen() {
		return true;
	}
}
