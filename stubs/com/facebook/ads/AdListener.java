package com.facebook.ads;

/** Stand-in for the ad network's AdListener: what every ad reports. */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
