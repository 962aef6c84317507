/*
 * Holds one tracker in a static field; each setkTracker call replaces the previous one.
 */
package com.talronex.ymc.slotssecret.util;

import com.kochava.android.tracker.Feature;

/**
 * Keeps the Kochava tracker for code that has no reference to Slot.
 */
public class KochavaUtil {
	private static Feature kTracker;

	public static void setkTracker(Feature tracker) {
		kTracker = tracker;
	}
}
