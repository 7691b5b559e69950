/*
 * Handles a finished trim session on TrimVideo. On a zero exit code, it asks the activity's ad
 * manager to show an interstitial and passes a TrimShareAction that opens the share screen. Exit
 * code 255 is only printed. Any other outcome, including a null code, shows a toast, closes the
 * activity and logs the session state, exit code and failure trace.
 */
package videocrop.handlers;

import android.util.Log;
import android.widget.Toast;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.TrimVideo;

import encoder.EncodeSession;
import encoder.ExitCode;
import encoder.SessionInfo;

public final class TrimCompletionRunnable implements Runnable {
    public final TrimVideo trimActivity;
    public final SessionInfo session;

    @Override
    public final void run() {
        TrimVideo act = trimActivity;
        SessionInfo s = session;
        ExitCode code = s.getExitCode();
        boolean isSuccess = code != null && code.value == 0;
        if (isSuccess) {
            TrimShareAction action = new TrimShareAction(act);
            act.adManager.showInterstitial(act, action);
        } else {
            ExitCode cancelCode = s.getExitCode();
            boolean cancelled = cancelCode != null && cancelCode.value == 255;
            if (cancelled) {
                System.out.println("Exception isCancel");
            } else {
                Toast.makeText(act.getApplicationContext(), "Creating Video Fail", Toast.LENGTH_SHORT).show();
                // finish only schedules the close, so the log call after it still runs and writes
                // the session details.
                act.finish();
                Log.d("ContentValues", String.format("Command failed with state %s and rc %s.%s", s.getState(), s.getExitCode(), s.getFailureTrace()));
            }
        }
    }

    public TrimCompletionRunnable(TrimVideo activityRef, EncodeSession sessionRef) {
        trimActivity = activityRef;
        session = sessionRef;
    }
}
