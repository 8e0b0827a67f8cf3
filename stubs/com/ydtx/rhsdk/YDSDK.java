package com.ydtx.rhsdk;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK's helper that runs work on the main thread. */
public class YDSDK {
    private static final YDSDK INSTANCE = new YDSDK();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static YDSDK getInstance() {
        return INSTANCE;
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
