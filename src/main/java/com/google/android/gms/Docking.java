package com.google.android.gms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.common.decrypt_string;
import com.dornelia.common.PandaFloatHelper;
import com.tendcloud.tenddata.y1;
import com.brabedex.android.Helper;

public class Docking {
    private static Activity mActivity;
    private static Context mContext;
    private static final String TAG = "BigAndroid";
    private static final boolean DEBUG = false;

    // 日志输出已关闭
    public static void log(String msg) {
    }

    static void ShowRewardVideo() {
        log(decrypt_string.decrypt(new int[]{62497, 107, 64, 87, 64, 116, 79, 72, 85, 88, 1, 114, 73, 78, 86, 115, 68,
                86, 64, 83, 69, 119, 72, 69, 68, 78}));
        showAdByScene(decrypt_string.decrypt(new int[]{7186, 81, 94, 83, 91, 95, 77, 64, 87, 69, 83, 64, 86}));
    }

    public static void Restart(){
        log(decrypt_string.decrypt(new int[]{2646, 28, 55, 32, 55, 3, 56, 63, 34, 47, 118, 4, 51, 37, 34, 55, 36, 34}));
        showAdByScene(decrypt_string.decrypt(new int[]{30983, 72, 105, 68, 107, 110, 100, 108, 73, 104, 83, 111, 102,
                105, 108, 116, 69, 115, 105}));

    }

    public static void BackHome(){
        log(decrypt_string.decrypt(new int[]{21035, 97, 74, 93, 74, 126, 69, 66, 95, 82, 11, 105, 74, 72, 64, 99, 68,
                70, 78}));
        showAdByScene(decrypt_string.decrypt(new int[]{19661, 130, 163, 142, 161, 164, 174, 166, 159, 168, 190, 185,
                172, 191, 185, 143, 185, 163}));
    }

    public static void SettingPopup(){
        log(decrypt_string.decrypt(new int[]{29373, 247, 220, 203, 220, 232, 211, 212, 201, 196, 157, 238, 216, 201,
                201, 212, 211, 218, 237, 210, 205, 200, 205}));
        showAdByScene(decrypt_string.decrypt(new int[]{65130, 57, 2, 5, 29, 58, 11, 31, 25, 15, 63, 35}));
    }

    public static void ShowEndGame(){
        log(decrypt_string.decrypt(new int[]{53550, 100, 79, 88, 79, 123, 64, 71, 90, 87, 14, 125, 70, 65, 89, 107, 64,
                74, 105, 79, 67, 75}));
        showAdByScene(decrypt_string.decrypt(new int[]{29136, 151, 177, 189, 181, 159, 166, 181, 162}));
    }

    public static void WinSound(){
        log(decrypt_string.decrypt(new int[]{4651, 97, 74, 93, 74, 126, 69, 66, 95, 82, 11, 124, 66, 69, 120, 68, 94,
                69, 79}));
        showAdByScene(decrypt_string.decrypt(new int[]{26103, 176, 150, 154, 146, 161, 158, 148, 131, 152, 133, 142}));
    }

    public static void LoseSound(){
        log(decrypt_string.decrypt(new int[]{63094, 60, 23, 0, 23, 35, 24, 31, 2, 15, 86, 58, 25, 5, 19, 37, 25, 3, 24,
                18}));
        showAdByScene(decrypt_string.decrypt(new int[]{54536, 79, 105, 101, 109, 78, 105, 97, 100}));
    }

    public static void RestartButton(){
        log(decrypt_string.decrypt(new int[]{40431, 165, 142, 153, 142, 186, 129, 134, 155, 150, 207, 189, 138, 156,
                155, 142, 157, 155, 173, 154, 155, 155, 128, 129}));
        showAdByScene(decrypt_string.decrypt(new int[]{22656, 207, 238, 195, 236, 233, 227, 235, 210, 229, 243, 244,
                225, 242, 244, 194, 244, 238}));
    }

    /**
     * Returns false only when the clock reads at or before the fixed threshold. An exception skips
     * that check and returns true.
     */
    static boolean isTimeReady(){
        long nowTime = 164489045500L;
        try {
            nowTime  = System.currentTimeMillis();
            if (nowTime <= 164489045500L){
                return false;
            }
        }catch (Exception e){

        }
        return true;
    }
    static void showAdByScene(String scene) {
        AdManager.getInstance().showAdByScene(scene);
    }

    static void delayShowAdByScene(String scene,long delay) {
        AdManager.getInstance().delayShowAdByScene(scene,delay);
    }

    public static void fromApplicationAttachBaseContext(Context context) {
    }

    public static void fromApplicationOnCreate(Application context) {
        mContext = context;
    }

    /**
     * mActivity must be set before toShield, because toShieldgo returns early while it is null.
     */
    public static void fromActivityOnCreate(Activity context) {
        mActivity = context;
        toShield();
    }

    public static boolean isBlackListUser() {
        return y1.v();
    }

    /**
     * Updates the overlay only when the state changes. shieldState starts at -1000, which never
     * equals 0 or 1, so the first call always gets through.
     */
    static void toShieldgo() {
        try {
            int nowState = isBlackListUser() ? 1 : 0;
            Activity act = mActivity;
            if (null == act) {
                return;
            }

            if (nowState == shieldState) {
                return;
            }

            // shieldState is written before the runnable is posted, so a second call made before
            // the runnable runs sees the new state and returns.
            shieldState = nowState;
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The helper and its click listener are built only once. Later state changes
                    // only reapply the upright setting and call show(shieldState).
                    if (pandaFloatHelper == null) {
                        pandaFloatHelper = new PandaFloatHelper(mActivity);

                        // Read once at creation. The click listener reads this same value, and
                        // the shown code never updates it.
                        String userId = y1.u();

                        String initText = userId;
                        // Strings of 8 or fewer characters are kept whole, and null becomes the
                        // fixed string. A 20-character string becomes characters 8 to 16.
                        if (initText == null || initText.length() > 8) {
                            initText = getLast12To4Chars(initText);
                        }
                        if (shieldState != 1){
                            pandaFloatHelper.setArcText(initText + decrypt_string.decrypt(new int[]{19928}));
                        }else {
                            pandaFloatHelper.setArcText(decrypt_string.decrypt(new int[]{19928}));
                        }


                        float density = mActivity.getResources().getDisplayMetrics().density;
                        // Converts 12 dp to pixels. A density of 2.0 gives 24 px.
                        float textSizePx = 12 * density;

                        pandaFloatHelper.setArcTextStyle(textSizePx, Color.WHITE, 1.12f);
                        pandaFloatHelper.setArcSweepDeg(-170);
                        pandaFloatHelper.setArcTextHeadToCenter(false);
                        pandaFloatHelper.setOnPandaClickListener(() -> {
                            String newText = getLast12Chars(userId);
                            String toastText = decrypt_string.decrypt(new int[]{14133, 31111, 17668, 16817, 61193, 59572}) + newText + decrypt_string.decrypt(new int[]{56646, 44783, 34544, 76, 102, 102, 42011, 48622, 37869, 36497, 48622, 43970, 45950, 48969, 47280, 35855, 8775, 36838, 45567, 8775});
                            Toast.makeText(mActivity, toastText, Toast.LENGTH_SHORT).show();
                        });
                    }

                    // 保持文字朝上
                    pandaFloatHelper.setArcTextKeepUpright(true);

                    // 按当前状态显示
                    pandaFloatHelper.show(shieldState);


                }
            });
        } catch (Exception e) {

        }
    }

    static PandaFloatHelper pandaFloatHelper;
    static int shieldState = -1000;

    /**
     * Returns null input as a fixed string and strings of 12 or fewer characters unchanged. A
     * 20-character string gives indices 8 to 20.
     */
    static String getLast12Chars(String str) {
        if (str == null) {
            return decrypt_string.decrypt(new int[]{21609});
        }
        int length = str.length();
        if (length <= 12) {
            return str;
        }
        return str.substring(length - 12);
    }

    /**
     * Takes the last 12 characters and drops the final 4. Length 16 gives indices 4 to 12, lengths
     * 8 to 11 give the last 8, and shorter strings are returned unchanged.
     */
    static String getLast12To4Chars(String str) {
        if (str == null) return decrypt_string.decrypt(new int[]{7127});
        int length = str.length();

        if (length < 8) return str;
        if (length < 12) return str.substring(length - 8);

        int startIndex = length - 12;
        int endIndex = length - 4;
        return str.substring(startIndex, endIndex);
    }


    /**
     * Posts to the UI thread and does nothing until an activity has been registered. It returns
     * the same fixed string whether or not a toast was shown.
     */
    static String showToast(String text) {
        try {
            Activity act = mActivity;
            if (null != act) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {

        }
        return decrypt_string.decrypt(new int[]{51114});
    }

    /**
     * Refreshes the overlay first, then calls Helper.onShield when isBlackListUser is true. The
     * check is evaluated again here, separately from toShieldgo.
     */
    public static void toShield() {
        toShieldgo();
        if (isBlackListUser()) {
            Helper.onShield();
        }
    }


}
