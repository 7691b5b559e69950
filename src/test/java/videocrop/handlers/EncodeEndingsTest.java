/*
 * Checks how the crop, trim and crop-and-trim screens end an encode and show progress, by calling
 * their listeners directly with built sessions. launch registers a 90000 ms, 640×360 input with a
 * frame before building the screen, so that its setup can read them. end builds a session with the
 * given exit code, or with no code and state FAILED for null. The assert helpers idle the main
 * looper first, so that work posted to it has run, then read the latest toast, the next started
 * activity and whether the screen is finishing.
 */
package videocrop.handlers;

import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.*;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import encoder.EncodeSession;
import encoder.ExitCode;
import encoder.ProgressStats;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** How each screen ends an encode (exit 0, 255 cancel, other) and shows its progress. */
@RunWith(RobolectricTestRunner.class)
public class EncodeEndingsTest {
    private static final String PATH = "/sdcard/in.mp4";

    private static <T extends Activity> T launch(Class<T> c) {
        ShadowMediaMetadataRetriever.addMetadata(PATH, METADATA_KEY_DURATION, "90000");
        ShadowMediaMetadataRetriever.addMetadata(PATH, METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(PATH, METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addFrame(PATH, -1, Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("videoPath", PATH);
        T act = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return act;
    }

    private static EncodeSession end(Integer code) {
        return new EncodeSession(code == null ? null : new ExitCode(code), code == null ? "FAILED" : "COMPLETED", null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertNothing(Activity act) {
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());
    }

    private static void assertFailed(Activity act, boolean closes) {
        idle();
        assertEquals("Creating Video Fail", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals(closes, act.isFinishing());
    }

    private static void assertShared(Activity act, String out) {
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SharePage.class.getName(), next.getComponent().getClassName());
        assertEquals(out, next.getStringExtra("share_path"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void cropVideoSharesOnZeroIgnoresCancelToastsOtherAndStays() {
        CropVideo act = launch(CropVideo.class);
        act.outputPath = "/out/crop.mp4";
        CropCommandStarter done = new CropCommandStarter(act);
        done.onComplete(end(255));
        assertNothing(act);
        for (Integer code : new Integer[] {1, null}) {
            // Clears the earlier toast so the failure toast is checked afresh, both for exit 1 and
            // for a missing code.
            ShadowToast.reset();
            done.onComplete(end(code));
            assertFailed(act, false);
        }
        // Exit 0 starts SharePage with outputPath as share_path and closes the crop screen.
        done.onComplete(end(0));
        // assertShared does not idle itself, so the posted share step is run here.
        idle();
        assertShared(act, "/out/crop.mp4");
    }

    @Test
    public void trimVideoSharesAfterAdStepIgnoresCancelToastsOtherAndCloses() {
        TrimVideo act = launch(TrimVideo.class);
        act.outputPath = "/out/trim.mp4";
        TrimCompletionListener done = new TrimCompletionListener(act);
        done.onComplete(end(255));
        assertNothing(act);
        InterstitialAd ad = new InterstitialAd();
        // With an ad in place, exit 0 waits for the ad: InterstitialAd.show only reports it shown,
        // so nothing starts yet.
        act.adManager.interstitialAd = ad;
        done.onComplete(end(0));
        idle();
        assertNull(shadowOf(act).getNextStartedActivity());
        // Dismissing the ad is what starts the share screen.
        ad.callback.onAdDismissedFullScreenContent();
        assertShared(act, "/out/trim.mp4");

        // A fresh screen is needed because the first is finishing; a failure here closes the trim
        // screen, unlike crop.
        TrimVideo other = launch(TrimVideo.class);
        new TrimCompletionListener(other).onComplete(end(1));
        assertFailed(other, true);
    }

    @Test
    public void cropAndTrimIgnoresCancelAndToastsOtherButStays() {
        CropAndTrimVideo act = launch(CropAndTrimVideo.class);
        CommandStartListener done = new CommandStartListener(act, 102);
        done.onComplete(end(255));
        assertNothing(act);
        done.onComplete(end(1));
        assertFailed(act, false);
    }

    @Test
    public void progressIsWholeSecondsOverTheScreensTotal() {
        CropVideo crop = launch(CropVideo.class);
        // 90000 ms of metadata gives a 90-second total.
        assertEquals(90, crop.durationSeconds);
        new ProgressBridge(crop).onProgress(new ProgressStats(45000));
        idle();
        // 45 of 90 seconds is 50%.
        assertEquals("50%", crop.progressValue.getText().toString());

        CropAndTrimVideo both = launch(CropAndTrimVideo.class);
        new CropProgressListener(both, 90).onProgress(new ProgressStats(45000));
        idle();
        assertEquals("50%", both.progressValue.getText().toString());
        // With a total of 0, the label keeps its earlier 50% for a 60-second report.
        new CropProgressListener(both, 0).onProgress(new ProgressStats(60000));
        idle();
        assertEquals("50%", both.progressValue.getText().toString());

        TrimVideo trim = launch(TrimVideo.class);
        // The range 0 to 30 makes the trim total 30 seconds.
        new RangeAdListener(trim, 2).onRangeChanged(0, 30);
        new TrimProgressListener(trim).onProgress(new ProgressStats(7500));
        idle();
        // 7500 ms counts as 7 whole seconds, and 7 × 100 / 30 = 23.3, shown as 23%; 7.5 s would
        // have given 25%.
        assertEquals("23%", trim.progressValueText.getText().toString());
    }
}
