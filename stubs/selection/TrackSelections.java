/* Stand-in for a media player library (not served here): the selected tracks. */
package selection;

public class TrackSelections {
}
