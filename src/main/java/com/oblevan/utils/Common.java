package com.oblevan.utils;

/**
 * Both intervals are in seconds; AdsTest advances the clock by CUSTOM_ADS_INTERVAL.
 */
public class Common {

    // Google's published test unit id for interstitials
    public static final String ADMOB_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    // Seconds between two interstitials
    public static final int INTERSTITIAL_ADS_INTERVAL = 60;
    // Seconds between two house ads
    public static final int CUSTOM_ADS_INTERVAL = 60;

}
