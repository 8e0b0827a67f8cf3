package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view: a plain view that holds what is put on top of it.
 * No game runs here, so messages sent to the game are only logged.
 */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
    }

    public void addViewToPlayer(View view, boolean requestFocus) {
        addView(view);
    }

    public void removeViewFromPlayer(View view) {
        removeView(view);
    }

    /**
     * Only logs here, whereas Unity's player delivers the call to that game object's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.i(TAG, gameObject + "." + method + "(" + argument + ")");
    }
}
