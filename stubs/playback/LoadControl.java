/* Stand-in for a media player library (not served here): buffering policy; loads nothing. */
package playback;

public class LoadControl {
}
