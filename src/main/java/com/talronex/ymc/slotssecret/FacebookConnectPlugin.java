/*
 * Forwards each lifecycle call of a Slot activity, and each activity result, to one Facebook
 * UiLifecycleHelper made in the constructor. Arguments pass on unchanged, and nothing is filtered
 * by request code, so every activity result reaches the helper. The owner must call each method
 * from the matching Slot callback.
 */
package com.talronex.ymc.slotssecret;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.UiLifecycleHelper;

/**
 * Facebook login. Hands Slot's lifecycle to Facebook's session helper.
 */
public class FacebookConnectPlugin {
	private final UiLifecycleHelper uiHelper;

	public FacebookConnectPlugin(Slot activity) {
		// The helper is bound to this activity, so a new Slot needs a new plugin.
		uiHelper = new UiLifecycleHelper(activity);
	}

	public void onCreate(Bundle savedInstanceState) {
		uiHelper.onCreate(savedInstanceState);
	}

	public void onResume() {
		uiHelper.onResume();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		uiHelper.onActivityResult(requestCode, resultCode, data);
	}

	public void onPause() {
		uiHelper.onPause();
	}

	public void onDestroy() {
		uiHelper.onDestroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		uiHelper.onSaveInstanceState(outState);
	}
}
