// Replacement for an ffmpeg wrapper library: a progress report; time is the media time reached, in ms.
package encoder;

public class ProgressStats {
    public final int time;

    public ProgressStats(int time) {
        this.time = time;
    }
}
