package com.facebook.ads;

/** Stand-in for the ad network's Ad (ad services are not rebuilt here). */
public interface Ad {
}
