/*
 * Reads the session's exit code on the UI thread and branches on it. A code of 0 opens SharePage
 * with the output path and closes the crop screen, and 255 only prints a cancel message. Any other
 * code, including a null one, shows a failure toast and logs the state, code and failure trace.
 */
package videocrop.handlers;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropVideo;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.SharePage;

import encoder.EncodeSession;
import encoder.ExitCode;

/** Handles the end of a crop encode on the UI thread, as ExportCompletionRunnable does for code 102. */
public final class CropCompletionRunnable implements Runnable {
    public final Activity activity;
    public final EncodeSession session;

    @Override
    public final void run() {
        // The cast requires the activity passed in to be a CropVideo; otherwise run throws
        // ClassCastException.
        CropVideo act = (CropVideo) activity;
        ExitCode code = session.getExitCode();
        if (code != null && code.value == 0) {
            Intent intent = new Intent(act.getApplicationContext(), SharePage.class);
            intent.putExtra("share_path", act.outputPath);
            act.startActivity(intent);
            // Finishing after starting SharePage removes the crop screen from the back stack.
            act.finish();
        } else if (code != null && code.value == 255) {
            System.out.println("Exception isCancel");
        } else {
            Toast.makeText(act.getApplicationContext(), "Creating Video Fail", Toast.LENGTH_SHORT).show();
            Log.d("ContentValues", String.format("Command failed with state %s and rc %s.%s",
                    session.getState(), code, session.getFailureTrace()));
        }
    }

    public CropCompletionRunnable(Activity activityRef, EncodeSession sessionRef) {
        activity = activityRef;
        session = sessionRef;
    }
}
