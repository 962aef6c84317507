/*
 * Collects the device and app parameters that RenRenGamesKitHttpService.report() sends, and reads
 * back the values that the service keeps. Kept values and the generated UUID live in the private
 * "renren_gameskit" preferences, which prefs() opens for both classes; kept() turns a missing key
 * into an empty string. The platform lookups pass on the platform's values as they are, except
 * that getAppVersion and getIMEI give "" when the platform throws.
 */
package com.meltavex.gameskit.renren;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.UUID;

/**
 * The parameters the kit collects: from the platform, or the values RenRenGamesKitHttpService
 * keeps.
 */
public class RenRenGamesKitUtil {
	static SharedPreferences prefs(Context context) {
		// The one preferences file; the key names here must match those the service's keep()
		// writes.
		return context.getSharedPreferences("renren_gameskit", Context.MODE_PRIVATE);
	}

	static String kept(Context context, String key) {
		// The "" default means callers get no null for a missing key, and getUUID can test the
		// length.
		return prefs(context).getString(key, "");
	}

	/** "wifi", "mobile" or "none". */
	public static String getConnectInfo(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network, or one still connecting, gives "none"; any other connected type, such
		// as ethernet, counts as "mobile".
		if (info == null || !info.isConnected()) {
			return "none";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	public static String getDetailDeviceType() {
		return Build.MODEL;
	}

	/** "1" when an su binary is there, else "0". */
	public static String isJailBroken() {
		// Only these two paths are checked; an su binary anywhere else gives "0".
		for (String path : new String[] { "/system/bin/su", "/system/xbin/su" }) {
			if (new File(path).exists()) {
				return "1";
			}
		}
		return "0";
	}

	public static String getAppID(Context context) {
		return kept(context, "appid");
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getDeviceType() {
		return Build.MANUFACTURER;
	}

	public static String getDeviceVersion() {
		return Build.VERSION.RELEASE;
	}

	/** A random UUID, made once and kept. */
	public static String getUUID(Context context) {
		String uuid = kept(context, "uuid");
		// The first call makes a UUID and stores it; every later call, in this or any later run,
		// returns it until the app's data is cleared.
		if (uuid.length() == 0) {
			uuid = UUID.randomUUID().toString();
			prefs(context).edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	public static String getUUID2(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Empty where the platform refuses the IMEI. */
	public static String getIMEI(Context context) {
		try {
			// The platform throws SecurityException when the app may not read the IMEI; on a
			// device without telephony, getDeviceId() can return null instead.
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getMac(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	public static String getAppType() {
		return "android";
	}

	/** The kit's version. */
	public static String getSDKVersion() {
		// Fixed, not read from any build setting.
		return "1.0";
	}

	public static String getF(Context context) {
		return kept(context, "f");
	}

	public static String getDomain(Context context) {
		return kept(context, "domain");
	}

	public static String getGameID(Context context) {
		return kept(context, "gameid");
	}
}
