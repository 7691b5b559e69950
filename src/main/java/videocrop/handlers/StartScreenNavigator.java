/*
 * When proceed is called, opens MainActivity and finishes the start screen, so pressing back from
 * MainActivity does not return to it.
 */
package videocrop.handlers;

import android.content.Intent;

import ads.AdCallback;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.MainActivity;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.StartScreen;

public final class StartScreenNavigator implements AdCallback {
    public final StartScreen startScreen;

    @Override
    public final void proceed() {
        StartScreen screen = startScreen;
        Intent intent = new Intent(screen.getApplicationContext(), MainActivity.class);
        screen.startActivity(intent);
        screen.finish();
    }

    public StartScreenNavigator(StartScreen screen) {
        startScreen = screen;
    }
}
