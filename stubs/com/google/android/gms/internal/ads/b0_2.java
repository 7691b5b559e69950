// Stand-in for the mobile ads library (not served here): a tagged callback.
package com.google.android.gms.internal.ads;

public class b0_2 {
    public b0_2(int kind, Object target) {
    }
}
