/*
 * Each report is wrapped with the activity in a new task, so every report is shown by its own run
 * on the UI thread.
 */
package videocrop.handlers;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropVideo;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.VideoThumbAdapter;

import androidx.appcompat.app.AppCompatActivity;
import encoder.ProgressListener;
import encoder.ProgressStats;

/**
 * Forwards progress statistics onto the crop activity's UI thread
 * by posting a CropProgressUpdaterTask.
 */
public final class ProgressBridge implements VideoThumbAdapter.ThumbCallback, ProgressListener {
    /**
     * Stored as an AppCompatActivity but cast to CropVideo in onProgress, so it must be a
     * CropVideo, or each report throws ClassCastException.
     */
    public final AppCompatActivity activity;

    @Override
    public final void onProgress(ProgressStats stats) {
        CropVideo act = (CropVideo) activity;
        act.runOnUiThread(new CropProgressUpdaterTask(act, stats));
    }

    public ProgressBridge(AppCompatActivity activityRef) {
        activity = activityRef;
    }
}
