/*
 * Runnable that checks the trim preview once a second: when playback reaches the selected end it
 * seeks back to the selected start, then reposts the activity's rangeListener.
 */
package tasks;

import android.os.Handler;

import callbacks.RangeListener;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.TrimVideo;

/** Keeps the trim preview inside the selected range, as CropPreviewTicker does for crop-and-trim. */
public final class HandlerTask implements RangeListener {
    public final TrimVideo activity;
    public final int kind;
    public final Handler handler;

    @Override
    public final void run() {
        TrimVideo act = activity;
        // The range is in seconds and the video position in milliseconds.
        if (act.videoView.getCurrentPosition() >= act.rangeSeekBar.getSelectedMaxValue().intValue() * 1000) {
            act.videoView.seekTo(act.rangeSeekBar.getSelectedMinValue().intValue() * 1000);
        }
        // Reposts the activity's rangeListener, not this object, so each tick schedules whatever
        // that field holds at the time.
        handler.postDelayed(act.rangeListener, 1000L);
    }

    public HandlerTask(TrimVideo activityRef, int kindRef, Handler handlerRef) {
        activity = activityRef;
        kind = kindRef;
        handler = handlerRef;
    }
}
