/* Stand-in for a media player library (not served here): the video view; it draws nothing. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import playback.SimplePlayer;

public class PlayerView extends FrameLayout {

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; ExoPlayer's PlayerView attaches and renders it.
     */
    public void setPlayer(SimplePlayer player) {
    }
}
