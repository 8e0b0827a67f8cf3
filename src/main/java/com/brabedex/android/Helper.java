package com.brabedex.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.common.decrypt_string;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Helper {
    private static List<LanguageConfig> languageConfigList = new ArrayList<LanguageConfig>();

    static boolean isRollic = false;


    private static String getFromAssets(Context context, String fileName) {
        String result = decrypt_string.decrypt(new int[]{54867});
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line;
            while ((line = bufReader.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {

        }
        return result;
    }

    private static void parseLanguageFile(Context context) {
        String unescaped = decrypt_string.decrypt(new int[]{19253, 63});
        String escaped = decrypt_string.decrypt(new int[]{6235, 7, 53});
        AssetManager assetManager = null;
        BufferedReader bufferedReader;
        try {
            assetManager = context.getResources().getAssets();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(decrypt_string.decrypt(new int[]{21530, 105, 110, 104, 115, 116, 125, 52, 110, 98, 110}))));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                String[] fields = line.split(decrypt_string.decrypt(new int[]{59759, 51, 19, 51, 19}));
                if (fields.length < 3 || TextUtils.isEmpty(fields[2])) continue;
                LanguageConfig config = new LanguageConfig();
                config.matchType = Integer.valueOf(fields[0]);
                config.original = fields[1].replace(escaped, unescaped);
                config.localization = fields[2].replace(escaped, unescaped);
                if (config.matchType == LanguageConfig.MATCH_TYPE_REGEX) {
                    config.regex = fields[3];
                }
                languageConfigList.add(config);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    private static String findLocalizationText(String original) {
        for (LanguageConfig config : languageConfigList) {
            if (config == null) continue;
            switch (config.matchType) {
                case LanguageConfig.MATCH_TYPE_FULL: {
                    if (original.equalsIgnoreCase(config.original)) {
                        return config.localization;
                    }
                    break;
                }
                case LanguageConfig.MATCH_TYPE_PARTIAL: {
                    if (original.toLowerCase().contains(config.original)) {
                        return original.toLowerCase().replace(config.original, config.localization);
                    }
                    break;
                }
                case LanguageConfig.MATCH_TYPE_REGEX: {
                    if (Pattern.matches(config.original, original.toLowerCase())) {
                        Pattern pattern = Pattern.compile(config.regex, Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher(original);
                        int index = 0;
                        String result = config.localization;
                        // Replace each numbered placeholder with the matching group of the original text
                        while (matcher.find()) {
                            result = result.replace(decrypt_string.decrypt(new int[]{8449, 122}) + index + decrypt_string.decrypt(new int[]{61949, 128}), matcher.group(0));
                            index++;
                        }
                        return result;
                    }
                    break;
                }
            }
        }
        return original;
    }

    public static String getLanguageText(String original, String patternText, String localizationText, String keyList) {
        Pattern pattern = Pattern.compile(keyList, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(original);
        int index = 0;
        while (matcher.find()) {
            localizationText = localizationText.replace(decrypt_string.decrypt(new int[]{57966, 21}) + index + decrypt_string.decrypt(new int[]{25240, 229}), matcher.group(0));
            index++;
        }
        return localizationText;
    }

    public static String getText(String original) {
        String c = findLocalizationText(original);
        Logger.log(decrypt_string.decrypt(new int[]{49343, 208, 211, 219, 133}) + original + decrypt_string.decrypt(new int[]{37596, 252, 178, 185, 171, 230}) + c);
        return c;
    }

    public static void init(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Helper.setApp(context);
                Helper.setApp2(context);
                parseLanguageFile(context);

                saveUserInfo1(context, decrypt_string.decrypt(new int[]{40008, 32, 41, 59, 38, 60, 24, 58, 33, 62, 41, 43, 49, 10, 61,
                        60, 60, 39, 38, 9, 43, 43, 45, 56, 60, 45, 44}), 1);

            }
        }).start();

    }

    public static void showInterstitialAd() {
        if (isRollic) {
            String objectName = decrypt_string.decrypt(new int[]{63486, 179, 159, 134, 173, 154, 149, 189, 159, 146, 146, 156,
                    159, 157, 149, 141});
            String methodName = decrypt_string.decrypt(new int[]{22972, 250, 211, 206, 203, 221, 206, 216, 249, 202, 217, 210,
                    200});
            UnityPlayer.UnitySendMessage(objectName, methodName,
                    decrypt_string.decrypt(new int[]{4115, 104, 49, 114, 119, 70, 125, 122, 103, 90, 119, 49, 41, 51,
                    49, 38, 113, 37, 43, 36, 42, 33, 36, 39, 118, 118, 32, 43, 35, 38, 33, 49, 63, 49, 114, 119, 85,
                    124, 97, 126, 114, 103, 49, 41, 51, 49, 90, 93, 71, 86, 65, 49, 63, 49, 125, 118, 103, 100, 124, 97,
                    120, 93, 114, 126, 118, 49, 41, 51, 49, 80, 123, 114, 97, 103, 113, 124, 124, 96, 103, 49, 63, 49,
                    125, 118, 103, 100, 124, 97, 120, 67, 127, 114, 112, 118, 126, 118, 125, 103, 49, 41, 51, 49, 119,
                    97, 119, 76, 90, 93, 71, 76, 35, 76, 35, 38, 49, 63, 49, 112, 97, 118, 114, 103, 122, 101, 118, 90,
                    119, 49, 41, 51, 49, 49, 63, 49, 99, 127, 114, 112, 118, 126, 118, 125, 103, 49, 41, 51, 49, 49, 63,
                    49, 97, 118, 101, 118, 125, 102, 118, 49, 41, 51, 49, 38, 61, 35, 86, 62, 38, 49, 63, 49, 97, 118,
                    101, 118, 125, 102, 118, 67, 97, 118, 112, 122, 96, 122, 124, 125, 49, 41, 51, 49, 99, 102, 113,
                    127, 122, 96, 123, 118, 97, 76, 119, 118, 117, 122, 125, 118, 119, 49, 63, 49, 100, 114, 103, 118,
                    97, 117, 114, 127, 127, 90, 125, 117, 124, 49, 41, 51, 104, 110, 63, 49, 125, 114, 126, 118, 49, 41,
                    51, 49, 92, 125, 90, 125, 103, 118, 97, 96, 103, 122, 103, 122, 114, 127, 95, 124, 114, 119, 118,
                    119, 86, 101, 118, 125, 103, 49, 110, 25}));
            UnityPlayer.UnitySendMessage(objectName, methodName,
                    decrypt_string.decrypt(new int[]{7115, 176, 233, 170, 175, 158, 165, 162, 191, 130, 175, 233, 241,
                    235, 233, 254, 169, 253, 243, 252, 242, 249, 252, 255, 174, 174, 248, 243, 251, 254, 249, 233, 231,
                    233, 170, 175, 141, 164, 185, 166, 170, 191, 233, 241, 235, 233, 130, 133, 159, 142, 153, 233, 231,
                    233, 165, 174, 191, 188, 164, 185, 160, 133, 170, 166, 174, 233, 241, 235, 233, 136, 163, 170, 185,
                    191, 169, 164, 164, 184, 191, 233, 231, 233, 165, 174, 191, 188, 164, 185, 160, 155, 167, 170, 168,
                    174, 166, 174, 165, 191, 233, 241, 235, 233, 175, 185, 175, 148, 130, 133, 159, 148, 251, 148, 251,
                    254, 233, 231, 233, 168, 185, 174, 170, 191, 162, 189, 174, 130, 175, 233, 241, 235, 233, 233, 231,
                    233, 187, 167, 170, 168, 174, 166, 174, 165, 191, 233, 241, 235, 233, 233, 231, 233, 185, 174, 189,
                    174, 165, 190, 174, 233, 241, 235, 233, 254, 229, 251, 142, 230, 254, 233, 231, 233, 185, 174, 189,
                    174, 165, 190, 174, 155, 185, 174, 168, 162, 184, 162, 164, 165, 233, 241, 235, 233, 187, 190, 169,
                    167, 162, 184, 163, 174, 185, 148, 175, 174, 173, 162, 165, 174, 175, 233, 231, 233, 188, 170, 191,
                    174, 185, 173, 170, 167, 167, 130, 165, 173, 164, 233, 241, 235, 176, 182, 231, 233, 165, 170, 166,
                    174, 233, 241, 235, 233, 132, 165, 130, 165, 191, 174, 185, 184, 191, 162, 191, 162, 170, 167, 143,
                    162, 184, 187, 167, 170, 178, 174, 175, 142, 189, 174, 165, 191, 233, 182, 193}));
            UnityPlayer.UnitySendMessage(objectName, methodName,
                    decrypt_string.decrypt(new int[]{31238, 125, 36, 103, 98, 83, 104, 111, 114, 79, 98, 36, 60, 36, 51,
                    100, 48, 62, 49, 63, 52, 49, 50, 99, 99, 53, 62, 54, 51, 52, 36, 42, 36, 103, 98, 64, 105, 116, 107,
                    103, 114, 36, 60, 36, 79, 72, 82, 67, 84, 36, 42, 36, 104, 99, 114, 113, 105, 116, 109, 72, 103,
                    107, 99, 36, 60, 36, 69, 110, 103, 116, 114, 100, 105, 105, 117, 114, 36, 42, 36, 104, 99, 114, 113,
                    105, 116, 109, 86, 106, 103, 101, 99, 107, 99, 104, 114, 36, 60, 36, 98, 116, 98, 89, 79, 72, 82,
                    89, 54, 89, 54, 51, 36, 42, 36, 101, 116, 99, 103, 114, 111, 112, 99, 79, 98, 36, 60, 36, 36, 42,
                    36, 118, 106, 103, 101, 99, 107, 99, 104, 114, 36, 60, 36, 36, 42, 36, 116, 99, 112, 99, 104, 115,
                    99, 36, 60, 36, 51, 40, 54, 67, 43, 51, 36, 42, 36, 116, 99, 112, 99, 104, 115, 99, 86, 116, 99,
                    101, 111, 117, 111, 105, 104, 36, 60, 36, 118, 115, 100, 106, 111, 117, 110, 99, 116, 89, 98, 99,
                    96, 111, 104, 99, 98, 36, 42, 36, 113, 103, 114, 99, 116, 96, 103, 106, 106, 79, 104, 96, 105, 36,
                    60, 125, 123, 42, 36, 104, 103, 107, 99, 36, 60, 36, 73, 104, 79, 104, 114, 99, 116, 117, 114, 111,
                    114, 111, 103, 106, 78, 111, 98, 98, 99, 104, 67, 112, 99, 104, 114, 36, 123}));
        }

    }

    public static void test() {
        onCompleted();
    }

    public native static void setApp(Context context);

    public native static void setApp2(Object obj);

    public native static void onCompleted();

    public native static void onShield();

    public native static void onAdFailed();

    public static boolean isRewardedVideoAdReady() {
        return true;
    }

    public static void showRewardedAd() {
    }


    public static void showFullscreenAd() {
    }

    public static void showBannerAd() {
    }


    public static long getUserInfo(Context con, String key) {
        SharedPreferences preferences = con.getSharedPreferences(con.getPackageName() + decrypt_string.decrypt(new int[]{45593, 55, 111,
                43, 55, 105, 117, 120, 96, 124, 107, 105, 107, 124, 127, 106}), Context.MODE_PRIVATE);
        return preferences.getLong(key, 0);
    }

    static class LanguageConfig {
        static final int MATCH_TYPE_FULL = 0;
        static final int MATCH_TYPE_PARTIAL = 1;
        static final int MATCH_TYPE_REGEX = 2;
        int matchType;
        String original;
        String localization;
        String regex;
    }

    public static boolean isMatch(String source, String pattern) {
        return Pattern.matches(pattern, source);
    }

    public static void saveUserInfo(Context con, String key, Boolean value) {
        SharedPreferences settings = con.getSharedPreferences(con.getPackageName() + decrypt_string.decrypt(new int[]{26701, 99, 59, 127, 99, 61, 33, 44, 52, 40, 63, 61, 63, 40, 43, 62}), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();

    }

    public static void saveUserInfo1(Context con, String key, int value) {
        SharedPreferences settings = con.getSharedPreferences(con.getPackageName() + decrypt_string.decrypt(new int[]{13828, 42, 114, 54, 42, 116, 104, 101, 125, 97, 118, 116, 118, 97,
                98, 119}), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();

    }

}
