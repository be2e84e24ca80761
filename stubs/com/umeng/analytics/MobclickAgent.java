// Stand-in for the analytics SDK: records the events it is given and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
	public static final List<String> events = new ArrayList<String>();

	/**
	 * Only appends to the list; Umeng's own agent reports the event to its service.
	 */
	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		events.add(eventId + ":" + label);
	}

	public static void onKillProcess(Context context) {
		events.add("kill_process");
	}
}
