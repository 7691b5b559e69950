// Replacement for an ffmpeg wrapper library: one output line.
package encoder;

public class LogEntry {
    public final String message;

    public LogEntry(String message) {
        this.message = message;
    }
}
