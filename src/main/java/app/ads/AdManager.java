/*
 * Loads and shows Google Mobile Ads interstitials and adaptive banners for the application. The
 * constructor calls initAds, which installs a 10-second CooldownTimer, stores a
 * RequestConfiguration built from the device_id string, and preloads an interstitial.
 * showInterstitial shows the cached ad only when canShowAd is true and an ad is loaded; otherwise
 * it calls the listener's proceed at once. When a shown ad is dismissed, the cooldown starts, a
 * new ad is loaded and the listener proceeds. The cooldown holds canShowAd false while it runs.
 * loadBanner sizes a banner from the screen width in dp and adds it to a FrameLayout.
 */
package app.ads;

import ads.AdCallback;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.MyApplication;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.R;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.ads.p20;
import com.google.android.gms.internal.ads.ql1;

import java.util.ArrayList;

import n5.q2_2;

public final class AdManager {

    /**
     * Holds the loaded ad, or null. The load callback sets it. It is cleared as soon as the ad
     * shows, fails to show or is dismissed, so a cached ad is never shown twice.
     */
    public InterstitialAd interstitialAd;
    public boolean adShowing;
    public boolean initializing;
    public final MyApplication application;
    /**
     * initAds sets this before anything else can run. The dismissal callback restarts it after
     * every interstitial.
     */
    public CountDownTimer cooldownTimer;
    /**
     * Holds the listener from the latest showInterstitial call. Every path of that method ends in
     * exactly one proceed call on it, either right away or from a full-screen callback.
     */
    public AdCallback adListener;
    public AdRequest adRequest;
    public AdView adView;
    /**
     * Starts true so the first loaded ad can show. It turns false while the cooldown ticks and
     * true again when the cooldown finishes.
     */
    public boolean canShowAd = true;

    /**
     * Calling initAds here means an interstitial load is already in flight when construction
     * returns.
     */
    public AdManager(MyApplication myApplication) {
        this.application = myApplication;
        initAds();
    }

    /**
     * The result arrives asynchronously. Until it does, interstitialAd keeps its old value, and a
     * failed load leaves it null.
     */
    public final void loadInterstitial() {
        AdRequest request = new AdRequest(new AdRequest.Builder());
        this.adRequest = request;
        InterstitialAd.load(this.application, this.application.getString(R.string.interstitial), request, new AdLoadCallback() {
            @Override
            public final void onAdLoaded(Object ad) {
                AdManager.this.interstitialAd = (InterstitialAd) ad;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                AdManager.this.interstitialAd = null;
            }
        });
    }

    /**
     * The listener is stored first because the dismissal and failure callbacks call proceed on it
     * later. A null listener would fail on every path.
     */
    public final void showInterstitial(Activity activity, AdCallback listener) {
        this.adListener = listener;
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            // The callback is attached before show so that full-screen events update this manager.
            // Each handler detaches it again once done.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    AdManager adManager = AdManager.this;
                    adManager.interstitialAd = null;
                    adManager.adRequest = null;
                    adManager.adShowing = false;
                    // initAds has already set cooldownTimer, so the 40-second timer is built only
                    // if that field is null. Otherwise the 10-second CooldownTimer is restarted.
                    if (adManager.cooldownTimer == null) {
                        adManager.cooldownTimer = new CountDownTimer(40000L, 1000L) {
                            @Override
                            public void onFinish() {
                                AdManager.this.canShowAd = true;
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                AdManager.this.canShowAd = false;
                            }
                        };
                    }
                    AdManager.this.cooldownTimer.start();
                    // Loading right after dismissal means an ad is likely ready once the cooldown
                    // ends.
                    AdManager.this.loadInterstitial();
                    AdManager.this.adListener.proceed();
                    ad.setFullScreenContentCallback(null);
                }

                // A show failure drops the ad but starts no cooldown. The listener still proceeds,
                // so the caller's flow continues.
                @Override
                public void onAdFailedToShowFullScreenContent() {
                    AdManager adManager = AdManager.this;
                    adManager.interstitialAd = null;
                    adManager.adRequest = null;
                    adManager.adListener.proceed();
                    ad.setFullScreenContentCallback(null);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    AdManager.this.adShowing = true;
                    AdManager adManager = AdManager.this;
                    // Clearing the ad while it is on screen makes any nested showInterstitial call
                    // see no ad and proceed immediately.
                    adManager.interstitialAd = null;
                    adManager.adRequest = null;
                }
            });
        }
        // During cooldown no load is started, because dismissal already started one. When showing
        // is allowed but nothing is loaded, a load begins for next time. Either way the caller
        // proceeds without an ad.
        if (!this.canShowAd || this.interstitialAd == null) {
            if (this.canShowAd) {
                loadInterstitial();
            }
            this.adListener.proceed();
            return;
        }
        this.adShowing = true;
        this.interstitialAd.show(activity);
    }

    public final void initAds() {
        this.cooldownTimer = new CooldownTimer(this);
        ArrayList arrayList = new ArrayList();
        arrayList.add(this.application.getString(R.string.device_id));
        ArrayList arrayList2 = new ArrayList();
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        RequestConfiguration configuration = new RequestConfiguration(arrayList2);
        q2_2 mobileAdsState = q2_2.b();
        mobileAdsState.getClass();
        // The new configuration replaces the stored one inside a block synchronized on e, so the
        // swap is atomic with respect to other code locking e.
        synchronized (mobileAdsState.e) {
            RequestConfiguration previous = mobileAdsState.g;
            mobileAdsState.g = configuration;
            if (mobileAdsState.f != null) {
                previous.getClass();
            }
        }
        MobileAds.a(this.application);
        // The first interstitial load follows MobileAds.a, so requests go out after that call.
        loadInterstitial();
        this.initializing = false;
    }

    /**
     * Width in dp is pixels divided by density, truncated. For example, 1080 px at density 2.625
     * gives 411 dp. The AdView is added to the frame before its size is set and the load starts.
     */
    public final void loadBanner(Context context, FrameLayout frameLayout) {
        int heightDp;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        this.adView = new AdView(context);
        this.adView.setAdUnitId(context.getString(R.string.banner));
        frameLayout.addView(this.adView);
        AdRequest request = new AdRequest(new AdRequest.Builder());
        AdSize standardSize = AdSize.BANNER;
        ql1 sizeHelper = p20.b;
        // Screen height is read from the application context when one exists, otherwise from the
        // passed context.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        Resources resources = context.getResources();
        // Missing resources, metrics or configuration set heightDp to -1, which selects
        // AdSize.INVALID below.
        if (resources == null || resources.getDisplayMetrics() == null || resources.getConfiguration() == null) {
            heightDp = -1;
        } else {
            DisplayMetrics screenMetrics = resources.getDisplayMetrics();
            // Example: a screen 411 dp wide and 731 dp tall. Since 411 is not above 432, the
            // height is round(411/320*50) = 64. The cap is min(90, round(731*0.15) = 110) = 90,
            // and the floor is 50. The result is a 411x64 banner. A width of 700 dp would instead
            // give round(700/728*90) = 87.
            heightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        }
        // banner height scales with width, capped at 90 and at 15% of the screen height, at least 50
        AdSize adSize = heightDp == -1 ? AdSize.INVALID : new AdSize(adWidth, Math.max(Math.min(adWidth > 655 ? Math.round((adWidth / 728.0f) * 90.0f) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round((adWidth / 468.0f) * 60.0f) : adWidth > 432 ? 68 : Math.round((adWidth / 320.0f) * 50.0f), Math.min(90, Math.round(heightDp * 0.15f))), 50));
        adSize.d = true;
        this.adView.setAdSize(adSize);
        this.adView.loadAd(request);
    }
}
