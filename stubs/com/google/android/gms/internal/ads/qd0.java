// Stand-in for the mobile ads library (not served here): callback of a full-screen ad load.
package com.google.android.gms.internal.ads;

import g5.k_2;

public abstract class qd0 {
    // Loaded: the ad.
    public abstract void k(Object ad);

    // Failed to load.
    public abstract void i(k_2 error);
}
