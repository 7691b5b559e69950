/* Stand-in for a media player library (not served here): the player's event listener. */
package playback;

import selection.TrackSelections;
import source.TrackGroups;

public interface Player {

    interface EventListener {
        void onTracksChanged(TrackGroups trackGroups, TrackSelections trackSelections);

        void onPlaybackStateChanged(int playbackState);

        void onPlayingChanged(boolean isPlaying);

        void onRepeatModeChanged(int repeatMode);

        void onShuffleModeChanged(boolean shuffleModeEnabled);

        void onTimelineChanged(Timeline timeline, int reason);

        void onParametersChanged(PlaybackParameters parameters);

        void onPlayerError(PlaybackException error);

        void onSeekProcessed();

        /** Play-when-ready changed; state is the playback state. */
        void onPlayerStateChanged(int state, boolean playWhenReady);
    }
}
