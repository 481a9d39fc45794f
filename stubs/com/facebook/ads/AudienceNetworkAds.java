package com.facebook.ads;

import android.content.Context;

/** Stand-in for the ad network's SDK start: there is nothing to start. */
public class AudienceNetworkAds {
    /**
     * Does nothing here, unlike the SDK, which starts its services.
     */
    public static void initialize(Context context) {
    }
}
