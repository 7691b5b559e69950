/*
 * Turns each encoder progress report into a CropProgressUpdater, run on the crop activity's UI
 * thread, which updates the percentage label.
 */
package videocrop.handlers;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropAndTrimVideo;

import encoder.ProgressListener;
import encoder.ProgressStats;

public final class CropProgressListener implements ProgressListener {
    public final CropAndTrimVideo activity;
    /**
     * Forwarded as the updater's total, the divisor of the percentage.
     */
    public final int index;

    @Override
    public final void onProgress(ProgressStats stats) {
        CropAndTrimVideo act = activity;
        act.runOnUiThread(new CropProgressUpdater(index, stats, act));
    }

    public CropProgressListener(CropAndTrimVideo activityRef, int indexRef) {
        activity = activityRef;
        index = indexRef;
    }
}
