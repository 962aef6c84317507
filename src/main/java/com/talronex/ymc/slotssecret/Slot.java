/*
 * Main cocos2d-x game activity. onCreate wires the pieces in a fixed order: Facebook plugins, a
 * log of signature hashes, the message handler and its hand-off to JavaJniLibs, the purchase
 * modules, the RenRen manager, a Kochava tracker stored in KochavaUtil, and finally the native
 * YMCSDK with the files path. The static actInstance lets other classes, such as PreLoadActivity,
 * reach the running activity. Lifecycle callbacks go to both Facebook plugins, and activity
 * results also to the IAP module.
 */
package com.talronex.ymc.slotssecret;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.kochava.android.tracker.Feature;
import com.melleno.YMCSDK;
import com.talronex.ymc.slotssecret.googleplay.AmazonIapManager;
import com.talronex.ymc.slotssecret.googleplay.Channel;
import com.talronex.ymc.slotssecret.googleplay.IapModule;
import com.talronex.ymc.slotssecret.googleplay.JavaJniLibs;
import com.talronex.ymc.slotssecret.googleplay.MessageHandler;
import com.talronex.ymc.slotssecret.googleplay.RenRenGamesKitManager;
import com.talronex.ymc.slotssecret.util.KochavaUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Slot extends Cocos2dxActivity{
	/**
	 * Assigned before super.onCreate so static callers can reach this activity during and after
	 * setup.
	 */
	public static Slot actInstance;
	private Context mContext;
    protected static Feature kTracker;
    protected FacebookConnectPlugin facebookLoginPlugin = null;
    protected FacebookSendRequestsPlugin facebookSendRequestsPlugin = null;
    static {
        // Loads the native game library when the class is initialised, before any instance exists.
        System.loadLibrary("game");
    }
    
    protected IapModule iapModule;
	protected AmazonIapManager amazonIapManager;
    protected MessageHandler messageHandler;
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
    	actInstance = this;
        super.onCreate(savedInstanceState);
        System.out.println("dbgslot start");
		
		facebookLoginPlugin = new FacebookConnectPlugin(this);
		facebookSendRequestsPlugin = new FacebookSendRequestsPlugin(this);
		facebookLoginPlugin.onCreate(savedInstanceState);
		facebookSendRequestsPlugin.onCreate(savedInstanceState);
        
		System.out.println("dbgslot end");
		
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            // Each signing certificate is hashed with SHA and logged in Base64 under the KeyHash:
            // tag; lookup and digest failures are silently ignored.
            PackageInfo info = getPackageManager().getPackageInfo("com.talronex.ymc.slotssecret", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) { } catch (NoSuchAlgorithmException e) { }
        
        // Must run before initJavaJni, which copies messageHandler into JavaJniLibs; swapping them
        // would hand it a null handler.
        initMessageHandler(this);
        initJavaJni();
        
        initIapModule();
		
		initAmazonIap();
		RenRenGamesKitManager.instance().setActivity(this);
        
        RenRenGamesKitManager.instance().initAneData();
        
        mContext = this;
        // Both debug switches follow the generated BuildConfig.DEBUG flag.
        Feature.enableDebug(BuildConfig.DEBUG);
		Feature.setErrorDebug(BuildConfig.DEBUG);

		HashMap<String, Object> datamap = new HashMap<String, Object>();

		// Set the Kochava application ID.
		datamap.put("kochava_app_id", "YOUR_KOCHAVA_APP_ID");

		// Create the Kochava Feature instance.
		kTracker = new Feature(mContext, datamap);
		// The tracker is kept both in the static kTracker and in KochavaUtil.
		KochavaUtil.setkTracker(kTracker);
		
		YMCSDK.initialize(getApplicationContext());
		System.out.println("dbgkkk:"+getApplicationContext().getFilesDir().toString());
		System.out.println("UDID:"+JavaJniLibs.getUUID());
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        final backgame glSurfaceView = new backgame(this);
        // Requests RGB 5-6-5 with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
    
	public Cocos2dxGLSurfaceView onCreateGLSurfaceView(){
    	return new backgame(this);
    }
    
    public IapModule getIapModule(){
		return iapModule;
	}
	public AmazonIapManager getAmazonIapManager(){
		return amazonIapManager;
	}
	public void initIapModule(){
		// Created at most once and only when Channel.channelID is 1; otherwise getIapModule
		// returns null.
		if(null==iapModule && 1==Channel.channelID){
			iapModule = new IapModule(this);
			iapModule.init();
		}
	}
	public void initAmazonIap(){
		// Unlike the IAP module, this manager is created once on every channel.
		if(null==amazonIapManager ){
			amazonIapManager = new AmazonIapManager(this);
			amazonIapManager.init();
		}
	}
	protected void initMessageHandler(Slot context){
		// onCreate runs on the main thread, so the handler processes messages on the UI looper.
		messageHandler = new MessageHandler(Looper.myLooper());
		messageHandler.setActivity(context);
	}
	protected void initJavaJni(){
		JavaJniLibs.messageHandler = messageHandler;
		JavaJniLibs.activity = this;
	}
	
	public String getVersionName() {
		String pName = getPackageName();
		String versionName = "";
		try {
			// Returns an empty string if the package info lookup throws.
			PackageInfo pinfo = getPackageManager().getPackageInfo(pName,
					PackageManager.GET_CONFIGURATIONS);
			versionName = pinfo.versionName;
		} catch (Exception e) {
		}
		return  versionName;
	}
    
    class backgame extends Cocos2dxGLSurfaceView{
    	
        public backgame(final Context context) {
			super(context);
		}
        
    	// 加入退出遊戲時的Dialog
    	@Override
    	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    		// Back shows a confirm dialog where only Yes calls JavaJniLibs.userReportCallBack;
    		// every key, back included, is still passed to the base view.
    		if (keyCode == KeyEvent.KEYCODE_BACK) {
    			new AlertDialog.Builder(getContext())
    					.setTitle(R.string.app_title)
    					.setMessage(R.string.quitContext)
    					.setPositiveButton(R.string.yes, 
    							new DialogInterface.OnClickListener() {
    								@Override
    								public void onClick(final DialogInterface dialog,final int whichButton) {
    									JavaJniLibs.userReportCallBack();
    								}
    							})
    					.setNegativeButton(R.string.no, null).show();
    		}
    		return super.onKeyDown(keyCode, event);
    	}
    }
    
    @Override
	public void onResume() {
		super.onResume();
		facebookLoginPlugin.onResume();
		facebookSendRequestsPlugin.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		facebookLoginPlugin.onActivityResult(requestCode, resultCode, data);
		facebookSendRequestsPlugin.onActivityResult(requestCode, resultCode, data);
		// Every result goes to both Facebook plugins; the superclass gets it only when there is no
		// IAP module or the module leaves it unhandled.
		boolean isIapHandled = false;
		if (iapModule != null) {
			isIapHandled = iapModule.onActivityResult(requestCode, resultCode,
					data);
		}
		if (!isIapHandled) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		facebookLoginPlugin.onPause();
		facebookSendRequestsPlugin.onPause();
	}

	@Override
	public void onDestroy() {
		// The IAP module is torn down before the superclass, the Facebook plugins after it.
		if (iapModule != null) {
			iapModule.onDestroy();
		}
		super.onDestroy();
		facebookLoginPlugin.onDestroy();
		facebookSendRequestsPlugin.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		facebookLoginPlugin.onSaveInstanceState(outState);
		facebookSendRequestsPlugin.onSaveInstanceState(outState);
	}
}
