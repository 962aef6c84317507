/*
 * Static holders for the bridge; getUUID reads through activity, so it throws until activity is
 * set, and userReportCallBack needs the native library loaded.
 */
package com.talronex.ymc.slotssecret.googleplay;

import android.app.Activity;

import com.meltavex.gameskit.renren.RenRenGamesKitUtil;

/**
 * The Java side of the bridge with the native game. Slot.initJavaJni sets the static fields.
 */
public class JavaJniLibs {
	public static MessageHandler messageHandler;
	public static Activity activity;

	/** The device UUID, the same one the games kit reports. */
	public static String getUUID() {
		return RenRenGamesKitUtil.getUUID(activity);
	}

	/** Hands the player's choice to quit to the native game, which ends it. */
	public static native void userReportCallBack();
}
