/*
 * Demonstrates the games-kit HTTP service. On creation it gets the shared service, registers
 * itself as the network callback and reports an activation event. Three buttons read device and
 * app parameters through RenRenGamesKitUtil and print them, store fixed test parameters on the
 * service before opening RenRenGamesKitTestActivity, and report a login event. Request results
 * come back through onSuccess and onFailure, which write them to the text view.
 */
package com.meltavex.gameskit.sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.gameskit.renren.RenRenGamesKitHttpRequestItem;
import com.meltavex.gameskit.renren.RenRenGamesKitHttpService;
import com.meltavex.gameskit.renren.RenRenGamesKitNetworkCallback;
import com.meltavex.gameskit.renren.RenRenGamesKitUtil;
import com.talronex.ymc.slotssecret.R;

public class RenRenGamesKitSampleActivity extends Activity implements RenRenGamesKitNetworkCallback {
	private static final String TAG = "RenRenGamesKitSample";
	/**
	 * Static and reassigned by every onCreate; within this class only onWindowFocusChanged reads
	 * it, so it must be set before focus events arrive.
	 */
	private static RenRenGamesKitSampleApplication sharedApplication;
	private TextView theTextView;
	/**
	 * Static reference to the shared service; each onCreate rebinds it and makes the new instance
	 * the callback.
	 */
	private static RenRenGamesKitHttpService httpService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample);
		Log.i(TAG, "onCreate");

		theTextView = (TextView) findViewById(R.id.text_view);
		sharedApplication = (RenRenGamesKitSampleApplication) getApplication();
		
		httpService = RenRenGamesKitHttpService.getSharedInstance(this);
		// Registered before the first report below, so that request's result can be delivered to
		// this activity.
		httpService.setNetworkCallback(this);
		httpService.reportActivateEvent("testgameid", "0000000000","testdomain", "com.renre.testappid", "1.0");

		
		Button getParamButton = (Button) findViewById(R.id.get_param_button);
		getParamButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each value is read fresh on every click; the outer activity, not the click
				// listener, is passed as the argument.
				String connecttype=RenRenGamesKitUtil.getConnectInfo(RenRenGamesKitSampleActivity.this);	
				String detaildevicetype=RenRenGamesKitUtil.getDetailDeviceType();
				String jailbroken=RenRenGamesKitUtil.isJailBroken();
				String appid=RenRenGamesKitUtil.getAppID(RenRenGamesKitSampleActivity.this);
				String appversion=RenRenGamesKitUtil.getAppVersion(RenRenGamesKitSampleActivity.this);
				String devicetype=RenRenGamesKitUtil.getDeviceType();
				String deviceversion=RenRenGamesKitUtil.getDeviceVersion();
				String uuid=RenRenGamesKitUtil.getUUID(RenRenGamesKitSampleActivity.this);
				String uuid2=RenRenGamesKitUtil.getUUID2(RenRenGamesKitSampleActivity.this);
				String imei=RenRenGamesKitUtil.getIMEI(RenRenGamesKitSampleActivity.this);
				String mac=RenRenGamesKitUtil.getMac(RenRenGamesKitSampleActivity.this);
				String apptype=RenRenGamesKitUtil.getAppType();
				String sdkversion=RenRenGamesKitUtil.getSDKVersion();
				String fvalue=RenRenGamesKitUtil.getF(RenRenGamesKitSampleActivity.this);
				String domain=RenRenGamesKitUtil.getDomain(RenRenGamesKitSampleActivity.this);
				String gameid=RenRenGamesKitUtil.getGameID(RenRenGamesKitSampleActivity.this);
				
				
				// One key:value pair per line with no trailing newline after gameid; the same text
				// goes to the log and the text view.
				String finalValue="connecttype:"+connecttype+"\n"+
									"detaildevicetype:"+detaildevicetype+"\n"+
									"jailbroken:"+jailbroken+"\n"+
									"appid:"+appid+"\n"+
									"appversion:"+appversion+"\n"+
									"devicetype:"+devicetype+"\n"+
									"deviceversion:"+deviceversion+"\n"+
									"uuid:"+uuid+"\n"+
									"uuid2:"+uuid2+"\n"+
									"imei:"+imei+"\n"+
									"mac:"+mac+"\n"+
									"apptype:"+apptype+"\n"+
									"sdkversion:"+sdkversion+"\n"+
									"fvalue:"+fvalue+"\n"+
									"domain:"+domain+"\n"+
									"gameid:"+gameid;
				
								Log.i(TAG, finalValue);
				theTextView.setText(finalValue);
			}	
		});
		Button setParamButton = (Button) findViewById(R.id.set_param_button);
		setParamButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				// Fixed test values are stored on the shared instance before
				// RenRenGamesKitTestActivity opens.
				httpService.setAppID("com.meltavex.testappid");
				httpService.setDomain("testdomain");
				httpService.setF("0000000000");
				httpService.setGameID("testgameid");
				httpService.setPlatformID("testplatformid");
				httpService.setRoleID("testroleid");
				httpService.setUserID("testuserid");
				httpService.setVersionID("1.0");
				
				Intent intent = new Intent(RenRenGamesKitSampleActivity.this,RenRenGamesKitTestActivity.class);
				startActivity(intent);
			}
		});
		Button loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {						
				// Uses the same test user, role, game and platform strings that the set-parameters
				// button stores.
				httpService.reportLoginEvent("testuserid", "testroleid","testgameid", "testplatformid");
			}
		});
	}

	@Override
	public void onSuccess(RenRenGamesKitHttpRequestItem request) {
		String resultString="onSuccess with type:"+request.getTheType()+" msg:"+request.getSuccessMsg()+"\n"+request.getTheURL();
		Log.i(TAG, resultString);
		theTextView.setText(resultString);
	}

	@Override
	public void onFailure(RenRenGamesKitHttpRequestItem request) {
		// Prints the stored failure error first, which assumes getFailError is non-null for a
		// failed request.
		request.getFailError().printStackTrace();
		String resultString="onFailure with type:"+request.getTheType()+"\n"+request.getTheURL();
		Log.w(TAG, resultString);
		theTextView.setText(resultString);
	}

	@Override
	public boolean isValid() {
		// Always reports the callback as usable; detaching is handled by onDestroy clearing it
		// from the service.
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy");
		// The shared service outlives this activity, so it stops calling back to it.
		httpService.setNetworkCallback(null);
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.i(TAG, "onWindowFocusChanged:" + hasFocus);
        // RenRenGamesKitTestActivity does the same, so the application sees the focus state of
        // whichever of the two screens gains or loses focus.
        sharedApplication.setActivityState(hasFocus);
    }
}
