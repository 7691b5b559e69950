/*
 * Tests the app's launch. The launcher entry must be StartScreen in a MyApplication process, and
 * it hands over to MainActivity after 2 s and finishes. The first test then builds the home screen
 * from that intent and prints its visible buttons. The splash's back key and the system's
 * close-dialogs broadcast are checked as well, with process exits caught by a temporary
 * SecurityManager.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app's start; also the README's start command, which prints the screen showing after the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void splashOpensHomeScreenAfterTwoSeconds() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Resolves the launcher activity from the manifest, the way the system does at start,
        // rather than naming it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity splash = controller.get();
        assertEquals(StartScreen.class, launcher);

        // The hand-off fires at 2000 ms: nothing has started after 1900 ms, and the home intent is
        // there 100 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StringBuilder shown = new StringBuilder("Showing " + home.getClass().getSimpleName() + ":");
        // Walks the whole tree from the decor view, so buttons in any nested layout are listed in
        // tree order.
        listButtons(home.getWindow().getDecorView(), shown);
        System.out.println(shown);
    }

    @Test
    public void backOnSplashSaysLoading() {
        StartScreen splash = Robolectric.buildActivity(StartScreen.class).setup().get();
        // Back on the splash shows Loading... and finishes it.
        splash.onBackPressed();
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeOrRecentAppsKeyOnSplashEndsTheApp() {
        StartScreen splash = Robolectric.buildActivity(StartScreen.class).setup().get();
        // Each exit is recorded with the reason last broadcast; checkPermission is overridden so
        // that everything else the test does stays allowed.
        List<String> exits = new ArrayList<>();
        String[] sent = new String[1];
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(sent[0] + " " + status);
                // Throwing stops the exit so the JVM keeps running; the exception surfaces from
                // the looper run below.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Only homekey and recentapps make the splash exit with status 0; assist is sent to
            // show that other reasons are ignored.
            for (String reason : new String[] {"homekey", "recentapps", "assist"}) {
                sent[0] = reason;
                splash.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
                try {
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (SecurityException exitStopped) {
                    // the exit the key asked for, stopped so that the tests go on
                }
            }
        } finally {
            // Restores the previous manager whether or not the loop threw.
            System.setSecurityManager(before);
        }
        assertEquals(Arrays.asList("homekey 0", "recentapps 0"), exits);
    }

    private static void listButtons(View view, StringBuilder out) {
        // Only visible buttons are listed; hidden buttons and other leaf views add nothing.
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            out.append(" [").append(((Button) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
