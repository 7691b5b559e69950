/*
 * Serves two roles, chosen by how it is registered. As a range listener, it seeks the preview and
 * refreshes the time labels. As an ad listener, it binds a native ad into MainActivity. For range
 * changes, kind 0 drives a CropAndTrimVideo host and any other kind drives a TrimVideo host;
 * TrimPreparedListener creates one with kind 2. The host must match the role, or the casts throw
 * ClassCastException.
 */
package videocrop.handlers;

import adsource.AdSource;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropAndTrimVideo;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.MainActivity;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.R;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.TrimVideo;
import com.google.android.gms.internal.ads.kw;

import androidx.appcompat.app.AppCompatActivity;
import playback.PlayerImpl;
import playback.SimplePlayer;
import ui.edge.PlayerController;
import rangebar.RangeChangeListener;

public final class RangeAdListener implements RangeChangeListener, AdSource.OnLoadedListener {
    public final int kind;
    public final AppCompatActivity host;

    @Override // RangeChangeListener
    public final void onRangeChanged(Number min, Number max) {
        int kindSnapshot = kind;
        AppCompatActivity hostSnapshot = host;
        switch (kindSnapshot) {
            case 0: {
                CropAndTrimVideo act = (CropAndTrimVideo) hostSnapshot;
                PlayerController controller = act.player;
                // Range values are in seconds and the player seeks in milliseconds, so a range of
                // 3 to 10 seeks to 3000 ms.
                long target = min.intValue() * 1000L;
                SimplePlayer cp = controller.player;
                // Blocks on the player's readyLock before using impl, so this callback can wait on
                // the calling thread.
                cp.readyLock.block();
                PlayerImpl impl = cp.impl;
                impl.seekTo(impl.getCurrentWindowIndex(), target);
                act.startTime.setText(act.formatTime(min.intValue()));
                act.endTime.setText(act.formatTime(max.intValue()));
                // The selected length is stored on the activity and shown in the duration label;
                // for a range of 3 to 10, it is 7.
                act.totalSeconds = max.intValue() - min.intValue();
                System.out.println("time " + min.intValue() + " " + act.formatTime(max.intValue()));
                System.out.println("time " + act.totalSeconds);
                act.duration.setText(act.formatTime(act.totalSeconds));
                break;
            }
            default: {
                TrimVideo act = (TrimVideo) hostSnapshot;
                // The same seconds-to-milliseconds conversion as above, applied here to the
                // VideoView.
                act.videoView.seekTo(min.intValue() * 1000);
                act.startText.setText(act.formatTime(min.intValue()));
                act.endText.setText(act.formatTime(max.intValue()));
                // currentRange is the divisor TrimProgressUpdater uses for its percentage, so a
                // zero-length selection leaves that progress label unchanged.
                act.currentRange = max.intValue() - min.intValue();
                System.out.println("time " + act.currentRange);
                act.durationText.setText(act.formatTime(act.currentRange));
                break;
            }
        }
    }

    @Override // AdSource.OnLoadedListener
    public final void onLoaded(kw nativeAd) {
        // Ignores kind and always casts host to MainActivity.
        MainActivity main = (MainActivity) host;
        main.adTemplateView = main.findViewById(R.id.my_template);
        main.adTemplateView.setNativeAd(nativeAd);
    }

    public RangeAdListener(AppCompatActivity hostRef, int kindRef) {
        kind = kindRef;
        host = hostRef;
    }
}
