/*
 * A Handler running on the looper given at construction; its Slot starts null until setActivity
 * sets it, and each later call replaces it.
 */
package com.talronex.ymc.slotssecret.googleplay;

import android.os.Handler;
import android.os.Looper;

import com.talronex.ymc.slotssecret.Slot;

/**
 * Handles the game's messages on the given looper, for the Slot that setActivity gives it.
 */
public class MessageHandler extends Handler {
	private Slot activity;

	public MessageHandler(Looper looper) {
		super(looper);
	}

	public void setActivity(Slot activity) {
		this.activity = activity;
	}
}
