/*
 * Registers itself with Amazon's PurchasingService when init() is called, using the application
 * context of its Slot; construction alone registers nothing.
 */
package com.talronex.ymc.slotssecret.googleplay;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.talronex.ymc.slotssecret.Slot;

/**
 * Amazon in-app purchasing.
 */
public class AmazonIapManager implements PurchasingListener {
	private final Slot activity;

	public AmazonIapManager(Slot activity) {
		this.activity = activity;
	}

	public void init() {
		PurchasingService.registerListener(activity.getApplicationContext(), this);
	}
}
