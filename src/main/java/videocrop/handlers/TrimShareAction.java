/*
 * When proceed is called, opens SharePage with the trim output path as share_path and finishes
 * TrimVideo, removing it from the back stack. TrimCompletionRunnable hands it to the ad manager
 * after a successful trim.
 */
package videocrop.handlers;

import android.content.Intent;

import ads.AdCallback;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.SharePage;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.TrimVideo;

public final class TrimShareAction implements AdCallback {
    public final TrimVideo activity;

    @Override
    public final void proceed() {
        TrimVideo act = activity;
        Intent intent = new Intent(act.getApplicationContext(), SharePage.class);
        intent.putExtra("share_path", act.outputPath);
        act.startActivity(intent);
        act.finish();
    }

    public TrimShareAction(TrimVideo activityRef) {
        activity = activityRef;
    }
}
