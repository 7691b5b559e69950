// Stand-in for the mobile ads library (not served here): callback of a full-screen ad load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    // Loaded: the ad.
    public abstract void onAdLoaded(Object ad);

    // Failed to load.
    public abstract void onAdFailedToLoad(LoadAdError error);
}
