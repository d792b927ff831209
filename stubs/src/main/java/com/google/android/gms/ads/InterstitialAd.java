// Stand-in for the ad service (not rebuilt here): a load answers later on the main thread, as the
// real service does, and show() only logs; there is no ad content and no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /**
     * Only logs here; the real call displays the loaded ad.
     */
    public void show() {
        Log.i("InterstitialAd", "interstitial shown for " + adUnitId);
    }
}
