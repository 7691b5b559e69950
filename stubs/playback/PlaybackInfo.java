/* Stand-in for a media player library (not served here): a snapshot of the playback state. */
package playback;

import selection.SelectorResult;
import source.MediaSource;
import source.TrackGroups;

public class PlaybackInfo {
    public final Timeline timeline;
    public final MediaSource.MediaPeriodId periodId;
    public final long startPositionUs;
    public final long contentPositionUs;
    public final int playbackState;

    /**
     * Drops manifest, isLoading, trackGroups and selectorResult, unlike the library's snapshot,
     * which keeps them.
     */
    public PlaybackInfo(Timeline timeline, Object manifest, MediaSource.MediaPeriodId periodId, long startPositionUs,
            long contentPositionUs, int playbackState, boolean isLoading, TrackGroups trackGroups,
            SelectorResult selectorResult) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.contentPositionUs = contentPositionUs;
        this.playbackState = playbackState;
    }
}
