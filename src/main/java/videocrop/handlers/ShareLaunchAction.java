/*
 * Its proceed callback opens SharePage for the entry at index in the Creations paths, with the
 * delete extra set, and waits for a result under request code 101.
 */
package videocrop.handlers;

import android.content.Intent;

import ads.AdCallback;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.Creations;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.SharePage;

public final class ShareLaunchAction implements AdCallback {
    public final Creations creations;
    public final int index;

    @Override
    public final void proceed() {
        Creations parent = creations;
        Intent intent = new Intent(parent.getApplicationContext(), SharePage.class);
        // The lookup happens when proceed runs, so the contents of paths at that moment decide
        // which file is shared.
        intent.putExtra("share_path", parent.paths.get(index));
        intent.putExtra("delete", true);
        parent.startActivityForResult(intent, 101);
    }

    public ShareLaunchAction(Creations creationsRef, int indexRef) {
        creations = creationsRef;
        index = indexRef;
    }
}
