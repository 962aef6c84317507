package com.kochava.android.tracker;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the Kochava tracker (ad attribution, not served here): it tracks and sends nothing.
 */
public class Feature {
	/**
	 * Ignores its arguments; Kochava's starts tracking.
	 */
	public Feature(Context context, HashMap<String, Object> datamap) {
	}

	public static void enableDebug(boolean debug) {
	}

	public static void setErrorDebug(boolean debug) {
	}
}
