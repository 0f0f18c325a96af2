/*
 * Stand-in for the mobile-ads SDK (an ad service, not rebuilt here): just what the app calls.
 * No network; a banner load reports loaded, and nothing reports a failure.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getCause() {
        return null;
    }
}
