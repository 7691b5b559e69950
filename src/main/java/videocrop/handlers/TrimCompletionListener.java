/*
 * Wraps the finished session in a TrimCompletionRunnable and passes it to runOnUiThread, which
 * runs it at once when already on the UI thread and otherwise queues it there.
 */
package videocrop.handlers;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.TrimVideo;

import encoder.CompletionListener;
import encoder.EncodeSession;

/** On encode completion, hands the session to TrimCompletionRunnable on the trim screen's UI thread. */
public final class TrimCompletionListener implements CompletionListener {
    public final TrimVideo activity;

    @Override
    public final void onComplete(EncodeSession session) {
        activity.runOnUiThread(new TrimCompletionRunnable(activity, session));
    }

    public TrimCompletionListener(TrimVideo activityRef) {
        activity = activityRef;
    }
}
