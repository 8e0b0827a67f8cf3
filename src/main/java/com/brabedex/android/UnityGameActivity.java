package com.brabedex.android;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

import com.common.decrypt_string;
import com.google.android.gms.Docking;
import com.unity3d.player.UnityPlayerActivity;
import com.yd.xxyzdmx.mi.R;

import java.io.IOException;

public class UnityGameActivity extends UnityPlayerActivity {

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MSG_CALLJAVA:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    ImageView splashView;
    // Removes the splash image from the player view
    private Runnable removeSplash = new Runnable() {
        @Override
        public void run() {
            if (splashView != null) {
                mUnityPlayer.removeViewFromPlayer(splashView);
            }
        }
    };

    private static MediaPlayer player;
    private static AssetManager assetManager;
    static final int HANDLER_MSG_CALLJAVA = 1000;

    public static boolean first = false;

    public static void startMusic(Context context) {
        try {
            if (player != null) {
                player.start();
            } else {
                player = new MediaPlayer();
                assetManager = context.getAssets();
                AssetFileDescriptor descriptor = assetManager.openFd(decrypt_string.decrypt(new int[]{17905, 144, 144, 223, 156, 129, 194}));
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                player.prepare();
                player.start();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        player.start();
                        player.setLooping(true);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void stopMusic(Context context) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }

    public void prepareMusic() {
        player = new MediaPlayer();
        assetManager = this.getAssets();
        try {
            AssetFileDescriptor descriptor = assetManager.openFd(decrypt_string.decrypt(new int[]{36717, 12, 12, 67, 0, 29, 94}));
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        splashView = new ImageView(this);

        int drawableId = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? R.drawable.mimo_shake_top : R.drawable.mimo_shake_bottom;
        splashView.setImageResource(drawableId);
        splashView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mUnityPlayer.addViewToPlayer(splashView, false);
        handler.postDelayed(removeSplash, 3 * 1000);
        Docking.fromActivityOnCreate(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(removeSplash);
        try {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (splashView != null) {
            handler.postDelayed(removeSplash, 3 * 1000);
        }

        if (first) {
            startMusic(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        } catch (Exception e) {
        }
    }


}
