package com.uniadsdk.bx;

/** Stand-in for the ad SDK's data about a loaded ad; the project reads none of it. */
public class LoadAdData {
}
