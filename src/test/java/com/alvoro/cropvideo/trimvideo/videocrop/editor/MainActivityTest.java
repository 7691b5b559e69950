/*
 * Exercises the home screen under Robolectric: the three editor buttons that pick a video and open
 * an editor with its file path, the read-video permission flow with its explaining dialog, sharing
 * and rating, and the side drawer. home builds the activity with or without the permission already
 * granted. tap clicks a button and waits out its animation. answer completes the system permission
 * request the activity sent, granting the permission first when asked to. Started intents and
 * toasts are read back from Robolectric's shadows, and each read consumes one queued intent.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The one permission the home screen requests before its pick and creations actions.
     */
    private static final String PERM = Manifest.permission.READ_MEDIA_VIDEO;

    private static MainActivity home(boolean granted) {
        // Granting before the build means no permission request is queued, so the first intent
        // started is the action's own.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a home button and lets its bounce animation (300 ms) play out; the action runs at its end. */
    private static void tap(MainActivity act, int id) {
        act.findViewById(id).performClick();
        // 400 ms covers the 300 ms animation with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Answers the pending system permission request as the permission controller would. */
    private static void answer(MainActivity act, int result) {
        // A permission request goes out as an intent started for a result with the
        // ACTION_REQUEST_PERMISSIONS action.
        Intent ask = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // The result carries the requested names under this key, along with a matching array of
        // grant results, which Activity turns into its permission result callback.
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        assertArrayEquals(new String[] {PERM}, ask.getStringArrayExtra(names));
        // Granting on the application as well keeps later permission checks in line with the
        // result reported below.
        if (result == PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERM);
        shadowOf(act).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(names, new String[] {PERM})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result}));
        // Delivers the result and runs whatever the activity does in response.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editorsPickVideoThenOpenWithItsPath() {
        MainActivity act = home(true);
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.DISPLAY_NAME, "clip.mp4");
        // Inserts a row into Robolectric's media store so there is a real _data path for the
        // editors' videoPath to be compared against.
        Uri uri = act.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        Cursor row = act.getContentResolver().query(uri, new String[] {"_data"}, null, null, null);
        assertTrue(row.moveToFirst());
        String path = row.getString(0);
        row.close();
        assertTrue(path, path.endsWith(".mp4"));
        int[] ids = {R.id.crop, R.id.trim, R.id.cropTrim};
        Class<?>[] screens = {CropVideo.class, TrimVideo.class, CropAndTrimVideo.class};
        for (int k = 0; k < 3; k++) {
            // Each editor button sends ACTION_PICK on the video collection with request 101, and
            // the picked URI is returned as an OK result.
            tap(act, ids[k]);
            ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
            assertEquals(101, pick.requestCode);
            shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
            shadowOf(Looper.getMainLooper()).idle();
            // Started intents come back newest first: first the editor, then the pick intent,
            // which was recorded as started too.
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(pick.intent, shadowOf(act).getNextStartedActivity());
            assertEquals(screens[k].getName(), next.getComponent().getClassName());
            // The editor receives the file path resolved from the URI, not the URI itself.
            assertEquals(path, next.getStringExtra("videoPath"));
        }
        // no URI; a document without the "_data" column; a provider that gives no cursor
        Uri doc = Uri.parse("content://documents/document/1");
        MatrixCursor noPath = new MatrixCursor(new String[] {MediaStore.Video.Media.DISPLAY_NAME});
        noPath.addRow(new Object[] {"clip.mp4"});
        // The wrapped MatrixCursor has only DISPLAY_NAME, so a lookup of _data gets -1 from
        // getColumnIndex.
        shadowOf(act.getContentResolver()).setCursor(doc, new BaseCursor() {
            @Override public int getColumnIndex(String name) { return noPath.getColumnIndex(name); }
            @Override public boolean moveToFirst() { return noPath.moveToFirst(); }
            @Override public String getString(int column) { return noPath.getString(column); }
            @Override public void close() { noPath.close(); }
        });
        for (Uri picked : new Uri[] {null, doc, Uri.parse("content://none/1")}) {
            // Reset so that each case must raise its own toast.
            ShadowToast.reset();
            tap(act, R.id.trim);
            Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
            shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            shadowOf(Looper.getMainLooper()).idle();
            // Each bad pick shows Video Error and starts nothing but the pick itself, which is the
            // only intent left in the queue.
            assertEquals("Video Error", ShadowToast.getTextOfLatestToast());
            assertEquals(pick, shadowOf(act).getNextStartedActivity());
            assertNull(shadowOf(act).getNextStartedActivity());
        }
    }

    @Test
    public void withoutPermissionAsksAndExplainsWhenDenied() {
        MainActivity act = home(false);
        // Without the permission, the tap sends the system request instead of the picker; a denial
        // brings up the dialog.
        tap(act, R.id.crop);
        answer(act, PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog only dismisses it: no new request and no picker are started.
        assertNull(shadowOf(act).getNextStartedActivityForResult());

        // after a denial Android has the app explain first: the dialog shows without a system request
        shadowOf(act.getPackageManager()).setShouldShowRequestPermissionRationale(PERM, true);
        tap(act, R.id.creations);
        // A fresh dialog instance is showing, not the dismissed one, and dialog now refers to it.
        assertNotSame(dialog, dialog = ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        // Allow dismisses the dialog and only then sends the system request; once granted, the
        // creations action carries on and opens Creations.
        dialog.findViewById(R.id.allow).performClick();
        assertFalse(dialog.isShowing());
        answer(act, PERMISSION_GRANTED);
        assertEquals(Creations.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareThenRateInStoreAppOrWebPage() {
        // Share needs no permission: a chooser wraps a plain-text ACTION_SEND.
        MainActivity act = home(false);
        tap(act, R.id.share);
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(act.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Crop and trim your videos with this app: search for it in your app store.",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // Rating targets the app's own package id, first as a market: link, which starts without
        // any check here.
        String id = "details?id=" + act.getPackageName();
        tap(act, R.id.rate);
        Intent view = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("market://" + id), view.getData());

        Uri web = Uri.parse("https://play.google.com/store/apps/" + id);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // With a browser registered for the web page, and checkActivities making intents that
        // nothing resolves fail, the market link has no handler and the rate action falls back to
        // the Play web page.
        shadowOf(act.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(act, R.id.rate);
        assertEquals(web, shadowOf(act).getNextStartedActivity().getData());
    }

    @Test
    public void drawerOpensAndItsItemClosesItAndActs() {
        MainActivity act = home(true);
        DrawerLayout drawer = act.findViewById(R.id.drawer_layout);
        // The drawer button opens the left drawer; choosing Share from its menu closes it.
        act.findViewById(R.id.drawer).performClick();
        pumpUntil(drawer, true);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        NavigationView nav = act.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().performIdentifierAction(R.id.share, 0));
        pumpUntil(drawer, false);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        // The share chooser is started only after a further delay, so the looper must advance
        // before it appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** DrawerLayout slides only in computeScroll(), which Robolectric never calls: pump frames by hand. */
    private static void pumpUntil(DrawerLayout drawer, boolean open) {
        // At most 60 frames of 16 ms, about one second of sliding, stopping as soon as the drawer
        // reaches the wanted state.
        for (int i = 0; i < 60 && drawer.isDrawerOpen(Gravity.LEFT) != open; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }
}
