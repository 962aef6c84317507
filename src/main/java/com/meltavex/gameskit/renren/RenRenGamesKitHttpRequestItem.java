/*
 * Holds one report's type and URL, fixed at construction, and the body or error that
 * RenRenGamesKitHttpService's worker thread writes before the main thread hands the item to the
 * callback.
 */
package com.meltavex.gameskit.renren;

/**
 * One report: its event type, the URL called, and the server's answer or the error.
 */
public class RenRenGamesKitHttpRequestItem {
	private final String theType;
	private final String theURL;
	String successMsg;
	Throwable failError;

	RenRenGamesKitHttpRequestItem(String theType, String theURL) {
		this.theType = theType;
		this.theURL = theURL;
	}

	public String getTheType() {
		return theType;
	}

	public String getTheURL() {
		return theURL;
	}

	public String getSuccessMsg() {
		return successMsg;
	}

	public Throwable getFailError() {
		return failError;
	}
}
