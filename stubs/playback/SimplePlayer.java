/* Stand-in for a media player library (not served here): the player the app drives. It plays
 * nothing; PlayerImpl keeps its state and position. */
package playback;

import analytics.AnalyticsCollector;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import selection.TrackSelector;
import source.MediaSource;
import video.VideoListener;

public class SimplePlayer {
    public MediaSource mediaSource;
    public final AnalyticsCollector analytics = new AnalyticsCollector();
    public final Handler eventHandler = new Handler(Looper.getMainLooper());
    public final List<VideoListener> videoListeners = new ArrayList<VideoListener>();
    public final PlayerImpl impl = new PlayerImpl(videoListeners);
    public final ConditionVariable readyLock = new ConditionVariable(true);

    /**
     * The three arguments are ignored in this stub, unlike the library's player, which builds its
     * renderers, track selection and buffering from them.
     */
    public SimplePlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
    }

    public void setRepeatMode(int repeatMode) {
        impl.setRepeatMode(repeatMode);
    }

    public void addListener(Player.EventListener listener) {
        impl.listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        impl.setPlayWhenReady(playWhenReady);
    }

    /** Whether it plays when ready. */
    public boolean getPlayWhenReady() {
        return impl.playWhenReady;
    }

    public long getCurrentPosition() {
        return impl.position();
    }

    /** The duration in ms, or -9223372036854775807L until known. */
    public long getDuration() {
        return impl.durationMs;
    }

    /** A local file counts as fully buffered once its duration is known. */
    public long getBufferedPosition() {
        return impl.durationMs < 0 ? getCurrentPosition() : impl.durationMs;
    }

    public int getPlaybackState() {
        return impl.playbackInfo.playbackState;
    }
}
