package com.alvoro.cropvideo.trimvideo.videocrop.editor.nativeads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads.OpenAdCallback;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.MyApplication;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.R;
import com.google.android.gms.internal.ads.qd0;

import g5.e_2;
import g5.k_2;

/**
 * App-open ad: loaded at start, shown when an activity starts while one is held.
 */
public final class OpenAd implements Application.ActivityLifecycleCallbacks {
    public final MyApplication application;
    public q5.a_2 appOpenAd;
    public boolean isShowingAd;

    public OpenAd(MyApplication application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        q5.a_2.b(application, application.getString(R.string.app_open), new e_2(new e_2.a_2()), new qd0() {
            @Override
            public void k(Object ad) {
                appOpenAd = (q5.a_2) ad;
            }

            @Override
            public void i(k_2 error) {
                appOpenAd = null;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!isShowingAd && appOpenAd != null) {
            appOpenAd.c(new OpenAdCallback(this));
            appOpenAd.e(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
