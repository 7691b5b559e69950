// Replacement for an ffmpeg wrapper library: the exit code of ffmpeg (255 means cancelled).
package encoder;

public class ExitCode {
    public final int value;

    public ExitCode(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
