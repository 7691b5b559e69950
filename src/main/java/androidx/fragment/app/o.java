package androidx.fragment.app;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropAndTrimVideo;

/** Posted after the trim step succeeds: crops the trimmed file over the selected length. */
public final class o implements Runnable {
    public final int kind;
    public final CropAndTrimVideo activity;

    @Override
    public final void run() {
        activity.cropVideo(activity.trimOutputPath, activity.totalSeconds);
    }

    public o(int kindRef, CropAndTrimVideo activityRef) {
        kind = kindRef;
        activity = activityRef;
    }
}
