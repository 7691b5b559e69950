/*
 * Checks the crop-only activity with a 640x360, 90 s clip registered for the retriever. It covers
 * the crop window's edges as the ratio buttons, the start-up hold, the custom dialog and touch
 * drags reshape it, plus play, back and Save. launch registers the metadata, builds the activity
 * and forces a layout so the crop view is 320x180 before any check. Window positions are read from
 * the shared Edge positions in view pixels, and getCropRect reports the same window in video
 * pixels, twice as large. Touches go straight to the inner crop view.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import static android.media.MediaMetadataRetriever.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import ui.edge.Edge;

/** The crop screen: a 640x360 video shown 320x180, so one view pixel is two video pixels. */
@RunWith(RobolectricTestRunner.class)
public class CropVideoTest {
    /**
     * Set by launch at the start of each test.
     */
    CropVideo a;

    @Test
    public void timerHoldsSquareThenButtonsAndCustomDialogReshapeWindow() {
        launch();
        // The window starts as a centered 1:1 square: height 180, width 180 and left (320 - 180) /
        // 2 = 70.
        win(70, 0, 250, 180);
        idle(1400);
        // The square still holds at 1.4 s; 100 ms later the ratio is released and the window takes
        // the free default, a 10% inset on every side: 32 = 320 x 0.1 and 18 = 180 x 0.1.
        win(70, 0, 250, 180);
        idle(100);
        assertFalse(a.cropView.cropView.fixAspectRatio);
        win(32, 18, 288, 162);
        click(R.id.textView2);
        // textView2 fills the whole view, which is already 16:9.
        win(0, 0, 320, 180);
        click(R.id.textView3);
        // At 9:16 a height of 180 gives a width of 180 x 9 / 16 = 101.25, so 50.625 on each side
        // of the center at 160.
        win(160 - 50.625f, 0, 160 + 50.625f, 180);
        click(R.id.textView4);
        win(70, 0, 250, 180);
        click(R.id.textView1);
        win(32, 18, 288, 162);

        click(R.id.ratio);
        // textView5 hides the ratio card and opens the custom dialog; Done with both fields empty
        // is refused with a toast.
        click(R.id.textView5);
        assertEquals(View.INVISIBLE, a.aspectRatiosCard.getVisibility());
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.done).performClick();
        assertEquals("Please Enter X and Y Values Properly", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.xValue)).setText("4");
        ((EditText) d.findViewById(R.id.yValue)).setText("3");
        d.findViewById(R.id.done).performClick();
        assertFalse(d.isShowing());
        // At 4:3 a full height of 180 is 240 wide, centered from (320 - 240) / 2 = 40 to 280.
        win(40, 0, 280, 180);
    }

    @Test
    public void draggingKeepsWindowInBoundsAboveMinimumAtRatio() {
        launch();
        idle(1500);
        // Dragging the bottom-right corner moves the right edge to 300, but the bottom ends at the
        // view's edge, 180, rather than at the touch's 175.
        drag(288, 162, 300, 175);
        win(32, 18, 300, 180);
        // Dragging the left edge toward 400 stops at 260, 40 view pixels short of the right edge.
        drag(32, 90, 400, 90);
        win(260, 18, 300, 180);
        // The Rect's last two values hold width and height in video pixels: 520 = 260 x 2, 36 = 18
        // x 2, 80 = 40 x 2 and 324 = 162 x 2.
        assertEquals(new Rect(520, 36, 80, 324), a.cropView.getCropRect());
        // A touch at 5,5 misses the window and its edges, so the view does not consume it.
        assertFalse(touch(ACTION_DOWN, 5, 5));

        click(R.id.textView4);
        // With 1:1 fixed, pulling the right edge to 200 leaves a width of 130, so the height
        // shrinks to 130 and stays centered: (180 - 130) / 2 = 25.
        drag(250, 90, 200, 90);
        win(70, 25, 200, 155);
        // A drag that starts inside the window moves it whole; pushed right, it stops against the
        // edge at 320 and keeps its 130 size.
        drag(135, 90, 400, 90);
        win(190, 25, 320, 155);
        // The window in video pixels: 380 = 190 x 2, 50 = 25 x 2 and 260 = 130 x 2 for both sides.
        assertEquals(new Rect(380, 50, 260, 260), a.cropView.getCropRect());

        click(R.id.textView2);
        // At 16:9 the top-left corner moves while the corner at 320,180 stays put: the height
        // follows the touch and the width is derived from it, so a top of 40 gives 140 x 16 / 9.
        touch(ACTION_DOWN, 0, 0);
        touch(ACTION_MOVE, 160, 40);
        win(320 - 140 * 16 / 9f, 40, 320, 180);
        // A touch at y 179 would leave a height of 1, so the height stops at 40, giving a top of
        // 140 and a width of 40 x 16 / 9.
        touch(ACTION_MOVE, 319, 179);
        touch(ACTION_UP, 319, 179);
        win(320 - 40 * 16 / 9f, 140, 320, 180);
    }

    @Test
    public void playRatioAndBackButtons() {
        launch();
        TextView play = a.findViewById(R.id.play);
        // Playback starts on its own, and each click switches the label and top drawable between
        // Play with ic_play and Pause with ic_pause.
        assertTrue(a.player.player.getPlayWhenReady());
        click(R.id.play);
        assertFalse(a.player.player.getPlayWhenReady());
        assertEquals("Play", play.getText().toString());
        // Index 1 of the compound drawables is the top one.
        assertEquals(R.drawable.ic_play, shadowOf(play.getCompoundDrawables()[1]).getCreatedFromResId());
        click(R.id.play);
        assertTrue(a.player.player.getPlayWhenReady());
        assertEquals("Pause", play.getText().toString());
        assertEquals(R.drawable.ic_pause, shadowOf(play.getCompoundDrawables()[1]).getCreatedFromResId());

        click(R.id.ratio);
        assertEquals(View.VISIBLE, a.aspectRatiosCard.getVisibility());
        click(R.id.ratio);
        assertEquals(View.INVISIBLE, a.aspectRatiosCard.getVisibility());
        click(R.id.backButton);
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveShowsLoadingNamesOutputAndReportsEncoderFailure() throws Exception {
        launch();
        // The output name carries a millisecond time taken during the click, so it must fall
        // between the times read before and after it.
        long before = System.currentTimeMillis();
        click(R.id.save);
        long after = System.currentTimeMillis();
        assertEquals(View.VISIBLE, a.findViewById(R.id.loadingRelative).getVisibility());
        assertFalse(a.player.player.getPlayWhenReady());
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();
        Matcher m = Pattern.compile(Pattern.quote(dir + "/DKCropVideo/crop_video_") + "(\\d+)\\.mp4").matcher(a.outputPath);
        assertTrue(a.outputPath, m.matches());
        long ms = Long.parseLong(m.group(1));
        assertTrue(ms >= before && ms <= after);
        // Waits up to about 10 s for the encoder, which really runs here, to report through a
        // toast while the main looper is pumped.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals("Creating Video Fail", ShadowToast.getTextOfLatestToast());
        // A failed encode leaves the activity open.
        assertFalse(a.isFinishing());
    }

    private void launch() {
        String p = "/sdcard/Movies/clip.mp4";
        ShadowMediaMetadataRetriever.addMetadata(p, METADATA_KEY_DURATION, "90000");
        ShadowMediaMetadataRetriever.addMetadata(p, METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(p, METADATA_KEY_VIDEO_HEIGHT, "360");
        // Registers a blank 640x360 frame at time 1 for the retriever to return.
        ShadowMediaMetadataRetriever.addFrame(p, 1, Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
        a = Robolectric.buildActivity(CropVideo.class, new Intent(RuntimeEnvironment.getApplication(), CropVideo.class)
                .putExtra("videoPath", p)).setup().get();
        // The view resizes itself to the video in onSizeChanged; the next layout pass applies it.
        a.cropView.requestLayout();
        idle(0);
        // 320x180 keeps the 16:9 shape at half the video's size, which every window check and
        // every factor of two assumes.
        assertEquals(320, a.cropView.getWidth());
        assertEquals(180, a.cropView.getHeight());
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    private boolean touch(int action, float x, float y) {
        // The result says whether the crop view consumed the touch.
        return a.cropView.cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void drag(float x0, float y0, float x1, float y1) {
        // All three events of a drag must be consumed, so a drag that misses the window fails
        // right away.
        assertTrue(touch(ACTION_DOWN, x0, y0));
        assertTrue(touch(ACTION_MOVE, x1, y1));
        assertTrue(touch(ACTION_UP, x1, y1));
    }

    private static void win(float l, float t, float r, float b) {
        // The 0.01 tolerance covers derived values such as 50.625 and 140 x 16 / 9.
        assertArrayEquals(new float[] {l, t, r, b},
                new float[] {Edge.LEFT.position, Edge.TOP.position, Edge.RIGHT.position, Edge.BOTTOM.position}, 0.01f);
    }
}
