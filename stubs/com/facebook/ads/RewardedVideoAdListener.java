package com.facebook.ads;

/** Stand-in for the ad network's rewarded-video listener. */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
