/*
 * Acts on a finished encoder session on the CropAndTrimVideo UI thread. A zero exit code is
 * success. With request code 102, it deletes the file at trimOutputPath and opens SharePage for
 * outputPath. With any other request code, it indexes the trim file and then schedules the crop
 * step. Exit code 255 is only printed. Any other failure, including a missing exit code, shows a
 * toast and logs the session.
 */
package videocrop.handlers;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropAndTrimVideo;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.SharePage;

import encoder.EncodeSession;
import encoder.ExitCode;
import encoder.SessionInfo;

import java.io.File;

public final class ExportCompletionRunnable implements Runnable {
    public final CropAndTrimVideo activity;
    public final SessionInfo session;
    public final int requestCode;

    @Override
    public final void run() {
        CropAndTrimVideo act = activity;
        SessionInfo s = session;
        ExitCode code = s.getExitCode();
        // A null exit code counts as failure. It also fails the 255 test below, so it ends in the
        // toast branch.
        boolean isSuccess = code != null && code.value == 0;
        if (isSuccess) {
            if (requestCode == 102) {
                // Deletion runs only when a path is set and the file exists. Its result is only
                // printed, and sharing goes on either way.
                if (act.trimOutputPath != null && new File(act.trimOutputPath).exists()) {
                    boolean res = new File(act.trimOutputPath).delete();
                    System.out.println("delete " + res);
                }
                Intent intent = new Intent(act.getApplicationContext(), SharePage.class);
                intent.putExtra("share_path", act.outputPath);
                act.startActivity(intent);
                // Finishing after startActivity removes the editor from the back stack, so
                // pressing back from SharePage skips it.
                act.finish();
            } else {
                new MediaScanClient(act.getApplicationContext(), new File(act.trimOutputPath));
                // The crop step runs 500 ms later on a Handler bound to the current thread's
                // looper. The media scan is started here but not waited for.
                new Handler().postDelayed(new CropAfterTrimRunnable(act), 500L);
            }
        } else {
            ExitCode cancelCode = s.getExitCode();
            boolean cancelled = cancelCode != null && cancelCode.value == 255;
            if (cancelled) {
                System.out.println("Exception isCancel");
            } else {
                Toast.makeText(act.getApplicationContext(), "Creating Video Fail", Toast.LENGTH_SHORT).show();
                Log.d("ContentValues", String.format("Command failed with state %s and rc %s.%s",
                        s.getState(), s.getExitCode(), s.getFailureTrace()));
            }
        }
    }

    public ExportCompletionRunnable(int reqCode, EncodeSession sessionRef, CropAndTrimVideo activityRef) {
        activity = activityRef;
        session = sessionRef;
        requestCode = reqCode;
    }
}
