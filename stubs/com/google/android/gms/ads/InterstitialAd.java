// Plain stand-in for the ad service's interstitial: it loads and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Ignored here; the real interstitial fetches an ad for its unit.
     */
    public void loadAd(AdRequest request) {
    }
}
