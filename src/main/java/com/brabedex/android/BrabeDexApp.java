package com.brabedex.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.common.decrypt_string;
import com.google.android.gms.Docking;

public class BrabeDexApp extends Application {


    public static long getUserInfo(Context con, String key) {
        SharedPreferences preferences = con.getSharedPreferences(con.getPackageName() + decrypt_string.decrypt(new int[]{8711, 41, 113,
                53, 41, 119, 107, 102, 126, 98, 117, 119, 117, 98, 97, 116}), Context.MODE_PRIVATE);
        return preferences.getLong(key, 0);
    }

    public static void saveUserInfo(Context con, String key, int value) {
        SharedPreferences settings = con.getSharedPreferences(con.getPackageName() + decrypt_string.decrypt(new int[]{26787, 141, 213, 145, 141, 211, 207, 194, 218, 198, 209, 211, 209,
                198, 197, 208}), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();

    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Docking.fromApplicationAttachBaseContext(base);

        Helper.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Docking.fromApplicationOnCreate(this);
    }

    static {
        System.loadLibrary(decrypt_string.decrypt(new int[]{47456, 14, 1, 20, 9, 22, 5, 77, 12, 9, 2}));
    }
}
