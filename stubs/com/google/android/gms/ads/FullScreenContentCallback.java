// Stand-in for the mobile ads library (not served here): a full-screen ad's callback.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    // Dismissed.
    public abstract void onAdDismissedFullScreenContent();

    // Failed to show.
    public abstract void onAdFailedToShowFullScreenContent();

    // Shown.
    public abstract void onAdShowedFullScreenContent();
}
