/*
 * Robolectric tests of the shared AdManager from MyApplication.getInstance() and of the ad slots
 * on screens. They cover the interstitial step with and without a held ad and its cooldown, the
 * adaptive banner size across screen qualifiers, and the native ad card on the home and share
 * screens with and without a network. The tests set the manager's fields, such as interstitialAd
 * and adRequest, directly to reach each state.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdCallback;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.MainActivity;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.MyApplication;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.R;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.CreationsAndShareTest;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.SharePage;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void interstitialStepShowsHeldAdThenCoolsDown() {
        AdManager m = MyApplication.getInstance().appManager;
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        int[] n = {0};
        AdCallback cb = () -> n[0]++;
        // Clearing adRequest before a step shows whether that step started a new load.
        m.adRequest = null;
        // With no held ad, the callback runs at once and a load begins.
        m.showInterstitial(a, cb);
        assertEquals(1, n[0]);
        assertNotNull(m.adRequest);
        assertFalse(m.adShowing);

        InterstitialAd ad = new InterstitialAd();
        m.interstitialAd = ad;
        // A held ad is shown, and the callback waits for it to close.
        m.showInterstitial(a, cb);
        assertEquals(1, n[0]);
        assertTrue(m.adShowing);
        m.adRequest = null;
        // Dismissal runs the callback, clears adShowing and starts the next load; once the main
        // looper runs its queue, canShowAd is false, so a cooldown is in force.
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(2, n[0]);
        assertFalse(m.adShowing);
        assertNotNull(m.adRequest);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(m.canShowAd);

        ad = new InterstitialAd();
        m.interstitialAd = ad;
        m.adRequest = null;
        // During the cooldown a held ad is skipped: the callback runs at once and no load starts.
        m.showInterstitial(a, cb);
        assertEquals(3, n[0]);
        assertFalse(m.adShowing);
        assertNull(m.adRequest);

        // Eleven seconds of looper time end the cooldown, and a failed show also runs the callback
        // and drops the held ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(m.canShowAd);
        m.showInterstitial(a, cb);
        assertTrue(m.adShowing);
        ad.callback.onAdFailedToShowFullScreenContent();
        assertEquals(4, n[0]);
        assertNull(m.interstitialAd);
    }

    @Test
    public void bannerJoinsFrameWithAdaptiveSize() {
        // qualifiers -> expected height (dp): width rule, 15% height cap, floor 50, cap 90
        String[][] cases = {{"w360dp-h640dp", "56"}, {"w400dp-h400dp", "60"}, {"w320dp-h300dp", "50"},
                {"w480dp-h800dp", "68"}, {"w600dp-h1000dp", "77"}, {"w640dp-h1000dp", "81"},
                {"w800dp-h1280dp-xhdpi", "90"}};
        // Examples against the rule in the comment: at h400dp, 15% is 60; at h300dp, 15% is 45,
        // which is raised to the floor of 50; w800dp-h1280dp ends at the cap of 90.
        for (String[] c : cases) {
            RuntimeEnvironment.setQualifiers(c[0]);
            Context app = RuntimeEnvironment.getApplication();
            AdManager m = MyApplication.getInstance().appManager;
            FrameLayout frame = new FrameLayout(app);
            m.loadBanner(app, frame);
            assertSame(m.adView, frame.getChildAt(0));
            // Reads the width from the qualifier, so w360dp-h640dp gives 360; the banner must be
            // as wide as the screen in dp.
            int w = Integer.parseInt(c[0].substring(1, c[0].indexOf("dp")));
            assertEquals(c[0], w, m.adView.adSize.width);
            assertEquals(c[0], Integer.parseInt(c[1]), m.adView.adSize.height);
            assertTrue(m.adView.adSize.d);
        }
    }

    @Test
    public void nativeAdCardHiddenWithoutNetwork() throws Exception {
        // SharePage is built here too, so FileProvider's cached roots are cleared first.
        CreationsAndShareTest.forgetFileProviderRoots();
        Context app = RuntimeEnvironment.getApplication();
        Intent share = new Intent(app, SharePage.class).putExtra("share_path",
                Environment.getExternalStorageDirectory() + "/Movies/DKCropVideo/v.mp4");
        // The first pass keeps the default network and the second clears it; each screen built
        // afterwards must show adLayout VISIBLE with a network and GONE without one.
        for (int state : new int[] {View.VISIBLE, View.GONE}) {
            if (state == View.GONE) {
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .setActiveNetworkInfo(null);
            }
            Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            Activity page = Robolectric.buildActivity(SharePage.class, share).setup().get();
            assertEquals(state, home.findViewById(R.id.adLayout).getVisibility());
            assertEquals(state, page.findViewById(R.id.adLayout).getVisibility());
        }
    }
}
