package androidx.fragment.app;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.TrimVideo;

import encoder.CompletionListener;
import encoder.EncodeSession;

import videocrop.handlers.TrimCompletionRunnable;

/** On encode completion, hands the session to TrimCompletionRunnable on the trim screen's UI thread. */
public final class c1_2 implements CompletionListener {
    public final TrimVideo activity;

    @Override
    public final void onComplete(EncodeSession session) {
        activity.runOnUiThread(new TrimCompletionRunnable(activity, session));
    }

    public c1_2(TrimVideo activityRef) {
        activity = activityRef;
    }
}
