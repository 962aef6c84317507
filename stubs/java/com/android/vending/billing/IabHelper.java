package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Google Play in-app billing (the billing service is not rebuilt): set-up finds no
 * billing, and no purchase result is ever paid.
 */
public class IabHelper {
	private static final String TAG = "IabHelper";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(boolean success);
	}

	public IabHelper(Context context) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// Always fails at once; Google's helper binds the billing service first.
		listener.onIabSetupFinished(false);
	}

	/** Returns whether the purchase was paid: never here. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "purchase result " + resultCode + ": unpaid");
		return false;
	}

	public void dispose() {
		Log.d(TAG, "dispose");
	}
}
