/*
 * Created by TrimProgressListener and run on the UI thread, it writes the percentage to the trim
 * screen's progress text.
 */
package videocrop.handlers;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.TrimVideo;

import encoder.ProgressStats;

/** Shows the trim progress as a percentage. */
public final class TrimProgressUpdater implements Runnable {
    public final TrimVideo activity;
    public final ProgressStats result;

    @Override
    public final void run() {
        ProgressStats progress = result;
        TrimVideo act = activity;
        try {
            // Divides by currentRange, the selected length in seconds set by RangeAdListener; time
            // 7000 with a range of 7 gives 7*100/7 = 100. A range of 0 throws ArithmeticException,
            // caught below, which leaves the label as it was.
            int percentage = progress.time / 1000 * 100 / act.currentRange;
            System.out.println("sfd 111  " + percentage);
            String label = percentage + "%";
            act.progressValueText.setText(label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TrimProgressUpdater(TrimVideo actRef, ProgressStats resultRef) {
        activity = actRef;
        result = resultRef;
    }
}
