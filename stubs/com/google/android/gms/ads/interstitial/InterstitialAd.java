// Stand-in for the mobile ads library (not served here): a full-screen ad; the stand-in has none to give.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    public FullScreenContentCallback callback;

    // Load: no fill, failed at once.
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback loadCallback) {
        // Fails synchronously here; the real load calls back later, after its network request.
        loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill."));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // Show: reports shown; the ad stays up until its callback's onAdDismissedFullScreenContent().
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }
}
