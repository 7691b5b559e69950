// Stand-in for the mobile ads library (not served here): the view a native ad is shown in.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.an;

public class NativeAdView extends FrameLayout {
    public an h;

    public NativeAdView(Context context) {
        super(context);
    }
}
