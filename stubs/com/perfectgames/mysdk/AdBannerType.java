// Stand-in for the ad SDK's banner placement (no ad network can be reached here).
package com.perfectgames.mysdk;

public enum AdBannerType {
	CENTER_BOTTOM
}
