// Stand-in for the mobile ads library (not served here): native ad load listener.
package adsource;

import com.google.android.gms.internal.ads.kw;

public interface AdSource {
    interface OnLoadedListener {
        void onLoaded(kw nativeAd);
    }
}
