// Stand-in for the games sign-in client (no such service can be reached here): connecting signs
// the device's local player in, and the client keeps what the leaderboard and achievement calls
// hand it.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
	/** Set by a test to stand for a player who cancels the sign-in. */
	public static boolean refuseSignIn = false;

	private boolean connected = false;
	/** Best score submitted per leaderboard id. */
	public final Map<String, Long> scores = new HashMap<String, Long>();
	public final Set<String> unlockedAchievements = new HashSet<String>();

	/** Signs the local player in; returns whether the client is now connected. */
	public boolean connect() {
		connected = !refuseSignIn;
		return connected;
	}

	public boolean isConnected() {
		return connected;
	}
}
