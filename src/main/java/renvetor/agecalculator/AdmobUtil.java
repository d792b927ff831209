/*
 * Loads one interstitial ad and shows it as soon as it arrives. It then calls the optional
 * listener's after() whether the load succeeded or failed, so callers can continue in both cases.
 */
package renvetor.agecalculator;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdmobUtil {
    public static void loadAd(@NonNull Context context, @Nullable AdmobListener listener) {
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
        final InterstitialAd mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Both callbacks run later, after loadAd has returned. A null listener just skips the
        // follow-up step.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
                if (listener != null) {
                    listener.after();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    listener.after();
                }
            }
        });
    }

    /**
     * Callback for code that should run once the ad attempt has ended, whether or not an ad was
     * shown.
     */
    public interface AdmobListener {
        void after();
    }
}
