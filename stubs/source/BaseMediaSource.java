/* Stand-in for a media player library (not served here): a media source base; it sends no source events. */
package source;

import analytics.AnalyticsCollector;

import android.os.Handler;

public abstract class BaseMediaSource implements MediaSource {

    @Override
    public void addEventListener(Handler handler, AnalyticsCollector listener) {
    }

    @Override
    public void removeEventListener(AnalyticsCollector listener) {
    }
}
