/*
 * Registers itself for every activity's lifecycle and starts loading an interstitial ad with the
 * app_open unit as soon as it is built. A successful load stores the ad in appOpenAd, and a failed
 * one clears it. Each onActivityStarted shows the held ad, with an OpenAdCallback given this
 * instance, unless isShowingAd is set; the other lifecycle hooks do nothing.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor.nativeads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads.OpenAdCallback;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.MyApplication;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.R;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * App-open ad: loaded at start, shown when an activity starts while one is held.
 */
public final class OpenAd implements Application.ActivityLifecycleCallbacks {
    public final MyApplication application;
    /**
     * Null until a load succeeds, and again after a failed load.
     */
    public InterstitialAd appOpenAd;
    /**
     * Only read in this class; while it is true, starting an activity shows nothing.
     */
    public boolean isShowingAd;

    public OpenAd(MyApplication application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        InterstitialAd.load(application, application.getString(R.string.app_open), new AdRequest(new AdRequest.Builder()), new AdLoadCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                appOpenAd = (InterstitialAd) ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                appOpenAd = null;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Runs on every activity start, including an activity returning to the foreground.
        if (!isShowingAd && appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new OpenAdCallback(this));
            appOpenAd.show(activity);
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
