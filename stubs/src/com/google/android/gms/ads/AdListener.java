/*
 * Stand-in for the mobile-ads SDK (an ad service, not rebuilt here): just what the app calls.
 * No network; a banner load reports loaded, and nothing reports a failure.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
