package com.facebook.ads;

/** Stand-in for the ad network's AdError: the stand-in ads never fail. */
public class AdError {
    public String getErrorMessage() {
        return "";
    }
}
