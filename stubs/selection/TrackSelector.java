/* Stand-in for a media player library (not served here): selects no tracks. */
package selection;

public class TrackSelector {

    public TrackSelector(AdaptiveSelection.Factory factory) {
    }
}
