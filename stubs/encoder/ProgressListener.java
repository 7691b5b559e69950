// Replacement for an ffmpeg wrapper library: receives each progress report of ffmpeg.
package encoder;

public interface ProgressListener {
    void onProgress(ProgressStats stats);
}
