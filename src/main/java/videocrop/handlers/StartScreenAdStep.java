/*
 * Runnable that asks the splash's appManager to run the interstitial step, with a
 * StartScreenNavigator on the same screen as the callback for afterwards.
 */
package videocrop.handlers;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.StartScreen;

/** Posted when the splash's delay is over: the ad step, then the home screen. */
public final class StartScreenAdStep implements Runnable {
    public final StartScreen screen;

    @Override
    public final void run() {
        screen.appManager.showInterstitial(screen, new StartScreenNavigator(screen));
    }

    public StartScreenAdStep(StartScreen screenRef) {
        screen = screenRef;
    }
}
