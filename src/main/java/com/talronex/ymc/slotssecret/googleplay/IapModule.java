/*
 * Wraps one IabHelper: init() creates it and starts set-up, whose result is only logged;
 * onActivityResult() passes on only results for RC_REQUEST; onDestroy() disposes of the helper and
 * drops it. The calls must come in that order, since before init() or after onDestroy() the helper
 * is null, and a matching result or a second onDestroy() then throws NullPointerException.
 */
package com.talronex.ymc.slotssecret.googleplay;

import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.IabHelper;
import com.talronex.ymc.slotssecret.Slot;

/**
 * Google Play in-app billing.
 */
public class IapModule {
	private static final String TAG = "IapModule";
	/** Request code of this module's purchase requests. */
	public static final int RC_REQUEST = 10001;
	private final Slot activity;
	private IabHelper iabHelper;

	public IapModule(Slot activity) {
		this.activity = activity;
	}

	public void init() {
		iabHelper = new IabHelper(activity);
		iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(boolean success) {
				Log.i(TAG, "billing set-up:" + success);
			}
		});
	}

	/** Returns true when the result was this module's own purchase request. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != RC_REQUEST) {
			return false;
		}
		// Returns true for a matching request whatever the helper reports, so the caller does not
		// offer the result elsewhere.
		iabHelper.handleActivityResult(requestCode, resultCode, data);
		return true;
	}

	public void onDestroy() {
		iabHelper.dispose();
		iabHelper = null;
	}
}
