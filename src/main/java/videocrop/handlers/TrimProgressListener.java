/*
 * Forwards each encoder progress report to the trim screen by running a new TrimProgressUpdater on
 * its UI thread.
 */
package videocrop.handlers;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.TrimVideo;

import encoder.ProgressListener;
import encoder.ProgressStats;

public final class TrimProgressListener implements ProgressListener {
    public final TrimVideo activity;

    @Override
    public final void onProgress(ProgressStats stats) {
        TrimVideo act = activity;
        act.runOnUiThread(new TrimProgressUpdater(act, stats));
    }

    public TrimProgressListener(TrimVideo activityRef) {
        activity = activityRef;
    }
}
