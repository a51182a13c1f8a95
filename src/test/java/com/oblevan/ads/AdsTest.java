/*
 * Checks both ad managers. AdmobManager gives its interstitial the configured unit id and adds an
 * npa extra of "1" unless consent is PERSONALIZED. Each manager lets one ad through per window,
 * and AdManager's window is shared by all its instances.
 */
package com.oblevan.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.InterstitialAd;
import com.oblevan.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns null when the last request carried no AdMobAdapter extras, which is how the
     * personalized case shows up.
     */
    private Bundle npaExtras(InterstitialAd ad) {
        return ad.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class);
    }

    @Test
    public void admobManagerLoadsAnInterstitialAsConsentAllows() {
        InterstitialAd ad = new AdmobManager(context).getAd();
        assertEquals(Common.ADMOB_INTERSTITIAL_ID, ad.getAdUnitId());
        // No status is stored yet, so consent reads UNKNOWN and the request is non-personalized.
        assertEquals("1", npaExtras(ad).getString("npa"));

        ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED);
        assertNull(npaExtras(new AdmobManager(context).getAd()));

        ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        assertEquals("1", npaExtras(new AdmobManager(context).getAd()).getString("npa"));
    }

    @Test
    public void admobManagerOpensOncePerWindowUntilReset() {
        AdmobManager manager = new AdmobManager(context);
        // resetTimer opens the window, the first check takes it, and the second finds it closed
        // until the next reset.
        manager.resetTimer();
        assertTrue(manager.adAvailable());
        assertFalse(manager.adAvailable());
        manager.resetTimer();
        assertTrue(manager.adAvailable());
    }

    @Test
    @Config(instrumentedPackages = "com.oblevan.ads") // so that AdManager reads Robolectric's clock
    public void adManagerWindowIsSharedByAllInstances() {
        // Moves Robolectric's clock one full interval forward, and the call that follows is
        // expected to succeed.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(Common.CUSTOM_ADS_INTERVAL));
        assertTrue(new AdManager().adAvailable());
        // A fresh instance is refused, so the window lives in state shared across instances.
        assertFalse(new AdManager().adAvailable());
        // Worked case: 59 seconds after the success the call is still refused, and one more
        // second, reaching 60, opens the window again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(Common.CUSTOM_ADS_INTERVAL - 1));
        assertFalse(new AdManager().adAvailable());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(new AdManager().adAvailable());
    }
}
