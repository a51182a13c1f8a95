/*
 * Loads AdMob interstitials and limits how often they may be shown. The constructor stores the
 * context, creates the interstitial for Common.ADMOB_INTERSTITIAL_ID and starts the first load.
 * Each load picks a personalized or non-personalized request from the stored consent status.
 * adAvailable returns true at most once per Common.INTERSTITIAL_ADS_INTERVAL seconds, and
 * resetTimer lets the next call succeed at once.
 */
package com.oblevan.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.oblevan.utils.Common;

public class AdmobManager {

    /**
     * Static, so each new AdmobManager replaces the ad and context seen through every instance.
     */
    private static InterstitialAd interstitialAd;
    private static Context mContext;
    private static long timeoutTime = 0;

    public AdmobManager(Context context) {
        mContext = context;
        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(Common.ADMOB_INTERSTITIAL_ID);
        requestNewInterstitial();
    }

    public void requestNewInterstitial() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(mContext);
        // Any status other than PERSONALIZED, including an unknown one, gets a non-personalized
        // request.
        if(consentInformation.getConsentStatus().equals(ConsentStatus.PERSONALIZED)) {
            requestNewPersonalizedInterstitial();
        } else {
            requestNewNonPersonalizedInterstitial();
        }
    }

    public void requestNewPersonalizedInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void requestNewNonPersonalizedInterstitial(){
        // "npa" = "1" asks for non-personalized ads
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        interstitialAd.loadAd(adRequest);
    }

    public InterstitialAd getAd(){
        return interstitialAd;
    }

    public boolean adAvailable(){
        long currentTime = System.currentTimeMillis();
        if(currentTime >= timeoutTime){
            // Example: with an interval of 60, a true result at time T makes later calls return
            // false until T plus 60000 ms.
            timeoutTime = currentTime + (Common.INTERSTITIAL_ADS_INTERVAL*1000);
            return true;
        } return false;
    }

    public void resetTimer(){
        // Zero is always in the past, so the next adAvailable call returns true and sets a new
        // deadline.
        timeoutTime = 0;
    }

}
