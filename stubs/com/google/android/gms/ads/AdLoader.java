// Stand-in for the mobile ads library (not served here): native ad loader.
package com.google.android.gms.ads;

import android.content.Context;

import n5.z2_2;

public class AdLoader {
    public AdLoader(Context context, z2_2 loader) {
    }

    // Starts a load; there is no fill, so the listener is never called.
    public void loadAd(AdRequest request) {
    }
}
