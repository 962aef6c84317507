/*
 * Second sample screen with one button that acts like the system back key; its only other job is
 * passing window focus changes to the shared application object through setActivityState.
 */
package com.meltavex.gameskit.sample;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.talronex.ymc.slotssecret.R;

public class RenRenGamesKitTestActivity extends Activity {
		
		private static RenRenGamesKitSampleApplication sharedApplication;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_test);
			sharedApplication = (RenRenGamesKitSampleApplication) getApplication();
			
			Button backButton = (Button) findViewById(R.id.back_button);
			backButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {	
					RenRenGamesKitTestActivity.this.onBackPressed();
				}
			});
		}
		
	    @Override
	    public void onWindowFocusChanged(boolean hasFocus) {
	        super.onWindowFocusChanged(hasFocus);
	        Log.i("RenRenGamesKitTestActivity", "onWindowFocusChanged:" + hasFocus);
	        // Relies on onCreate having set the static sharedApplication before focus events
	        // arrive.
	        sharedApplication.setActivityState(hasFocus);
	    }
	}
