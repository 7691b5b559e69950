package videocrop.handlers;

import android.os.Handler;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropAndTrimVideo;

import playback.PlayerImpl;
import playback.SimplePlayer;
import ui.edge.PlayerController;

/** Keeps the preview player looping between the crop range bounds. */
public final class CropPreviewTicker implements Runnable {
    public final CropAndTrimVideo activity;
    public final Handler handler;

    @Override
    public final void run() {
        CropAndTrimVideo act = activity;
        float current = act.player.player.getCurrentPosition();
        // The position is in milliseconds and the range is in seconds, hence the factor of 1000. Once
        // past the selected end, playback jumps back to the selected start.
        if (current >= act.rangeSeekBar.getSelectedMaxValue().intValue() * 1000.0F) {
            PlayerController pc = act.player;
            long target = act.rangeSeekBar.getSelectedMinValue().intValue() * 1000L;
            SimplePlayer player = pc.player;
            player.readyLock.block();
            PlayerImpl impl = player.impl;
            impl.seekTo(impl.getCurrentWindowIndex(), target);
        }
        // Reposts the ticker stored on the activity rather than this instance, so replacing that
        // field changes which task runs next.
        CropPreviewTicker ticker = act.previewTicker;
        // Always reposts after one second, so the loop runs until its callbacks are removed from
        // the handler.
        handler.postDelayed(ticker, 1000L);
    }

    public CropPreviewTicker(CropAndTrimVideo actRef, Handler handlerRef) {
        activity = actRef;
        handler = handlerRef;
    }
}
