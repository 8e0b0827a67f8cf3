package com.uniadsdk.bx;

/** Stand-in for the ad SDK's data about a native ad; the project reads none of it. */
public class NativeAdData {
}
