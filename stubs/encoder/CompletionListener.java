// Replacement for an ffmpeg wrapper library: called once when an encode ends.
package encoder;

public interface CompletionListener {
    void onComplete(EncodeSession session);
}
