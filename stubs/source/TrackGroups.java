/* Stand-in for a media player library (not served here): the tracks of a source. */
package source;

public class TrackGroups {
    public static final TrackGroups EMPTY = new TrackGroups();
}
