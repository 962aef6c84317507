/*
 * Splash state is shared through two statics: instance, set on creation, and mainHandler, which
 * exists only once the delayed launch of Slot has run. preloadFinish needs both Slot.actInstance
 * and that handler, so it can only be used after Slot has started. The splash window is built in
 * code rather than from a layout.
 */
package com.talronex.ymc.slotssecret;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * Splash screen. After 2 seconds it starts Slot, and it finishes itself when preloadFinish posts
 * LOADING_FINISH.
 */
public class PreLoadActivity extends Activity{
	public static PreLoadActivity instance = null;
	/**
	 * Message code checked by MainHandler; any other what value only reaches the base Handler.
	 */
	public static final int LOADING_FINISH = 4097;
	private static MainHandler mainHandler = null;

    public static final MainHandler getHandler() {
        return mainHandler;
    }
	
    @Override
    public void onCreate(final Bundle savedInstanceState) {
    	instance = this;
        super.onCreate(savedInstanceState);
        addLoadingLayout();
        
        //2秒后跳转
        new Handler().postDelayed(new Runnable() {  
            public void run() {              
         	   Intent intent = new Intent();  
                intent.setClass(PreLoadActivity.this, Slot.class); 
                PreLoadActivity.this.startActivity(intent);
                // The handler is created here on the main looper, after Slot has been started;
                // getHandler returns null before this point.
                mainHandler = new MainHandler();
            }  
        }, 2000);    
    }
	private void addLoadingLayout() {
        // 建立根布局
        LinearLayout logoLayoutRoot = new LinearLayout(this);
        FrameLayout.LayoutParams rootParams= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addContentView(logoLayoutRoot, rootParams);
        logoLayoutRoot.setBackgroundColor(Color.parseColor("#292929"));
        logoLayoutRoot.setGravity(Gravity.CENTER);
        logoLayoutRoot.setOrientation(LinearLayout.VERTICAL);
        

        LinearLayout imagelayout = new LinearLayout(this);

        Drawable d;
        try {
			// If Default.png is missing or unreadable, the exception is printed and the image
			// layout is left without a background.
			InputStream in = getAssets().open("Default.png");
			d = Drawable.createFromStream(in, null);
			in.close();
	        imagelayout.setBackgroundDrawable(d);
		} catch (IOException e) {
			e.printStackTrace();
		}
        logoLayoutRoot.addView(imagelayout);
        //给上面的参数设定有宽和高
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imagelayout.getLayoutParams();
        //屏幕宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The layout is rotated 270 degrees, so width and height are swapped below: on a 1080x1920
        // portrait screen it is laid out 1920 wide and 1080 tall, then fills the screen once
        // rotated.
        imagelayout.setRotation(270);
        params.height = displayMetrics.widthPixels;
        params.width = displayMetrics.heightPixels;             
        //设定参数 
        imagelayout.setLayoutParams(params);


    }
	public static void preloadFinish() {
		Slot.actInstance.runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			PreLoadActivity.getHandler().sendEmptyMessage(LOADING_FINISH);
    		}
		});
	}
	
    static class MainHandler extends Handler {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // The instance check skips finishing if no splash was created; setVisible(false) hides
            // the window before finish runs.
            if(msg.what == LOADING_FINISH && instance!=null) {  
            	instance.setVisible(false);
            	instance.finish();
            }
        }
    }
}
