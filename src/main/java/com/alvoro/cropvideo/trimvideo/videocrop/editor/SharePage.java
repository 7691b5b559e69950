/*
 * Preview screen for a finished video. It plays the file named by the share_path extra in a
 * VideoView with media controls, turns the same path into a Uri, and sends that Uri through
 * ACTION_SEND from the share buttons. The delete button appears only when the delete extra is true
 * and is handled by ClickActionListener. A native ad is requested when the network is up and
 * destroyed with the activity. Back pauses playback and shows an interstitial whose callback is
 * finish.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import app.ads.AdManager;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.nativeads.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.lw;
import com.google.android.gms.internal.ads.ot;
import com.google.android.gms.internal.ads.w20;

import androidx.appcompat.app.AppCompatActivity;

import videocrop.handlers.ClickActionListener;
import videocrop.handlers.FinishOnClickListener;
import videocrop.handlers.NativeAdBinder;

import java.io.File;
import java.lang.ref.WeakReference;

import n5.a3_2;
import n5.g0_2;
import n5.j_2;
import n5.n_2;
import n5.p_2;
import n5.z2_2;

import util.NetworkUtils;

public class SharePage extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Required extra: without it, new File(sharePath) in onCreate throws a NullPointerException.
     */
    public String sharePath;
    public VideoView videoView;
    public WeakReference<Activity> activityRef;
    /**
     * Built once in onCreate and reused as EXTRA_STREAM by every share button.
     */
    public Uri shareUri;
    /**
     * Only read in onDestroy, which tolerates null.
     */
    public TemplateView adTemplateView;
    public final AdManager appManager = MyApplication.getInstance().appManager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.share_creative);

        CardView cardView = findViewById(R.id.adLayout);

        // Without a network the ad card is hidden and no request is made.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            cardView.setVisibility(View.GONE);
        } else {

            Context applicationContext = getApplicationContext();
            String adUnitId = getString(R.string.native_id);

            Preconditions.checkNotNull(applicationContext, "context cannot be null");
            n_2 clientProvider = p_2.f.b;
            ot adapter = new ot();
            g0_2 builder = (g0_2) new j_2(clientProvider, applicationContext, adUnitId, adapter)
                    .d(applicationContext, false);
            // Here the listener is a NativeAdBinder for this page. The remaining steps, including
            // both RemoteException catches and the second loader, match MainActivity.loadNativeAd.
            NativeAdBinder binder = new NativeAdBinder(this);
            try {
                builder.t0(new lw(binder));
            } catch (RemoteException e) {
                w20.h(
                        "Failed to add google native ad listener", e);
            }

            AdLoader adLoader;
            try {
                adLoader = new AdLoader(applicationContext, builder.b());
            } catch (RemoteException e2) {
                w20.e("Failed to build AdLoader.", e2);
                a3_2 placeholder = new a3_2();
                adLoader = new AdLoader(applicationContext, new z2_2(placeholder));
            }

            adLoader.loadAd(
                    new AdRequest(
                            new AdRequest.Builder()));
        }

        // Set after the ad request. onBackPressed reads it when showing the interstitial.
        activityRef = new WeakReference<>(this);

        findViewById(R.id.backButton).setOnClickListener(new FinishOnClickListener(this));

        Button delete = (Button) findViewById(R.id.delete);

        // The delete button keeps its layout visibility unless the extra is true.
        if (getIntent().getBooleanExtra("delete", false)) {
            delete.setVisibility(View.VISIBLE);
        }

        sharePath = getIntent().getStringExtra("share_path");

        videoView = findViewById(R.id.share_video);

        // The controller is anchored to the video view, and playback starts at once from the file
        // path.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(sharePath);
        videoView.requestFocus();
        videoView.start();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            File file = new File(sharePath);
            // From API 23 the file becomes a content Uri under this authority, which must match a
            // FileProvider declared in the manifest. Older versions use a plain file Uri.
            shareUri = FileProvider.getUriForFile(getApplicationContext(),
                    "com.alvoro.cropvideo.trimvideo.videocrop.editor.fileprovider",
                    file);
            revokeUriPermission(shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareUri = Uri.fromFile(new File(sharePath));
        }

        // Delete clicks go to ClickActionListener with action code 1.
        delete.setOnClickListener(new ClickActionListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        // Destroys any native ad bound to adTemplateView and clears the shared manager's
        // adListener, the same teardown as on the home screen.
        super.onDestroy();
        if (adTemplateView != null) {
            NativeAdView nativeAdView = adTemplateView.nativeAdView;
            if (nativeAdView != null) {
                an anVar = nativeAdView.h;
                if (anVar != null) {
                    try {
                        anVar.c();
                    } catch (RemoteException e) {
                        w20.e("Unable to destroy native ad view", e);
                    }
                }
            }
        }
        if (appManager != null)
            appManager.adListener = null;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        if (videoView.isPlaying())
            videoView.pause();

        appManager.showInterstitial(activityRef.get(), this::finish);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Builds one ACTION_SEND intent with the video Uri and the app name, then lets each button
        // pick a target. The share button opens an unrestricted chooser. Each of the other three
        // looks up one fixed package; if found, the chooser is limited to that package, otherwise
        // a toast is shown.
        String packageName;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // A video wildcard type lets any receiver that takes video accept the stream.
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        switch (view.getId()) {
            case R.id.facebook:
                packageName = "com.facebook.katana";
                boolean isAppInstalled;

                try {
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed; that exception is the only installation test used.
                    getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    isAppInstalled = true;
                } catch (PackageManager.NameNotFoundException unused) {
                    isAppInstalled = false;
                }
                if (isAppInstalled) {
                    shareIntent.setPackage(packageName);
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    break;
                } else
                    Toast.makeText(getApplicationContext(), "FaceBook App Not Installed",
                            Toast.LENGTH_LONG).show();
                break;

            case R.id.share:
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
                break;

            case R.id.twitter:
                packageName = "com.instagram.android";
                boolean isAppInstalled2;

                try {
                    getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    isAppInstalled2 = true;
                } catch (PackageManager.NameNotFoundException unused2) {
                    isAppInstalled2 = false;
                }
                if (isAppInstalled2) {
                    shareIntent.setPackage(packageName);
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    break;
                } else
                    Toast.makeText(getApplicationContext(), "Instagram App Not Installed",
                            Toast.LENGTH_LONG).show();
                break;

            case R.id.whatsapp:
                packageName = "com.whatsapp";
                boolean isAppInstalled3;

                try {
                    getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    isAppInstalled3 = true;
                } catch (PackageManager.NameNotFoundException unused3) {
                    isAppInstalled3 = false;
                }
                if (isAppInstalled3) {
                    shareIntent.setPackage(packageName);
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    break;
                } else
                    Toast.makeText(
                            getApplicationContext(), "WhatsApp Not Installed",
                            Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }
    }
}
