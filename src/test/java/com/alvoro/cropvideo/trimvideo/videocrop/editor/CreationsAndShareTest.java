/*
 * Robolectric tests of the Creations list and SharePage, run on real files in the
 * Movies/DKCropVideo folder of the shadow external storage. The @Before step points external
 * storage at the public folder root and clears FileProvider's cache, so content URIs are built
 * against that root in every test. Helpers create empty files, open SharePage with a path and an
 * optional delete flag, and unwrap the chooser a share button starts. The tests cover listing and
 * opening creations behind an interstitial, playback and deletion, share targets with and without
 * their apps, and both back paths.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreationsAndShareTest {
    /**
     * Movies/DKCropVideo under the shadow storage, created in storage() before each test.
     */
    File dir;

    @Before
    public void storage() throws Exception {
        // As on a device, the storage root holds the public folders; FileProvider keeps the root it saw first
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        forgetFileProviderRoots();
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "DKCropVideo");
        dir.mkdirs();
    }

    public static void forgetFileProviderRoots() throws Exception {
        // Reaches FileProvider's private static sCache by reflection; clearing it drops the root
        // it saw first. AdManagerTest calls this too.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    File file(String name) throws Exception {
        File f = new File(dir, name);
        // Creates an empty file; createNewFile returns false and leaves the file as it is when it
        // already exists.
        f.createNewFile();
        return f;
    }

    static SharePage share(File f, boolean delete) {
        Intent i = new Intent().putExtra("share_path", f.getPath());
        if (delete) i.putExtra("delete", true);
        SharePage p = Robolectric.buildActivity(SharePage.class, i).setup().get();
        // Idling the main looper runs the work SharePage posted during setup before the test
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return p;
    }

    @Test
    public void creationsListsMp4sNewestFirstAndTapOpensShare() throws Exception {
        // A non-mp4 file on its own must leave the list empty and show no_creations.
        file("notes.txt");
        Creations empty = Robolectric.buildActivity(Creations.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_creations).getVisibility());

        file("a.mp4");
        file("b.mp4");
        // Expected order: the filtered listing reversed, which the screen's paths must match index
        // by index.
        List<File> listed = Arrays.asList(dir.listFiles((d, n) -> n.endsWith(".mp4")));
        Collections.reverse(listed);
        Creations c = Robolectric.buildActivity(Creations.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, c.findViewById(R.id.no_creations).getVisibility());
        RecyclerView rv = c.findViewById(R.id.creationsRecycler);
        assertEquals(2, rv.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(item.findViewById(R.id.videoThumb) instanceof ImageView);
            assertEquals(listed.get(i).getAbsolutePath(), c.paths.get(i));
        }

        // With a held ad, tapping item 1 starts nothing until the ad is dismissed; then SharePage
        // opens for result with code 101, that item's path and delete set.
        InterstitialAd ad = new InterstitialAd();
        c.adManager.interstitialAd = ad;
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity sc = shadowOf(c);
        assertNull(sc.getNextStartedActivity());
        ad.callback.onAdDismissedFullScreenContent();
        ShadowActivity.IntentForResult next = sc.getNextStartedActivityForResult();
        assertEquals(101, next.requestCode);
        assertEquals(SharePage.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(listed.get(1).getAbsolutePath(), next.intent.getStringExtra("share_path"));
        assertTrue(next.intent.getBooleanExtra("delete", false));

        c.findViewById(R.id.backButton).performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void sharePagePlaysAndDeletes() throws Exception {
        File f = file("a.mp4");
        // Opened without delete, the page plays the given path and hides the delete button.
        SharePage view = share(f, false);
        assertTrue(view.videoView.isPlaying());
        assertEquals(f.getPath(), shadowOf(view.videoView).getVideoPath());
        assertEquals(View.GONE, view.findViewById(R.id.delete).getVisibility());

        SharePage p = share(f, true);
        View del = p.findViewById(R.id.delete);
        assertEquals(View.VISIBLE, del.getVisibility());
        // Deleting removes the file, shows a toast, sets result 101 with delete true and finishes
        // the page.
        del.performClick();
        assertFalse(f.exists());
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(101, shadowOf(p).getResultCode());
        assertTrue(shadowOf(p).getResultIntent().getBooleanExtra("delete", false));
        assertTrue(p.isFinishing());

        // The file is already gone here; reset clears earlier toasts, and the click must neither
        // toast nor finish.
        SharePage gone = share(f, true);
        ShadowToast.reset();
        gone.findViewById(R.id.delete).performClick();
        assertFalse(gone.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void shareButtonsSendFileProviderUri() throws Exception {
        SharePage p = share(file("a.mp4"), false);
        // The expected URI is the app's FileProvider authority, the videos path and the file name,
        // which matches only because storage() reset the root.
        Uri uri = Uri.parse("content://com.alvoro.cropvideo.trimvideo.videocrop.editor.fileprovider/videos/a.mp4");
        p.findViewById(R.id.share).performClick();
        Intent send = chosen(p, null);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // ids, packages and toasts pair by index: a click without the app installed toasts and
        // starts nothing, and after the package is installed the send intent targets it.
        int[] ids = {R.id.facebook, R.id.twitter, R.id.whatsapp};
        String[] pkgs = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        String[] toasts = {"FaceBook App Not Installed", "Instagram App Not Installed", "WhatsApp Not Installed"};
        for (int i = 0; i < 3; i++) {
            p.findViewById(ids[i]).performClick();
            assertNull(shadowOf(p).getNextStartedActivity());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            PackageInfo info = new PackageInfo();
            info.packageName = pkgs[i];
            shadowOf(p.getPackageManager()).installPackage(info);
            p.findViewById(ids[i]).performClick();
            assertEquals(uri, chosen(p, pkgs[i]).getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    static Intent chosen(Activity a, String pkg) {
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        Intent send = c.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(pkg, send.getPackage());
        assertEquals("video/*", send.getType());
        return send;
    }

    @Test
    public void backClosesSharePage() throws Exception {
        SharePage p = share(file("a.mp4"), false);
        p.findViewById(R.id.backButton).performClick();
        assertTrue(p.isFinishing());

        // A fresh page with a held ad: a full back press finishes it while the ad shows, and
        // playback stops.
        p = share(file("a.mp4"), false);
        InterstitialAd ad = new InterstitialAd();
        p.appManager.interstitialAd = ad;
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(p.isFinishing());
        assertTrue(p.appManager.adShowing);
        assertFalse(p.videoView.isPlaying());
    }
}
