/* Stand-in for a media player library (not served here): a playback error. */
package playback;

public class PlaybackException extends Exception {

    public PlaybackException(Throwable cause) {
        super(cause);
    }
}
