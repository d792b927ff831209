// Stand-in for the ad service (not rebuilt here): the callbacks an interstitial makes.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
