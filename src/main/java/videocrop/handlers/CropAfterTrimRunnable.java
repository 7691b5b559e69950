/*
 * Runnable that calls cropVideo on the activity with its trimOutputPath and totalSeconds, reading
 * both fields when it runs rather than when it is posted.
 */
package videocrop.handlers;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropAndTrimVideo;

/** Posted after the trim step succeeds: crops the trimmed file over the selected length. */
public final class CropAfterTrimRunnable implements Runnable {
    public final CropAndTrimVideo activity;

    @Override
    public final void run() {
        activity.cropVideo(activity.trimOutputPath, activity.totalSeconds);
    }

    public CropAfterTrimRunnable(CropAndTrimVideo activityRef) {
        activity = activityRef;
    }
}
