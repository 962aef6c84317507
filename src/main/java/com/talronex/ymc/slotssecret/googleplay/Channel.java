/*
 * A public, non-final static, so any code may reassign it.
 */
package com.talronex.ymc.slotssecret.googleplay;

/**
 * The store channel of this build. 1 is Google Play, whose build uses IapModule.
 */
public class Channel {
	public static int channelID = 1;
}
