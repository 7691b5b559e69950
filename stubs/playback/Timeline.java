/* Stand-in for a media player library (not served here): the media timeline; a prepared source gets a new instance. */
package playback;

public class Timeline {
    public static final Timeline EMPTY = new Timeline();
}
