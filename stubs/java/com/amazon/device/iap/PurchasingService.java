package com.amazon.device.iap;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Amazon's purchasing service (not rebuilt): it takes the listener and has no store,
 * so nothing is ever bought.
 */
public final class PurchasingService {
	/**
	 * Only logs; Amazon's keeps the listener.
	 */
	public static void registerListener(Context context, PurchasingListener listener) {
		Log.i("PurchasingService", "listener registered; no Amazon store here, nothing is paid");
	}
}
