// Stand-in for the player library (not served here): a bitmap cue; position and size are fractions of the plane.
package s4;

import android.graphics.Bitmap;

public final class b_2 {
    public final Bitmap bitmap;
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public b_2(Bitmap bitmap, float x, float y, float width, float height) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
