package com.uniadsdk.bx;

/** Stand-in for the ad SDK's listener: the calls the ad network makes about one ad. */
public interface IAdListener {
    void onLoaded();

    void onLoaded(LoadAdData loadAdData);

    void onSkip();

    void onShow();

    void onClicked();

    void onClosed();

    void onReward(String name, int amount);

    void onNativeAdLoaded(NativeAdData nativeAdData);

    void onNativeReward(String name, int amount);

    void onAdStyleReward();

    void onFailed(int errorCode, String errorMsg);
}
