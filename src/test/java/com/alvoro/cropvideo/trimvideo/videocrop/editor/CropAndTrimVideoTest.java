/*
 * Drives the crop-and-trim activity under Robolectric with a 90.4 s video registered at
 * /sdcard/v.mp4, and checks the seek bar range, the preview loop, the panel toggles, the custom
 * ratio dialog and both Save paths. open() registers the duration before the activity is built, so
 * setup can read it. The encoder really runs and ends in failure, so awaitEncoderEnd waits for
 * that toast. A good end is then produced by calling CommandStartListener.onComplete directly with
 * exit code 0, using request 101 for the trim step and 102 for the crop step.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.MotionEvent;
import android.widget.EditText;
import encoder.*;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import videocrop.handlers.CommandStartListener;

/** Crop-and-trim screen: range from the player, preview loop, panels, custom ratio, Save and the encoder's good ends. */
@RunWith(RobolectricTestRunner.class)
public class CropAndTrimVideoTest {
    /**
     * Expected crop output: digits between crop_video_ and .mp4 inside Movies/DKCropVideo, matched
     * against the whole path.
     */
    private static final String CROP = ".*/Movies/DKCropVideo/crop_video_\\d+\\.mp4";
    private CropAndTrimVideo act;

    @Before
    public void open() {
        // Duration is in milliseconds; 90400 shows up as a 0 to 90 second range, so the fraction
        // of a second is dropped.
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/v.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "90400");
        act = Robolectric.buildActivity(CropAndTrimVideo.class, new Intent().putExtra("videoPath", "/sdcard/v.mp4")).setup().get();
        // Runs whatever the activity posted during setup so that every check sees the settled
        // screen.
        shadowOf(getMainLooper()).idle();
    }

    private void dragStartToMiddle() {
        float x = act.rangeSeekBar.getWidth() / 2f;
        // Actions 0, 2 and 1 are DOWN, MOVE and UP. The down lands on the left thumb at x 0, and
        // the move and up carry it to half the bar's width, which on a 0 to 90 bar selects 45 s as
        // the new start.
        for (int a : new int[] {0, 2, 1}) act.rangeSeekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, a == 0 ? 0 : x, 5, 0));
    }

    private void await(BooleanSupplier c) throws Exception {
        // Polls up to 200 times at 50 ms, about 10 s, and pumps the main looper each round so
        // results posted from the encoder's thread are delivered; the final assert fails if the
        // condition never came true.
        for (int n = 0; n < 200 && !c.getAsBoolean(); n++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(c.getAsBoolean());
    }

    /** The hidden command makes the real ffmpeg run fail. */
    private void awaitEncoderEnd() throws Exception {
        await(() -> "Creating Video Fail".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast keeps a later wait from matching the failure of an earlier run.
        ShadowToast.reset();
    }

    private void succeedThenShare(int request) {
        // With request 102 a good end is expected to open SharePage with the output path and
        // finish this screen.
        new CommandStartListener(act, request).onComplete(new EncodeSession(new ExitCode(0), "COMPLETED", null));
        Intent share = shadowOf(act).getNextStartedActivity();
        assertEquals(SharePage.class.getName(), share.getComponent().getClassName());
        assertEquals(act.outputPath, share.getStringExtra("share_path"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void durationSetsRangeAndPanelsAndCustomRatio() {
        com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar bar = act.rangeSeekBar;
        assertEquals("0.0 90.0 0.0 90.0 true", bar.minValue + " " + bar.maxValue + " " + bar.selectedMinValue + " " + bar.selectedMaxValue + " " + bar.isEnabled());
        assertEquals(act.formatTime(90), act.endTime.getText().toString());
        assertEquals(90, act.totalSeconds);
        dragStartToMiddle();
        // Moving the start thumb seeks the player to 45 s, which is 45000 ms, and totalSeconds
        // becomes the selected length, 90 - 45 = 45.
        assertEquals(45000, act.player.player.getCurrentPosition());
        assertEquals(45, act.totalSeconds);
        assertEquals(act.formatTime(45), act.duration.getText().toString());
        bar.selectedMaxValue = 46; // past the selected end, within a tick, the preview goes back to the selected start
        // After 2.5 s the preview's periodic check has found the position past the end at 46 and
        // sought back to 45 s; dividing by 1000 allows for the time played since.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(45, act.player.player.getCurrentPosition() / 1000);

        // Each step appends the trim layout's visibility and then the ratio card's (0 visible, 4
        // invisible): trim and ratio each toggle their own panel and hide the other, and textView5
        // opens the custom dialog and hides the card.
        int[] clicks = {R.id.trim, R.id.ratio, R.id.trim, R.id.trim, R.id.ratio, R.id.ratio, R.id.ratio, R.id.textView5};
        String shown = "";
        for (int id : clicks) {
            act.findViewById(id).performClick();
            shown += " " + act.trimLayout.getVisibility() + act.aspectRatiosCard.getVisibility();
        }
        assertEquals(" 04 40 04 44 40 44 40 44", shown);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText x = dialog.findViewById(R.id.xValue);
        // An x value of 0 is refused with a toast, and the dialog stays open.
        x.setText("0");
        ((EditText) dialog.findViewById(R.id.yValue)).setText("9");
        dialog.findViewById(R.id.done).performClick();
        assertEquals("Please Enter X and Y Values Properly", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // 16 with 9 is accepted: it closes the dialog and fixes the crop view to 16:9.
        x.setText("16");
        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("16:9 true", act.cropView.aspectRatioX + ":" + act.cropView.aspectRatioY + " " + act.cropView.cropView.fixAspectRatio);
    }

    @Test
    public void saveWithFullRangeCropsThenShares() throws Exception {
        // With the full range selected, Save skips trimming: trimOutputPath stays null and the
        // crop output path is chosen at once.
        act.findViewById(R.id.save).performClick();
        assertEquals(0, act.findViewById(R.id.loadingRelative).getVisibility());
        assertEquals(act.getString(R.string.cropping), act.progressText.getText().toString());
        assertFalse(act.player.player.getPlayWhenReady());
        assertNull(act.trimOutputPath);
        assertTrue(act.outputPath, act.outputPath.matches(CROP));
        awaitEncoderEnd();
        succeedThenShare(102);
    }

    @Test
    public void saveWithPartTrimsThenCropsTrimmedFileThenShares() throws Exception {
        // A start at 45 s makes the range partial, so Save trims first into a fixed scratch file
        // and leaves the crop output unset.
        dragStartToMiddle();
        act.findViewById(R.id.save).performClick();
        assertEquals(act.getString(R.string.trimming), act.progressText.getText().toString());
        assertNull(act.outputPath);
        File trimmed = new File(act.trimOutputPath);
        assertTrue(act.trimOutputPath.endsWith("/Movies/DKCropVideo/dummy/trim_video.mp4"));
        awaitEncoderEnd();
        // Creates the trim output so the crop step has a file to scan and, later, to delete.
        trimmed.createNewFile();

        // A good trim end (request 101) has the trimmed file scanned, and the wait lasts until the
        // scanner's log names its path.
        new CommandStartListener(act, 101).onComplete(new EncodeSession(new ExitCode(0), "COMPLETED", null));
        await(() -> ShadowLog.getLogsForTag("MediaScannerConnection").toString().contains(act.trimOutputPath));
        // The crop step is posted with a 500 ms delay: after 499 ms nothing has started, and one
        // more millisecond sets outputPath.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(act.outputPath);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(act.outputPath, act.outputPath.matches(CROP));
        awaitEncoderEnd();
        succeedThenShare(102);
        // Once the crop ends well, the scratch trim file is removed.
        assertFalse(trimmed.exists());
    }
}
