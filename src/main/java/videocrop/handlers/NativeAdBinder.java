/*
 * Shows a loaded native ad on a SharePage. The target is cast to SharePage, its template view with
 * id my_template is looked up and stored in adTemplateView, and the ad is bound to that view.
 */
package videocrop.handlers;

import adsource.AdSource;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.R;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.SharePage;
import com.google.android.gms.internal.ads.kw;

import common.Holder;

public final class NativeAdBinder implements AdSource.OnLoadedListener, Holder {
    public final Object target;

    @Override
    public final void onLoaded(kw nativeAd) {
        SharePage page = (SharePage) target;
        page.adTemplateView = page.findViewById(R.id.my_template);
        page.adTemplateView.setNativeAd(nativeAd);
    }

    public NativeAdBinder(Object targetRef) {
        target = targetRef;
    }
}
