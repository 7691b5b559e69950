/* Stand-in for a media player library (not served here): playback speed settings. */
package playback;

public class PlaybackParameters {
}
