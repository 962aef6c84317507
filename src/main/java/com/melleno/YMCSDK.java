/*
 * Passes the app's private files directory path to the native SDK initialisation.
 */
package com.melleno;

import android.content.Context;

public class YMCSDK{
    public static void initialize(Context context) {
        initializeSDK( context.getFilesDir().toString() );
    }
    
    public native static void initializeSDK(String path);
}
