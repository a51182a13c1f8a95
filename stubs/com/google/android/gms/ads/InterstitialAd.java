// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry here serves:
// it keeps the unit id and the last request it was given; it loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdRequest lastRequest;

    /**
     * The context is ignored here, unlike in the SDK.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        lastRequest = adRequest;
    }

    public AdRequest getLastRequest() {
        return lastRequest;
    }
}
