/*
 * One flag shared by the screens; every focus change overwrites it, so it shows the screen that
 * reported last.
 */
package com.meltavex.gameskit.sample;

import android.app.Application;

/**
 * The application. Both sample screens tell it whether one of them has focus.
 */
public class RenRenGamesKitSampleApplication extends Application {
	boolean activityState;

	public void setActivityState(boolean hasFocus) {
		activityState = hasFocus;
	}
}
