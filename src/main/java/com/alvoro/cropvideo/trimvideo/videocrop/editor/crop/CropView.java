/*
 * Draws a dimmed surround, a border and optional thirds guidelines around a crop window held in
 * the Edge positions, and lets touches drag a corner, an edge or the whole window. setBitmapRect
 * sets the bounds and, the first time, initCropWindow centres the window; the ratio setters
 * re-centre it once it exists. onTouchEvent picks the handle at ACTION_DOWN, then routes each
 * ACTION_MOVE to move or drag, which correct the edges against bitmapRect. Because the positions
 * are static members of Edge, every CropView in the process shares one window.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ui.edge.Edge;

/**
 * The crop window drawn over the player. The window itself lives in the four Edge positions, in
 * this view's pixels; it always stays inside bitmapRect.
 */
public class CropView extends View {
    // 0 never, 1 while touching, 2 always
    public int guidelines = 1;
    /**
     * When true, drag keeps width / height at targetAspectRatio and initCropWindow fits the
     * largest such window.
     */
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    /**
     * Kept equal to aspectRatioX / aspectRatioY by the two setters; writing those fields directly
     * leaves it unchanged.
     */
    public float targetAspectRatio = 1f;
    /**
     * Set by initCropWindow; until then onDraw draws nothing, touches are refused and the ratio
     * setters do not re-centre.
     */
    public boolean initializedCropWindow;
    public Rect bitmapRect;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint guidePaint = new Paint();
    private final float touchRadius;
    private final float snapRadius;

    // Pressed handle: a corner has both edges, an edge one, moving the whole window neither.
    private Edge vEdge;
    private Edge hEdge;
    private boolean moving;
    // Handle position minus the finger at ACTION_DOWN, so the handle does not jump to the finger.
    private float offX;
    private float offY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 24 dp and 6 dp converted to pixels: at density 2, touchRadius is 48 px and snapRadius 12
        // px.
        touchRadius = 24 * density;
        snapRadius = 6 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setColor(0x88FFFFFF);
        guidePaint.setStrokeWidth(density);
    }

    /** Centres the window in rect: the largest one at the ratio when fixed, else 10% in from each side. */
    public void initCropWindow(Rect rect) {
        // A null rect leaves the window uninitialised, so a later setBitmapRect with a real rect
        // still places it.
        if (rect == null) {
            return;
        }
        float w = rect.width();
        float h = rect.height();
        // Example: a 1000x500 rect at ratio 1 has w / h = 2 > 1, so w becomes 500 and the window
        // is 500x500; unfixed it would be 800x400, both centred in the rect.
        if (fixAspectRatio) {
            if (w / h > targetAspectRatio) {
                w = h * targetAspectRatio;
            } else {
                h = w / targetAspectRatio;
            }
        } else {
            w *= 0.8f;
            h *= 0.8f;
        }
        Edge.LEFT.position = rect.exactCenterX() - w / 2;
        Edge.RIGHT.position = rect.exactCenterX() + w / 2;
        Edge.TOP.position = rect.exactCenterY() - h / 2;
        Edge.BOTTOM.position = rect.exactCenterY() + h / 2;
        initializedCropWindow = true;
    }

    public void setAspectRatioX(int x) {
        aspectRatioX = x;
        // Example: X set to 16 with Y at 9 gives 16 / 9 ≈ 1.78; reinit then re-centres, dropping
        // wherever the user had put the window.
        targetAspectRatio = (float) aspectRatioX / aspectRatioY;
        reinit();
    }

    public void setAspectRatioY(int y) {
        aspectRatioY = y;
        targetAspectRatio = (float) aspectRatioX / aspectRatioY;
        reinit();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixAspectRatio = fixed;
        reinit();
    }

    /**
     * Only the first call places the window; later calls change the bounds that move and drag
     * correct against, but keep the current window.
     */
    public void setBitmapRect(Rect rect) {
        bitmapRect = rect;
        if (!initializedCropWindow) {
            initCropWindow(rect);
            invalidate();
        }
    }

    private void reinit() {
        if (initializedCropWindow) {
            initCropWindow(bitmapRect);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmapRect == null || !initializedCropWindow) {
            return;
        }
        float l = Edge.LEFT.position;
        float t = Edge.TOP.position;
        float r = Edge.RIGHT.position;
        float b = Edge.BOTTOM.position;
        int w = getWidth();
        int h = getHeight();
        // The four dim bands do not overlap: top and bottom span the full width, left and right
        // only the rows between t and b.
        canvas.drawRect(0, 0, w, t, dimPaint);
        canvas.drawRect(0, b, w, h, dimPaint);
        canvas.drawRect(0, t, l, b, dimPaint);
        canvas.drawRect(r, t, w, b, dimPaint);
        boolean pressed = vEdge != null || hEdge != null || moving;
        if (guidelines == 2 || (guidelines == 1 && pressed)) {
            // i = 1 and 2 give the two thirds lines in each direction: for l = 0 and r = 300 the
            // verticals are at 100 and 200.
            for (int i = 1; i < 3; i++) {
                float x = l + (r - l) * i / 3;
                float y = t + (b - t) * i / 3;
                canvas.drawLine(x, t, x, b, guidePaint);
                canvas.drawLine(l, y, r, y, guidePaint);
            }
        }
        // Drawn last so the border sits over the guidelines.
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here, or on an unclaimed ACTION_DOWN, means the view receives no further
        // events of that gesture.
        if (bitmapRect == null || !initializedCropWindow || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The bands reach touchRadius past the window, so an edge can be grabbed just
                // outside it; an edge is chosen only when the finger is also inside the other
                // axis's band, so a point far beside the window grabs nothing.
                boolean inX = x > Edge.LEFT.position - touchRadius && x < Edge.RIGHT.position + touchRadius;
                boolean inY = y > Edge.TOP.position - touchRadius && y < Edge.BOTTOM.position + touchRadius;
                vEdge = inY ? nearer(x, Edge.LEFT, Edge.RIGHT) : null;
                hEdge = inX ? nearer(y, Edge.TOP, Edge.BOTTOM) : null;
                // The whole window moves only when the finger is strictly inside and no edge is
                // within reach; in a window narrower than two touch radii every inside point is
                // near an edge, so it is always resized rather than moved.
                moving = vEdge == null && hEdge == null
                        && x > Edge.LEFT.position && x < Edge.RIGHT.position
                        && y > Edge.TOP.position && y < Edge.BOTTOM.position;
                if (!moving && vEdge == null && hEdge == null) {
                    return false;
                }
                // Offsets for a move are taken from LEFT and TOP. Example: LEFT at 100 and the
                // finger at 130 give offX = -30; a move to 150 targets 120, so move gets dx = 20.
                offX = (vEdge != null ? vEdge : Edge.LEFT).position - x;
                offY = (hEdge != null ? hEdge : Edge.TOP).position - y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    move(x + offX - Edge.LEFT.position, y + offY - Edge.TOP.position);
                } else if (vEdge != null || hEdge != null) {
                    drag(x + offX, y + offY);
                } else {
                    return false;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether this gesture was handled here; the redraw hides the guidelines
                // in mode 1.
                boolean wasPressed = moving || vEdge != null || hEdge != null;
                vEdge = null;
                hEdge = null;
                moving = false;
                invalidate();
                return wasPressed;
            default:
                return false;
        }
    }

    // The edge of the pair within touchRadius of p, the closer one if both; null if neither.
    private Edge nearer(float p, Edge lo, Edge hi) {
        // Ties go to lo. With touchRadius 48, lo at 100 and hi at 300, p = 110 returns lo and p =
        // 200 returns null.
        float dLo = Math.abs(p - lo.position);
        float dHi = Math.abs(p - hi.position);
        if (Math.min(dLo, dHi) > touchRadius) {
            return null;
        }
        return dLo <= dHi ? lo : hi;
    }

    /**
     * All four edges shift by the same delta, so the size is kept. If an edge ends near the bounds
     * it is snapped and its opposite shifted by what snapToBounds returns, so the pair moves as
     * one; left and top are checked before right and bottom.
     */
    private void move(float dx, float dy) {
        Rect b = bitmapRect;
        Edge.LEFT.shift(dx);
        Edge.RIGHT.shift(dx);
        Edge.TOP.shift(dy);
        Edge.BOTTOM.shift(dy);
        if (Edge.LEFT.isNear(b, snapRadius)) {
            Edge.RIGHT.shift(Edge.LEFT.snapToBounds(b));
        } else if (Edge.RIGHT.isNear(b, snapRadius)) {
            Edge.LEFT.shift(Edge.RIGHT.snapToBounds(b));
        }
        if (Edge.TOP.isNear(b, snapRadius)) {
            Edge.BOTTOM.shift(Edge.TOP.snapToBounds(b));
        } else if (Edge.BOTTOM.isNear(b, snapRadius)) {
            Edge.TOP.shift(Edge.BOTTOM.snapToBounds(b));
        }
    }

    // x, y: where the pressed handle should go.
    private void drag(float x, float y) {
        Rect b = bitmapRect;
        // Free ratio: each pressed edge goes to the target on its own, with ratio 1f passed to
        // clampTo.
        if (!fixAspectRatio) {
            if (vEdge != null) {
                vEdge.clampTo(x, y, snapRadius, 1f, b);
            }
            if (hEdge != null) {
                hEdge.clampTo(x, y, snapRadius, 1f, b);
            }
            return;
        }
        float aspect = targetAspectRatio;
        if (vEdge != null && hEdge != null) {
            // Corner: the edge asking for the larger window leads, the other follows the ratio.
            float w = Math.abs(x - (vEdge == Edge.LEFT ? Edge.RIGHT : Edge.LEFT).position);
            float h = Math.abs(y - (hEdge == Edge.TOP ? Edge.BOTTOM : Edge.TOP).position);
            Edge lead = w >= h * aspect ? vEdge : hEdge;
            Edge follow = lead == vEdge ? hEdge : vEdge;
            lead.clampTo(x, y, snapRadius, aspect, b);
            follow.resize(aspect);
            // If the follower reaches the bounds it is snapped back and the leader resized from
            // it, so the ratio still holds at the limit.
            if (follow.isNear(b, 0)) {
                follow.snapToBounds(b);
                lead.resize(aspect);
            }
            return;
        }
        Edge edge = vEdge != null ? vEdge : hEdge;
        edge.clampTo(x, y, snapRadius, aspect, b);
        // One edge: grow or shrink the adjacent pair about its centre, pushed back inside the
        // bounds; if it cannot fit, it fills them and the dragged edge gives way.
        boolean vertical = vEdge != null;
        Edge lo = vertical ? Edge.TOP : Edge.LEFT;
        Edge hi = vertical ? Edge.BOTTOM : Edge.RIGHT;
        // Example: a vertical edge giving width 400 at aspect 2 needs height 200; from a height of
        // 150, grow is 25, so TOP moves up 25 and BOTTOM down 25.
        float length = vertical
                ? (Edge.RIGHT.position - Edge.LEFT.position) / aspect
                : (Edge.BOTTOM.position - Edge.TOP.position) * aspect;
        float grow = (length - (hi.position - lo.position)) / 2;
        lo.shift(-grow);
        hi.shift(grow);
        // Each side is pushed back by shifting its partner with the snap's amount; lo is checked
        // again last because if it is still out, the pair is longer than the bounds.
        if (lo.isNear(b, 0)) {
            hi.shift(lo.snapToBounds(b));
        }
        if (hi.isNear(b, 0)) {
            lo.shift(hi.snapToBounds(b));
        }
        if (lo.isNear(b, 0)) {
            lo.snapToBounds(b);
            edge.resize(aspect);
        }
    }
}
