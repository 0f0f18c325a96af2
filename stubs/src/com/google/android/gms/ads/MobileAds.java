/*
 * Stand-in for the mobile-ads SDK (an ad service, not rebuilt here): just what the app calls.
 * No network; a banner load reports loaded, and nothing reports a failure.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(null);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
