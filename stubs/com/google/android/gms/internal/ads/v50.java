// Stand-in for the mobile ads library (not served here): a pending result built from a request description.
package com.google.android.gms.internal.ads;

public class v50 implements fz1 {
    public v50(Object i, fz1 info, Object v, Object w, a60 description, b0_2 callback) {
    }
}
