/*
 * Ends the process when the system closes its dialogs because the user pressed the home key or the
 * recent-apps key. The constructor builds a filter for that one broadcast action, and
 * SystemDialogReceiver, once registered with it, reads the "reason" extra, logs it and calls
 * System.exit(0). It exits only while callback is non-null.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public final class HomeKeyReceiverManager {
    public final IntentFilter closeFilter;
    public final Context context;
    public SystemDialogReceiver receiver;
    public DialogCloseListener callback;

    public HomeKeyReceiverManager(Context context) {
        this.context = context;
        this.closeFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    public final class SystemDialogReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                // The "reason" extra is what tells the home and recent-apps keys apart from other
                // causes of the same broadcast.
                String reason = intent.getStringExtra("reason");
                // A broadcast without a reason is skipped entirely, including the log line.
                if (reason != null) {
                    String TAG = "";
                    Log.e(TAG, "action:" + action + ",reason:" + reason);
                    // Leaving via the home or recent-apps key shuts the app down
                    if (callback != null) {
                        if (reason.equals("homekey")) {
                            System.exit(0);
                        } else if (reason.equals("recentapps")) {
                            System.exit(0);

                        }
                    }

                }
            }
        }
    }

    public interface DialogCloseListener {
    }
}
