// Stand-in for the mobile ads library (not served here): wraps the listener told of a loaded native ad.
package com.google.android.gms.internal.ads;

import adsource.AdSource;

public class lw {
    public final AdSource.OnLoadedListener listener;

    public lw(AdSource.OnLoadedListener listener) {
        this.listener = listener;
    }
}
