// Stand-in for the ad SDK's store helpers: opens the app's page in a market app or on the web.
package com.perfectgames.mysdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Util {
	static Intent marketIntent(String packageName) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
	}

	public static boolean isGoogleMarketExisted(Context context) {
		return !context.getPackageManager().queryIntentActivities(marketIntent(context.getPackageName()), 0).isEmpty();
	}

	public static void invokeURLOnMarket(Context context, String packageName) {
		context.startActivity(marketIntent(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void invokeURLOnWeb(Context context, String packageName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
