/*
 * A lazily made singleton that holds the Slot. setActivity must come before initAneData, which
 * reports activation with the fixed game id, F and domain, the package name as appid and the
 * Slot's version name.
 */
package com.talronex.ymc.slotssecret.googleplay;

import com.meltavex.gameskit.renren.RenRenGamesKitHttpService;
import com.talronex.ymc.slotssecret.Slot;

/**
 * Hands the game's identifiers to the games kit and reports its activation.
 */
public class RenRenGamesKitManager {
	private static final String GAME_ID = "slotssecret";
	private static final String DOMAIN = "ymc";
	private static final String F = "0000000001";
	private static RenRenGamesKitManager instance;
	private Slot activity;

	public static RenRenGamesKitManager instance() {
		if (instance == null) {
			instance = new RenRenGamesKitManager();
		}
		return instance;
	}

	public void setActivity(Slot activity) {
		this.activity = activity;
	}

	public void initAneData() {
		// Arguments follow reportActivateEvent's order: gameid, f, domain, appid, version.
		RenRenGamesKitHttpService.getSharedInstance(activity).reportActivateEvent(GAME_ID, F, DOMAIN,
				activity.getPackageName(), activity.getVersionName());
	}
}
