/*
 * Closes a SharePage on click. The page is held as a KeyEvent.Callback and cast when clicked, so
 * any other type throws ClassCastException at that point.
 */
package videocrop.handlers;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.SharePage;

public final class FinishOnClickListener implements View.OnClickListener {
    public final KeyEvent.Callback page;

    @Override
    public final void onClick(View view) {
        Activity sp = (SharePage) page;
        sp.finish();
    }

    public FinishOnClickListener(KeyEvent.Callback pageRef) {
        page = pageRef;
    }
}
