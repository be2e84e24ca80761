// Stand-in for the games service's leaderboards and achievements (no such service can be reached
// here): scores and unlocks are kept in the signed-in client, and the view calls return intents
// for the screens that would show them.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}

	public static final class Leaderboards {
		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			checkConnected(client);
			return new Intent(ACTION_SHOW_LEADERBOARDS);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			checkConnected(client);
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		/** Keeps the player's best score on the leaderboard. */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
			Long best = client.scores.get(leaderboardId);
			if (best == null || score > best) {
				client.scores.put(leaderboardId, score);
			}
		}
	}

	public static final class Achievements {
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			checkConnected(client);
			return new Intent(ACTION_SHOW_ACHIEVEMENTS);
		}

		public static void unlock(GoogleApiClient client, String id) {
			checkConnected(client);
			client.unlockedAchievements.add(id);
		}
	}
}
