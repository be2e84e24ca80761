// Stand-in for the ad SDK's exit callback (no ad network can be reached here).
package com.perfectgames.mysdk;

public interface OnExitListener {
	void onExitEvent();
}
