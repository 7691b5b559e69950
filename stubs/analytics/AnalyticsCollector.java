/* Stand-in for a media player library (not served here): collects playback events; it records no periods itself. */
package analytics;

import java.util.ArrayList;

import source.MediaSource;

public class AnalyticsCollector {
    public final PeriodQueue periodQueue = new PeriodQueue();

    public void onPeriodReleased(int windowIndex, MediaSource.MediaPeriodId periodId) {
        for (PeriodInfo info : periodQueue.periods) {
            if (info.windowIndex == windowIndex && info.periodId == periodId) {
                periodQueue.periods.remove(info);
                return;
            }
        }
    }

    /**
     * Does nothing here; ExoPlayer's AnalyticsCollector reports the seek to its listeners.
     */
    public void onSeekStarted() {
    }

    public static class PeriodQueue {
        public final ArrayList<PeriodInfo> periods = new ArrayList<PeriodInfo>();
    }

    public static class PeriodInfo {
        public int windowIndex;
        public MediaSource.MediaPeriodId periodId;
    }
}
