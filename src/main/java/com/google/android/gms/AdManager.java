package com.google.android.gms;

import android.os.Handler;
import android.os.Looper;

import com.common.decrypt_string;
import com.tendcloud.tenddata.y1;
import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.bx.LoadAdData;
import com.uniadsdk.bx.NativeAdData;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.brabedex.android.JavaUnity;
import com.ydtx.rhsdk.YDSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告管理类，供Docking调用
 * 负责处理各种广告播放业务
 */
public class AdManager {
    private static final String TAG = "AdManager";

    /**
     * volatile is required for the double-checked lock, or another thread could see a non-null
     * instance before its constructor has finished.
     */
    private static volatile AdManager instance;
    /**
     * Bound to the main looper, so delayFailRunnable always runs on the main thread and every
     * removeCallbacks or postDelayed call works on the same queue.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    // 当前激励广告是否已获得奖励
    private boolean isReward = false;

    /**
     * Lazily creates the single manager and takes the lock only while instance is still null, so
     * every caller shares one isReward flag.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 根据场景播放广告
     * @param scene 广告场景
     */
    public void showAdByScene(final String scene) {

        if (decrypt_string.decrypt(new int[]{10360, 59, 52, 57, 49, 53, 39, 42, 61, 47, 57, 42, 60}).equals(scene)){
            Docking.showToast(decrypt_string.decrypt(new int[]{27501, 12859, 14812, 13586, 16167, 14366, 14187, 13421,
                    12966, 67, 67, 67}));
        }
        // The dialog and the ad request below both run inside this runnable, in this order.
        YDSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (y1.v()) {
                    if (decrypt_string.decrypt(new int[]{6022, 197, 202, 199, 207, 203, 217, 212, 195, 209, 199, 212,
                            194}).equals(scene)) {
                        if (YDUniAdSDK.getInstance().getContext() != null) {
                            SafeCount3Dialog safeCount3Dialog = new SafeCount3Dialog(YDUniAdSDK.getInstance().getContext(),
                                    decrypt_string.decrypt(new int[]{45253, 59795, 57972, 61114, 58511, 58294, 60611, 61381,
                                    59662, 235, 235, 235}), false);
                            safeCount3Dialog.show();
                        }
                    }
                }


                // The ad is requested whether or not the dialog above was shown.
                YDUniAdSDK.getInstance().showAdByScene(YDUniAdSDK.getInstance().getContext(), scene, new IAdListener() {
                    @Override
                    public void onLoaded() {
                    }

                    @Override
                    public void onLoaded(LoadAdData loadAdData) {
                    }

                    @Override
                    public void onSkip() {
                    }

                    @Override
                    public void onShow() {
                        if (scene.equals(decrypt_string.decrypt(new int[]{42344, 43, 36, 41, 33, 37, 55, 58, 45, 63, 41,
                                58, 44}))) {
                            // A show that arrives within 800 ms of a failure cancels the pending
                            // failure, so the game does not get both a failure and an ad.
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                        }
                    }

                    @Override
                    public void onClicked() {
                    }

                    @Override
                    public void onClosed() {
                        String rewardScene = decrypt_string.decrypt(new int[]{6321, 242, 253, 240, 248, 252, 238, 227,
                                244, 230, 240, 227, 245});
                        // Success is reported only for the rewarded scene.
                        if (isReward && scene.equals(rewardScene)) {
                            JavaUnity.RewardCallBackSeccess();
                        } else {
                            if (scene.equals(rewardScene)) {
                                JavaUnity.RewardCallBackFail();
                                if (y1.v()) {
                                    if (YDUniAdSDK.getInstance().getContext() != null) {
                                        SafeCount3Dialog safeCount3Dialog = new SafeCount3Dialog(YDUniAdSDK.getInstance().getContext(),
                                                decrypt_string.decrypt(new int[]{6015, 18688, 17205, 28757, 29650, 19699}));
                                        safeCount3Dialog.show();
                                    }
                                }
                            }
                        }
                        // Clearing after any close means the next rewarded ad starts unrewarded.
                        isReward = false;
                    }

                    @Override
                    public void onReward(String name, int amount) {
                        isReward = true;
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAdData nativeAdData) {
                    }

                    @Override
                    public void onNativeReward(String name, int amount) {
                    }

                    @Override
                    public void onAdStyleReward() {
                        isReward = true;
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // 激励广告失败时延迟回调失败，若期间开始展示则取消
                        if (scene.equals(decrypt_string.decrypt(new int[]{43812, 103, 104, 101, 109, 105, 123, 118, 97,
                                115, 101, 118, 96}))) {
                            // Removing before posting keeps at most one pending failure and
                            // restarts the 800 ms wait. Failures at 0 ms and 500 ms give one
                            // failure callback at about 1300 ms.
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                            MAIN_HANDLER.postDelayed(delayFailRunnable, 800L);
                        }
                    }
                });
            }
        });
    }

    /**
     * Reports failure once the 800 ms wait passes without a show. It resets isReward first and
     * then shows the dialog or the toast, depending on the same check used above.
     */
    private Runnable delayFailRunnable = new Runnable() {
        @Override
        public void run() {
            isReward = false;
            JavaUnity.RewardCallBackFail();
            if (y1.v() && YDUniAdSDK.getInstance().getContext() != null) {
                SafeCount3Dialog safeCount3Dialog = new SafeCount3Dialog(YDUniAdSDK.getInstance().getContext());
                safeCount3Dialog.show();
            } else {
                Docking.showToast(decrypt_string.decrypt(new int[]{5892, 20050, 17845, 38067, 17618, 18438, 18748,
                        59400, 40179, 27913, 17162, 18057, 40145}));
            }
        }
    };

    /**
     * Every listener method is empty, so ads shown this way never report a reward or a failure to
     * the game.
     */
    public void delayShowAdByScene(String scene, long delay) {

        YDUniAdSDK.getInstance().delayShowAdByScene(YDUniAdSDK.getInstance().getContext(), scene, delay, new IAdListener() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onLoaded(LoadAdData loadAdData) {
            }

            @Override
            public void onSkip() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onClicked() {
            }

            @Override
            public void onClosed() {
            }

            @Override
            public void onReward(String name, int amount) {
            }

            @Override
            public void onNativeAdLoaded(NativeAdData nativeAdData) {
            }

            @Override
            public void onNativeReward(String name, int amount) {
            }

            @Override
            public void onAdStyleReward() {
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }


    /**
     * 组装登录上报参数（未发送）
     */
    public void doLoginReport(String openid, int type, String date) {
        Map<String, Object> params = new HashMap<>();
        params.put(decrypt_string.decrypt(new int[]{52161, 164, 183, 164, 175, 181, 143, 160, 172, 164}), openid);
        params.put(decrypt_string.decrypt(new int[]{48758, 4, 19, 5, 3, 26, 2, 53, 25, 18, 19}), type);
        params.put(decrypt_string.decrypt(new int[]{26737, 3, 20, 2, 4, 29, 5, 60, 2, 22}), date);
    }
}
