/*
 * Handles a tap on a video thumbnail. It reads the row's position at click time and reaches the
 * Creations activity through the adapter's item listener, cast to ProgressBridge. It then hands a
 * ShareLaunchAction for that position to the ad manager's interstitial call.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import android.app.Activity;
import android.view.View;

import videocrop.handlers.ProgressBridge;
import videocrop.handlers.ShareLaunchAction;

public final class ThumbClickListener implements View.OnClickListener {
    public final VideoThumbAdapter adapter;
    public final VideoThumbAdapter.ThumbHolder holder;

    @Override
    public void onClick(View v) {
        VideoThumbAdapter.ThumbCallback callback = adapter.itemListener;
        // Reading the position here rather than at bind time keeps it correct for rows that have
        // moved since they were bound.
        int idx = holder.getAdapterPosition();
        Creations creations = (Creations) ((ProgressBridge) callback).activity;
        Activity activity = creations.activityRef.get();
        ShareLaunchAction action = new ShareLaunchAction(creations, idx);
        creations.adManager.showInterstitial(activity, action);
    }

    public ThumbClickListener(VideoThumbAdapter adapter, VideoThumbAdapter.ThumbHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
