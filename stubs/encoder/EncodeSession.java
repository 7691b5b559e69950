// Replacement for an ffmpeg wrapper library: one run of ffmpeg.
package encoder;

public class EncodeSession implements SessionInfo {
    private final ExitCode exitCode;
    private final String state;
    private final String failureTrace;

    public EncodeSession(ExitCode exitCode, String state, String failureTrace) {
        this.exitCode = exitCode;
        this.state = state;
        this.failureTrace = failureTrace;
    }

    @Override
    public ExitCode getExitCode() {
        return exitCode;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getFailureTrace() {
        return failureTrace;
    }
}
