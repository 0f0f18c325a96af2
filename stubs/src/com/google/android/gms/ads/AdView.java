/*
 * Stand-in for the mobile-ads SDK (an ad service, not rebuilt here): just what the app calls.
 * No network; a banner load reports loaded, and nothing reports a failure.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A plain labelled box where the banner would be. */
public class AdView extends TextView {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest request) {
        // Reported after the caller has set its listener, as the SDK reports a load later.
        post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
