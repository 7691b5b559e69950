// Stand-in for the mobile ads library (not served here): start-up; there is no ad service to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void a(Context context) {
    }
}
