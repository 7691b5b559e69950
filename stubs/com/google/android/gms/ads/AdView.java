// Stand-in for the mobile ads library (not served here): banner view; loads nothing, shows nothing, takes the ad size set on it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the real AdView keeps the id for its ad requests.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
        adSize = size;
        requestLayout();
    }

    // Load: no fill.
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        AdSize size = adSize != null ? adSize : AdSize.INVALID;
        setMeasuredDimension(Math.round(size.width * density), Math.round(size.height * density));
    }
}
