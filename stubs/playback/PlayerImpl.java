/* Stand-in for a media player library (not served here): the internal player. It reads the duration
 * and video size of the source on prepare, then keeps a clock-based position (no decoding). */
package playback;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import selection.SelectorResult;
import source.ExtractorMediaSource;
import source.TrackGroups;
import video.VideoListener;

public class PlayerImpl implements Handler.Callback {
    static final long TIME_UNSET = -9223372036854775807L;

    public PlaybackException playbackError;
    public int maskingWindowIndex;
    public long maskingPositionMs;
    public final SelectorResult emptySelectorResult = new SelectorResult();
    public PlaybackInfo playbackInfo = new PlaybackInfo(Timeline.EMPTY, null, null, 0L, 0L, 1, false,
            TrackGroups.EMPTY, emptySelectorResult);
    public boolean hasPendingPrepare;
    public int pendingOperationAcks;
    public boolean playWhenReady;
    // Messages: 0 prepare (obj = the source), 1 end of media.
    public final Internal internal = new Internal(new Handler(Looper.getMainLooper(), this));

    final List<Player.EventListener> listeners = new ArrayList<Player.EventListener>();
    final List<VideoListener> videoListeners;
    int repeatMode;
    long durationMs = TIME_UNSET;
    long positionMs; // the position at anchorMs
    long anchorMs;

    PlayerImpl(List<VideoListener> videoListeners) {
        this.videoListeners = videoListeners;
    }

    /**
     * Seeks apply at once here and no listener ever gets onSeekProcessed, which the library's
     * player sends after it has handled a seek.
     */
    public void seekTo(int windowIndex, long ms) {
        pin();
        long p = Math.max(ms, 0);
        if (durationMs >= 0) {
            p = Math.min(p, durationMs);
        }
        maskingWindowIndex = windowIndex;
        maskingPositionMs = positionMs = p;
        reschedule();
        if (playbackInfo.playbackState == 4 && p < durationMs) {
            setState(playbackInfo.timeline, 3);
        }
    }

    public int getCurrentWindowIndex() {
        return maskingWindowIndex;
    }

    public void updatePlaybackInfo(PlaybackInfo info, boolean positionDiscontinuity, int discontinuityReason,
            int timelineChangeReason, boolean seekProcessed) {
        PlaybackInfo old = playbackInfo;
        pin();
        playbackInfo = info;
        reschedule();
        for (Player.EventListener l : listeners) {
            if (old.timeline != info.timeline) {
                l.onTimelineChanged(info.timeline, timelineChangeReason);
            }
            if (old.playbackState != info.playbackState) {
                l.onPlaybackStateChanged(info.playbackState);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            setState(playbackInfo.timeline, 4);
            return true;
        }
        hasPendingPrepare = false;
        pendingOperationAcks--;
        Uri uri = ((ExtractorMediaSource) msg.obj).uri;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int width;
        int height;
        try {
            retriever.setDataSource(uri.getScheme() == null ? uri.toString() : uri.getPath());
            durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            width = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            durationMs = TIME_UNSET;
            playbackError = new PlaybackException(e);
            setState(playbackInfo.timeline, 1);
            for (Player.EventListener l : listeners) {
                l.onPlayerError(playbackError);
            }
            return true;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
            }
        }
        positionMs = Math.min(maskingPositionMs, durationMs);
        setState(new Timeline(), 3);
        for (VideoListener l : videoListeners) {
            l.onVideoSizeChanged(width, height, 0, 1f);
        }
        return true;
    }

    void setPlayWhenReady(boolean play) {
        if (play != playWhenReady) {
            pin();
            playWhenReady = play;
            reschedule();
            for (Player.EventListener l : listeners) {
                l.onPlayerStateChanged(playbackInfo.playbackState, play);
            }
        }
    }

    /**
     * This stub calls no onRepeatModeChanged, unlike the library's player, which tells its
     * listeners of the new mode.
     */
    void setRepeatMode(int mode) {
        pin();
        repeatMode = mode;
        reschedule();
    }

    long position() {
        long p = positionMs;
        if (playing()) {
            p += SystemClock.uptimeMillis() - anchorMs;
            // Repeat one (1) wraps; otherwise the position stops at the end.
            p = repeatMode == 1 ? p % Math.max(durationMs, 1) : Math.min(p, durationMs);
        }
        return p;
    }

    private boolean playing() {
        return playWhenReady && playbackInfo.playbackState == 3;
    }

    private void setState(Timeline timeline, int state) {
        PlaybackInfo i = playbackInfo;
        updatePlaybackInfo(new PlaybackInfo(timeline, null, i.periodId, i.startPositionUs, i.contentPositionUs, state,
                false, TrackGroups.EMPTY, emptySelectorResult), false, 0, 0, false);
    }

    /** Fixes the position before playing, repeat or position change. */
    private void pin() {
        positionMs = position();
        anchorMs = SystemClock.uptimeMillis();
    }

    /** Schedules the end of media when playing without repeat. */
    private void reschedule() {
        Handler handler = (Handler) internal.handlerWrapper.handler;
        handler.removeMessages(1);
        if (playing() && repeatMode != 1) {
            handler.sendEmptyMessageDelayed(1, durationMs - positionMs);
        }
    }

    private static int number(String s) {
        return s == null ? 0 : Integer.parseInt(s);
    }

    public static final class Internal {
        public final HandlerWrapper handlerWrapper;

        Internal(Handler handler) {
            handlerWrapper = new HandlerWrapper(handler);
        }
    }

    public static final class HandlerWrapper {
        public final Object handler;

        HandlerWrapper(Object handler) {
            this.handler = handler;
        }
    }
}
