// Stand-in for the mobile ads library (not served here): holder of the ad size helper.
package com.google.android.gms.internal.ads;

public final class p20 {
    public static final ql1 b = new ql1();
}
