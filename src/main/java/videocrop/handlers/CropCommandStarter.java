/*
 * On encoder completion, posts a CropCompletionRunnable carrying the session to the CropVideo
 * activity's UI thread, where Android allows views to be touched.
 */
package videocrop.handlers;

import android.app.Activity;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropVideo;

import encoder.CompletionListener;
import encoder.EncodeSession;

public final class CropCommandStarter implements CompletionListener {
    public final CropVideo activity;

    @Override
    public final void onComplete(EncodeSession session) {
        Activity act = activity;
        act.runOnUiThread(new CropCompletionRunnable(act, session));
    }

    public CropCommandStarter(CropVideo activityRef) {
        activity = activityRef;
    }
}
