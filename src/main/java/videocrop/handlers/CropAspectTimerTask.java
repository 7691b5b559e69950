package videocrop.handlers;

import android.os.CountDownTimer;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropVideo;

/** Holds the crop box at 1:1 while ticking, then frees the aspect ratio. */
public final class CropAspectTimerTask extends CountDownTimer {
    public final CropVideo video;

    @Override
    public final void onFinish() {
        video.cropView.setFixedAspectRatio(false);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        video.cropView.setAspectRatio(1, 1);
    }

    public CropAspectTimerTask(CropVideo videoRef) {
        // Runs 1.5 s with 1 s ticks. onTick fires at least once, at start, and onFinish releases
        // the fixed ratio.
        super(1500L, 1000L);
        video = videoRef;
    }
}
