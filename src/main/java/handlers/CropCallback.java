/*
 * AdCallback that starts CropVideo from MainActivity, carrying the stored path in the videoPath
 * extra, once proceed is called; the path is passed unchanged, including null.
 */
package handlers;

import android.content.Intent;

import ads.AdCallback;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropVideo;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.MainActivity;

/** Runs after the home screen's ad step and opens CropVideo with the picked video. */
public final class CropCallback implements AdCallback {
    public final MainActivity main;
    public final String path;

    @Override
    public final void proceed() {
        Intent intent = new Intent(main, CropVideo.class);
        intent.putExtra("videoPath", path);
        main.startActivity(intent);
    }

    public CropCallback(MainActivity mainRef, String pathRef) {
        main = mainRef;
        path = pathRef;
    }
}
