package com.google.android.gms.common.api;

/** Stand-in for the Play services Status: a status code, 0 for success. */
public final class Status {
    public static final Status a = new Status(0, null);
    /** The status of an internal error. */
    public static final Status i = new Status(8, "Internal error");
    /** The status of a sign-in that the user cancelled. */
    public static final Status c = new Status(12501, "Sign-in cancelled");

    public final int f;
    public final String g;

    public Status(int code, String message) {
        this.f = code;
        this.g = message;
    }

    public boolean o() {
        return f <= 0;
    }
}
