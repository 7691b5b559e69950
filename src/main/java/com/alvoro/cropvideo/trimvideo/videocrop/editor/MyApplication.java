/*
 * Sets itself as the static instance and creates the shared AdManager when the process starts; the
 * activities read that manager through getInstance. It also constructs an OpenAd with the
 * application.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import android.app.Application;

import app.ads.AdManager;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.nativeads.OpenAd;

public class MyApplication extends Application {

    public AdManager appManager;

    public static MyApplication instance;

    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Assigned before the manager is built.
        instance = this;
        appManager = new AdManager(this);
        new OpenAd(this);
    }
}
