/*
 * Writes debug messages to logcat, all under the one tag Logger.
 */
package com.brabedex.android;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
