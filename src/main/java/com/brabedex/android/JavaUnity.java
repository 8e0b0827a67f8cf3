package com.brabedex.android;

import com.common.decrypt_string;
import com.unity3d.player.UnityPlayer;

public class JavaUnity {
    public static void RewardCallBackSeccess() {
        try {
            Helper.onCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            UnityPlayer.UnitySendMessage(decrypt_string.decrypt(new int[]{6892, 173, 153, 136, 133, 131, 161, 141, 130, 141, 139, 137, 158}), decrypt_string.decrypt(new int[]{29976, 77, 104, 124, 121, 108, 125, 85, 109, 108, 125}), decrypt_string.decrypt(new int[]{56344}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void RewardCallBackFail() {
        try {
            Helper.onAdFailed();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            UnityPlayer.UnitySendMessage(decrypt_string.decrypt(new int[]{5963, 10, 62, 47, 34, 36, 6, 42, 37, 42, 44, 46, 57}), decrypt_string.decrypt(new int[]{39542, 35, 6, 18, 23, 2, 19, 59, 3, 2, 19}), decrypt_string.decrypt(new int[]{61543}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
