// Stand-in for the player library (not served here): a bitmap cue; position and size are fractions of the plane.
package com.google.android.exoplayer2.text;

import android.graphics.Bitmap;

public final class Cue {
    public final Bitmap bitmap;
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public Cue(Bitmap bitmap, float x, float y, float width, float height) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
