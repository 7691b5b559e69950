/* Stand-in for a media player library (not served here): a media source. */
package source;

import analytics.AnalyticsCollector;

import android.os.Handler;

public interface MediaSource {

    void addEventListener(Handler handler, AnalyticsCollector listener);

    void removeEventListener(AnalyticsCollector listener);

    final class MediaPeriodId {
    }
}
