/* Stand-in for a media player library (not served here): a bandwidth estimate. */
package upstream;

public class BandwidthMeter {
}
