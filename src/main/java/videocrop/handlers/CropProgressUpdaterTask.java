/*
 * Built by ProgressBridge for each progress report and run on the UI thread to write the CropVideo
 * progress label.
 */
package videocrop.handlers;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropVideo;

import encoder.ProgressStats;

/** Shows the crop progress as a percentage. */
public final class CropProgressUpdaterTask implements Runnable {
    public final CropVideo activity;
    public final ProgressStats result;

    @Override
    public final void run() {
        ProgressStats progress = result;
        CropVideo act = activity;
        try {
            // The divisor is the activity's durationSeconds, read when the task runs and not when
            // it was built. With time 12000 and a duration of 24, this gives 12*100/24 = 50. Any
            // exception here is caught and printed, and the label is not changed.
            int percentage = (int) (progress.time / 1000 * 100 / act.durationSeconds);
            System.out.println("sfd 111  " + percentage);
            String label = percentage + "%";
            act.progressValue.setText(label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CropProgressUpdaterTask(CropVideo actRef, ProgressStats resultRef) {
        activity = actRef;
        result = resultRef;
    }
}
