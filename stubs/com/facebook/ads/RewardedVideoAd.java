package com.facebook.ads;

import android.content.Context;

/** Stand-in for the ad network's rewarded video: show() reports it completed, then closed. */
public class RewardedVideoAd extends BaseAd<RewardedVideoAdListener> {
    /**
     * The placement id is ignored.
     */
    public RewardedVideoAd(Context context, String placementId) {
    }

    @Override
    void shown() {
        mainThread.post(() -> listener.onRewardedVideoCompleted());
        mainThread.post(() -> listener.onRewardedVideoClosed());
    }
}
