/*
 * Each method only logs its name; Facebook's helper opens and updates the session.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's UiLifecycleHelper (the sign-in service is not rebuilt): it logs
 * each lifecycle call it is handed and opens no session.
 */
public class UiLifecycleHelper {
	private static final String TAG = "UiLifecycleHelper";

	public UiLifecycleHelper(Activity activity) {
	}

	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult:" + requestCode);
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy");
	}

	public void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "onSaveInstanceState");
	}
}
