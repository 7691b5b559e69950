/*
 * Built by CropProgressListener for each progress report and run on the UI thread, where it writes
 * the label text.
 */
package videocrop.handlers;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropAndTrimVideo;

import encoder.ProgressStats;

/** Shows the crop progress as a percentage of the given total. */
public final class CropProgressUpdater implements Runnable {
    public final CropAndTrimVideo activity;
    public final ProgressStats result;
    public final int total;

    @Override
    public final void run() {
        ProgressStats progress = result;
        int totalDuration = total;
        CropAndTrimVideo act = activity;
        try {
            // Integer arithmetic truncates at each step. Time 5000 with total 10 gives
            // 5000/1000=5, then 5*100=500, then 500/10=50, shown as "50%". A total of 0 throws
            // ArithmeticException, which the catch prints, and the label is left as it was.
            int percentage = progress.time / 1000 * 100 / totalDuration;
            System.out.println("sfd 111  " + percentage);
            String label = percentage + "%";
            act.progressValue.setText(label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CropProgressUpdater(int totalRef, ProgressStats resultRef, CropAndTrimVideo actRef) {
        activity = actRef;
        result = resultRef;
        total = totalRef;
    }
}
