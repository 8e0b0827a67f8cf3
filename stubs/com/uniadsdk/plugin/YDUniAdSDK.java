package com.uniadsdk.plugin;

import android.app.ActivityThread;
import android.content.Context;

import com.uniadsdk.bx.IAdListener;

/**
 * Stand-in for the ad SDK. It shows no ad and answers nothing by itself: it keeps the latest
 * request, so a run or test can play the ad network's part through lastListener.
 */
public class YDUniAdSDK {
    private static final YDUniAdSDK INSTANCE = new YDUniAdSDK();

    public String lastScene;
    public long lastDelay;
    public IAdListener lastListener;

    public static YDUniAdSDK getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ActivityThread.currentApplication();
    }

    public void showAdByScene(Context context, String scene, IAdListener listener) {
        delayShowAdByScene(context, scene, 0, listener);
    }

    public void delayShowAdByScene(Context context, String scene, long delay, IAdListener listener) {
        lastScene = scene;
        lastDelay = delay;
        lastListener = listener;
    }
}
