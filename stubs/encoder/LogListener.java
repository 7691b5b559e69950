// Replacement for an ffmpeg wrapper library: receives each output line of ffmpeg.
package encoder;

public interface LogListener {
    void onLog(LogEntry entry);
}
