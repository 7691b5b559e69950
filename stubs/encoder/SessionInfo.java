// Replacement for an ffmpeg wrapper library: what is known about a finished encode.
package encoder;

public interface SessionInfo {
    /** ffmpeg's exit code, or null when ffmpeg could not be run. */
    ExitCode getExitCode();

    /** "COMPLETED" when ffmpeg ran to its exit, "FAILED" when it could not be run. */
    String getState();

    /** The error's stack trace when the session failed, else null. */
    String getFailureTrace();
}
