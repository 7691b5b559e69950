/*
 * A FrameLayout holding one NativeAdView created in the constructor; setNativeAd stores the given
 * ad and makes the frame visible.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.kw;

/**
 * Frame that shows a native ad inside its NativeAdView.
 */
public class TemplateView extends FrameLayout {
    public NativeAdView nativeAdView;
    public kw nativeAd;

    /**
     * The one-argument form passes null attributes on to the two-argument constructor.
     */
    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nativeAdView = new NativeAdView(context);
        addView(nativeAdView);
    }

    public void setNativeAd(kw ad) {
        nativeAd = ad;
        setVisibility(VISIBLE);
    }
}
