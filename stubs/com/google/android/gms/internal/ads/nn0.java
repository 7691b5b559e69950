// Stand-in for the mobile ads library (not served here): load metrics.
package com.google.android.gms.internal.ads;

public class nn0 {
    public i30 n;

    public void p(o60 event) {
    }
}
