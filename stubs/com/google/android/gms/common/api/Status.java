package com.google.android.gms.common.api;

/** Stand-in for the Play services Status: a status code, 0 for success. */
public final class Status {
    public static final Status RESULT_SUCCESS = new Status(0, null);
    /** The status of an internal error. */
    public static final Status i = new Status(8, "Internal error");
    /** The status of a sign-in that the user cancelled. */
    public static final Status RESULT_SIGN_IN_CANCELLED = new Status(12501, "Sign-in cancelled");

    public final int statusCode;
    public final String statusMessage;

    public Status(int code, String message) {
        this.statusCode = code;
        this.statusMessage = message;
    }

    public boolean o() {
        return statusCode <= 0;
    }
}
