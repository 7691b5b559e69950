/*
 * Finishes the CropVideo activity on click; the caller chooses which view it is attached to.
 */
package videocrop.handlers;

import android.view.View;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropVideo;

public final class CropCloseListener implements View.OnClickListener {
    public final CropVideo activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public CropCloseListener(CropVideo activityRef) {
        activity = activityRef;
    }
}
