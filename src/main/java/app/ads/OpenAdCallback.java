/*
 * Full-screen callback for an OpenAd. It sets isShowingAd while the ad is displayed. On dismissal
 * it clears appOpenAd, resets the flag and calls loadAd to fetch another ad. A failure to show
 * changes nothing.
 */
package app.ads;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.nativeads.OpenAd;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class OpenAdCallback extends FullScreenContentCallback {
public final OpenAd openAd;

public OpenAdCallback(OpenAd openAd){
this.openAd = openAd;
}

@Override
public void onAdDismissedFullScreenContent() {
    openAd.appOpenAd = null;
    openAd.isShowingAd = false;
    openAd.loadAd();
}

@Override
public void onAdFailedToShowFullScreenContent() { }

@Override
public void onAdShowedFullScreenContent() {
    openAd.isShowingAd = true;
}
}
