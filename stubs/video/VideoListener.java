/* Stand-in for a media player library (not served here): video output events. */
package video;

public interface VideoListener {

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onSurfaceChanged();

    void onRenderedFirstFrame();
}
