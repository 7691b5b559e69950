/*
 * Finishes the TrimVideo activity given at construction whenever the attached view is clicked.
 */
package videocrop.handlers;

import android.view.View;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.TrimVideo;

public final class TrimCloseListener implements View.OnClickListener {
    public final TrimVideo trimActivity;

    @Override
    public final void onClick(View view) {
        trimActivity.finish();
    }

    public TrimCloseListener(TrimVideo activity) {
        trimActivity = activity;
    }
}
