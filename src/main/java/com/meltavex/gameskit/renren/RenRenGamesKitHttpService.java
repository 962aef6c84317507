/*
 * Keeps the kit's identifying values in shared preferences and sends each activate or login report
 * as one GET to the configured report URL. The report methods first store their arguments through
 * the setters; report() then reads every KEPT key back, so a report also carries values stored by
 * earlier calls, and an unset key goes out as an empty string. Each report runs on its own new
 * thread. Its result is posted to the main looper and handed to whichever callback is set when the
 * post runs, and only if that callback's isValid() is true.
 */
package com.meltavex.gameskit.renren;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.talronex.ymc.slotssecret.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the kit's event reports to the report server (the gameskit_report_url setting) and keeps
 * the values they carry. Results reach the callback on the main thread.
 */
public class RenRenGamesKitHttpService {
	/**
	 * Keys that report() reads back and appends, in this order; a value stored under any other key
	 * is never sent.
	 */
	private static final String[] KEPT = { "appid", "domain", "f", "gameid", "platformid", "roleid", "userid", "version" };
	private static RenRenGamesKitHttpService sharedInstance;
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Only one callback at a time; it is read when each result is delivered, not when the report
	 * starts.
	 */
	private RenRenGamesKitNetworkCallback networkCallback;

	private RenRenGamesKitHttpService(Context context) {
		this.context = context;
	}

	/** One service for the application. */
	public static synchronized RenRenGamesKitHttpService getSharedInstance(Context context) {
		Context application = context.getApplicationContext();
		// A different application context replaces the instance, and with it the callback set on
		// the old one; for a single application, only the first call creates one.
		if (sharedInstance == null || sharedInstance.context != application) {
			sharedInstance = new RenRenGamesKitHttpService(application);
		}
		return sharedInstance;
	}

	public void setNetworkCallback(RenRenGamesKitNetworkCallback callback) {
		networkCallback = callback;
	}

	public void setAppID(String appid) {
		keep("appid", appid);
	}

	public void setDomain(String domain) {
		keep("domain", domain);
	}

	public void setF(String f) {
		keep("f", f);
	}

	public void setGameID(String gameid) {
		keep("gameid", gameid);
	}

	public void setPlatformID(String platformid) {
		keep("platformid", platformid);
	}

	public void setRoleID(String roleid) {
		keep("roleid", roleid);
	}

	public void setUserID(String userid) {
		keep("userid", userid);
	}

	public void setVersionID(String version) {
		keep("version", version);
	}

	private void keep(String key, String value) {
		// commit() writes on the calling thread before returning.
		RenRenGamesKitUtil.prefs(context).edit().putString(key, value).commit();
	}

	public void reportActivateEvent(String gameid, String f, String domain, String appid, String version) {
		setGameID(gameid);
		setF(f);
		setDomain(domain);
		setAppID(appid);
		setVersionID(version);
		report("activate");
	}

	public void reportLoginEvent(String userid, String roleid, String gameid, String platformid) {
		setUserID(userid);
		setRoleID(roleid);
		setGameID(gameid);
		setPlatformID(platformid);
		report("login");
	}

	/** One GET with the event type, the kept values and the device's parameters, off the main thread. */
	private void report(String type) {
		// The query starts with type, then the KEPT values, then the device parameters, for
		// example report?type=activate&appid=...&domain=...; the platform lookups all run on the
		// calling thread, and only the request runs on the new thread.
		Uri.Builder url = Uri.parse(context.getString(R.string.gameskit_report_url)).buildUpon()
				.appendQueryParameter("type", type);
		for (String key : KEPT) {
			// kept() gives "" for a key never set, so every KEPT key appears in every report.
			url.appendQueryParameter(key, RenRenGamesKitUtil.kept(context, key));
		}
		url.appendQueryParameter("connecttype", RenRenGamesKitUtil.getConnectInfo(context))
				.appendQueryParameter("detaildevicetype", RenRenGamesKitUtil.getDetailDeviceType())
				.appendQueryParameter("jailbroken", RenRenGamesKitUtil.isJailBroken())
				.appendQueryParameter("appversion", RenRenGamesKitUtil.getAppVersion(context))
				.appendQueryParameter("devicetype", RenRenGamesKitUtil.getDeviceType())
				.appendQueryParameter("deviceversion", RenRenGamesKitUtil.getDeviceVersion())
				.appendQueryParameter("uuid", RenRenGamesKitUtil.getUUID(context))
				.appendQueryParameter("uuid2", RenRenGamesKitUtil.getUUID2(context))
				.appendQueryParameter("imei", RenRenGamesKitUtil.getIMEI(context))
				.appendQueryParameter("mac", RenRenGamesKitUtil.getMac(context))
				.appendQueryParameter("apptype", RenRenGamesKitUtil.getAppType())
				.appendQueryParameter("sdkversion", RenRenGamesKitUtil.getSDKVersion());
		final RenRenGamesKitHttpRequestItem request = new RenRenGamesKitHttpRequestItem(type, url.build().toString());
		// A new thread per report, so two reports run in parallel and their results may arrive in
		// either order.
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(request.getTheURL()).openConnection();
					try {
						// Any code but 200, even another 2xx, ends up as failError and onFailure.
						if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
							throw new IOException("HTTP " + connection.getResponseCode());
						}
						BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
						StringBuilder body = new StringBuilder();
						// readLine() drops line breaks, so a body of "ok\n" becomes "ok", and
						// several lines are joined with nothing between them.
						for (String line; (line = reader.readLine()) != null;) {
							body.append(line);
						}
						reader.close();
						request.successMsg = body.toString();
					} finally {
						connection.disconnect();
					}
				} catch (IOException e) {
					// Only IOException is caught here; any other exception ends the thread before
					// anything is posted.
					request.failError = e;
				}
				mainHandler.post(new Runnable() {
					public void run() {
						// Read at delivery, so a callback replaced or invalidated while the
						// request ran gets nothing.
						RenRenGamesKitNetworkCallback callback = networkCallback;
						if (callback == null || !callback.isValid()) {
							return;
						}
						// A null failError means the body was read, so successMsg is set.
						if (request.failError == null) {
							callback.onSuccess(request);
						} else {
							callback.onFailure(request);
						}
					}
				});
			}
		}).start();
	}
}
