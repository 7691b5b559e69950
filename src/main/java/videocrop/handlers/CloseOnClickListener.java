/*
 * Closes the CropAndTrimVideo activity given at construction whenever the attached view is
 * clicked.
 */
package videocrop.handlers;

import android.view.View;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropAndTrimVideo;

public final class CloseOnClickListener implements View.OnClickListener {
    public final CropAndTrimVideo activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public CloseOnClickListener(CropAndTrimVideo activityRef) {
        activity = activityRef;
    }
}
