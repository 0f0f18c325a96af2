/*
 * Stand-in for the mobile-ads SDK (an ad service, not rebuilt here): just what the app calls.
 * No network; a banner load reports loaded, and nothing reports a failure.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
