/*
 * Receives the encoder's completion callback and runs an ExportCompletionRunnable for the finished
 * session on the crop activity's UI thread.
 */
package videocrop.handlers;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropAndTrimVideo;

import encoder.CompletionListener;
import encoder.EncodeSession;

public final class CommandStartListener implements CompletionListener {
    public final CropAndTrimVideo cropActivity;
    /**
     * Passed through as the runnable's request code, which chooses between opening the share
     * screen and the post-trim crop step.
     */
    public final int index;

    @Override
    public final void onComplete(EncodeSession session) {
        CropAndTrimVideo parent = cropActivity;
        parent.runOnUiThread(new ExportCompletionRunnable(index, session, parent));
    }

    public CommandStartListener(CropAndTrimVideo parentRef, int indexRef) {
        cropActivity = parentRef;
        index = indexRef;
    }
}
