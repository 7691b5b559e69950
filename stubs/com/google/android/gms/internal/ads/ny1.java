// Stand-in for the mobile ads library (not served here): a result provider.
package com.google.android.gms.internal.ads;

public interface ny1 {
    fz1 a_8();
}
