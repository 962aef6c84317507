/*
 * Adds nothing but its own UiLifecycleHelper, so an activity holding both plugins forwards each
 * call twice.
 */
package com.talronex.ymc.slotssecret;

/**
 * Facebook requests. They are sent on the logged-in session, so this plugin hands on the
 * lifecycle as the login plugin does.
 */
public class FacebookSendRequestsPlugin extends FacebookConnectPlugin {
	public FacebookSendRequestsPlugin(Slot activity) {
		super(activity);
	}
}
