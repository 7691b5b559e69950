package app.ads;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.nativeads.OpenAd;

public final class OpenAdCallback extends androidx.activity.result.c_2 {
public final OpenAd openAd;

public OpenAdCallback(OpenAd openAd){
this.openAd = openAd;
}

@Override
public void a() {
    openAd.appOpenAd = null;
    openAd.isShowingAd = false;
    openAd.loadAd();
}

@Override
public void b() { }

@Override
public void c() {
    openAd.isShowingAd = true;
}
}
