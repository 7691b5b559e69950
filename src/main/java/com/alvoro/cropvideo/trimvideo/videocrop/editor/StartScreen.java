/*
 * Registers the receiver created through HomeKeyReceiverManager when the screen is created and
 * unregisters it in onDestroy, so those two steps must stay paired. It also posts
 * StartScreenAdStep two seconds after creation. Back only shows a loading toast after the default
 * handling.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import app.ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import videocrop.handlers.StartScreenAdStep;

/**
 * Splash screen. It starts ad setup when the manager is still loading and marks adShowing. It also
 * listens for system dialog close broadcasts, then after a delay runs StartScreenAdStep.
 */
public class StartScreen extends AppCompatActivity {
    public HomeKeyReceiverManager splashReceiver;

    public WeakReference<Activity> activityRef;

    public final AdManager appManager = MyApplication.getInstance().appManager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.splash_screen);

        activityRef = new WeakReference<>(this);

        // initAds is called only while the manager still reports initializing.
        if (appManager.initializing) {
            appManager.initAds();
        }

        appManager.adShowing = true;

        // The callback and an inner receiver bound to this manager are set before registration.
        // The manager holds this activity as its context.
        this.splashReceiver = new HomeKeyReceiverManager(activityRef.get());
        this.splashReceiver.callback = new StartScreenCloseListener();
        splashReceiver.receiver = splashReceiver.new SystemDialogReceiver();
        HomeKeyReceiverManager.SystemDialogReceiver systemDialogReceiver =
                this.splashReceiver.receiver;
        if (systemDialogReceiver != null) {
            IntentFilter closeFilter = this.splashReceiver.closeFilter;
            // Registered with the manager's closeFilter on its context. onDestroy unregisters this
            // same receiver through the same context.
            this.splashReceiver.context.registerReceiver(systemDialogReceiver, closeFilter);
        }

        // Posted on the current thread's looper, which is the main thread in onCreate. The step
        // receives this activity and runs after 2000 ms.
        new Handler().postDelayed(new StartScreenAdStep(this), 2000L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (splashReceiver != null) {
            HomeKeyReceiverManager.SystemDialogReceiver systemDialogReceiver = this.splashReceiver.receiver;
            if (systemDialogReceiver != null) {
                splashReceiver.context.unregisterReceiver(systemDialogReceiver);
            }
        }
        if (appManager != null)
            appManager.adListener = null;
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs first, then the toast is shown.
        super.onBackPressed();
        Toast.makeText(getApplicationContext(), "Loading...", Toast.LENGTH_LONG).show();
    }
}
