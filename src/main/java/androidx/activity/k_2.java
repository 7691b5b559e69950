package androidx.activity;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.StartScreen;

import videocrop.handlers.StartScreenNavigator;

/** Posted when the splash's delay is over: the ad step, then the home screen. */
public final class k_2 implements Runnable {
    public final int kind;
    public final StartScreen screen;

    @Override
    public final void run() {
        screen.appManager.showInterstitial(screen, new StartScreenNavigator(screen));
    }

    public k_2(int kindRef, StartScreen screenRef) {
        kind = kindRef;
        screen = screenRef;
    }
}
