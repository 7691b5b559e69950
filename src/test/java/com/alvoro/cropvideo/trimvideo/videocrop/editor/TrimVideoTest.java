/*
 * Drives the trim screen under Robolectric. Setup checks that the seek bar starts disabled, then
 * hands the screen's prepared listener a shadow MediaPlayer of 60400 ms, which enables the range
 * and starts preview playback. Tests then act through touches and clicks and read the bar's
 * fields, the labels, outputPath and the VideoView shadow.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** Trim screen: range from the prepared video, preview loop, play toggle, back, Save. */
@RunWith(RobolectricTestRunner.class)
public class TrimVideoTest {
    private TrimVideo act;

    @Before
    public void open() throws Exception {
        act = Robolectric.buildActivity(TrimVideo.class, new Intent().putExtra("videoPath", "/sdcard/v.mp4")).setup().get();
        shadowOf(getMainLooper()).idle();
        assertFalse(act.rangeSeekBar.isEnabled());
        // MediaInfo(60400, 0) is a 60400 ms duration with no preparation delay; the bar's range
        // comes out in whole seconds, 0 to 60.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/v.mp4"), new ShadowMediaPlayer.MediaInfo(60400, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource("/sdcard/v.mp4");
        mp.prepare();
        // The shadow VideoView prepares nothing itself, so the listener the screen registered is
        // called by hand.
        shadowOf(act.videoView).getOnPreparedListener().onPrepared(mp);
    }

    private void dragStartToMiddle() {
        float x = act.rangeSeekBar.getWidth() / 2f;
        // Actions 0, 2, 1 are DOWN at the left edge, which is nearer the start thumb, then MOVE
        // and UP at x = w/2. The bar maps that to (w/2 − r)/(w − 2r) of the span, which is exactly
        // half for any thumb radius r, so the start becomes 30.
        for (int a : new int[] {0, 2, 1}) act.rangeSeekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, a == 0 ? 0 : x, 5, 0));
    }

    private int videoAt(int seekTo) {
        act.videoView.seekTo(seekTo);
        // One second of looper time lets the screen's posted playback checks run before the
        // position is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return act.videoView.getCurrentPosition();
    }

    @Test
    public void preparedVideoSetsRangeAndPreviewLoopsInsideIt() {
        CrystalRangeSeekbar bar = act.rangeSeekBar;
        assertEquals("0.0 60.0 0.0 60.0 true", bar.minValue + " " + bar.maxValue + " " + bar.selectedMinValue + " " + bar.selectedMaxValue + " " + bar.isEnabled());
        assertEquals(act.formatTime(60), act.endText.getText().toString());
        dragStartToMiddle();
        assertEquals(30000, act.videoView.getCurrentPosition());
        assertEquals(30, act.currentRange);
        assertEquals(act.formatTime(30), act.startText.getText().toString());
        assertEquals(act.formatTime(30), act.durationText.getText().toString());
        // 45000 lies inside the 30000–60000 range and stays; reaching the end at 60000 sends
        // playback back to 30000.
        assertEquals(45000, videoAt(45000));
        assertEquals(30000, videoAt(60000));
    }

    @Test
    public void playTogglesAndBackCloses() {
        TextView play = act.playButton;
        play.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(act.videoView).getCurrentVideoState());
        assertEquals(act.getString(R.string.play), play.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable; its shadow records the resource id
        // it came from.
        assertEquals(R.drawable.ic_play, shadowOf(play.getCompoundDrawables()[1]).getCreatedFromResId());
        play.performClick();
        assertTrue(act.videoView.isPlaying());
        assertEquals(act.getString(R.string.pause), play.getText().toString());
        assertEquals(R.drawable.ic_pause, shadowOf(play.getCompoundDrawables()[1]).getCreatedFromResId());
        act.findViewById(R.id.backButton).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void saveNeedsNewRangeThenEncodesAndClosesOnFailure() throws Exception {
        View loading = act.findViewById(R.id.loadingRelative);
        act.findViewById(R.id.save).performClick();
        // Saving the untouched full range is refused with a toast, no loading overlay and no
        // output path.
        assertEquals("Select Video Range", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, loading.getVisibility());
        assertNull(act.outputPath);

        dragStartToMiddle();
        act.findViewById(R.id.save).performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(ShadowVideoView.PAUSE, shadowOf(act.videoView).getCurrentVideoState());
        assertTrue(act.outputPath, act.outputPath.matches(".*/Movies/DKCropVideo/trim_video_\\d+\\.mp4"));
        // The result arrives asynchronously, so this polls up to 200 × 50 ms = 10 s, idling the
        // main looper each time; here the encode ends in failure and the screen closes.
        for (int n = 0; n < 200 && !act.isFinishing(); n++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(act.isFinishing());
        assertEquals("Creating Video Fail", ShadowToast.getTextOfLatestToast());
    }
}
