package com.facebook.ads;

import android.content.Context;

/** Stand-in for the ad network's interstitial: show() reports displayed, then dismissed. */
public class InterstitialAd extends BaseAd<InterstitialAdListener> {
    /**
     * The placement id is ignored.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    @Override
    void shown() {
        mainThread.post(() -> listener.onInterstitialDisplayed(this));
        mainThread.post(() -> listener.onInterstitialDismissed(this));
    }
}
