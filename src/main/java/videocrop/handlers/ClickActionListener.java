/*
 * Handles a click on one of two screens, chosen by kind. Kind 0 closes the Creations host. Any
 * other kind deletes the file behind the SharePage host and reports back to its caller.
 */
package videocrop.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.Creations;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.SharePage;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;

    @Override
    public final void onClick(View view) {
        int kindSnapshot = kind;
        AppCompatActivity hostSnapshot = host;
        switch (kindSnapshot) {
            case 0: {
                Activity act = (Creations) hostSnapshot;
                act.finish();
                break;
            }
            // Any kind other than 0 needs a SharePage host, or the cast throws ClassCastException.
            // A missing file does nothing: no toast, no result and the page stays open.
            default: {
                SharePage page = (SharePage) hostSnapshot;
                File f = new File(page.sharePath);
                if (f.exists()) {
                    if (f.delete()) {
                        Toast.makeText(page, "Image Deleted", Toast.LENGTH_SHORT).show();
                        Intent i2 = new Intent();
                        i2.putExtra("delete", true);
                        // Result code 101, with the delete extra set to true, is handed back
                        // before finishing, so the caller can learn that the file is gone.
                        page.setResult(101, i2);
                        page.finish();
                    } else {
                        Toast.makeText(page, "Delete Failed", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

    public ClickActionListener(AppCompatActivity hostRef, int kindRef) {
        kind = kindRef;
        host = hostRef;
    }
}
