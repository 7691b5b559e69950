// Stand-in for the mobile ads library (not served here): the library's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class w20 {
    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
