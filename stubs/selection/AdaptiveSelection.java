/* Stand-in for a media player library (not served here): adaptive track selection. */
package selection;

import upstream.BandwidthMeter;

public class AdaptiveSelection {

    public static class Factory {

        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
