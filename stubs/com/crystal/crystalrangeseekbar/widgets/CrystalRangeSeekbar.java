// Replacement for a range seek bar library: a bar with two draggable thumbs selecting [j, k] in [h, i].
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import rangebar.RangeChangeListener;

public class CrystalRangeSeekbar extends View {
    /** Range minimum, range maximum, selected start, selected end. */
    public float h, i, j, k;
    private RangeChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private boolean draggingStart;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public Number getSelectedMinValue() {
        return j;
    }

    public Number getSelectedMaxValue() {
        return k;
    }

    public void setOnRangeSeekbarChangeListener(RangeChangeListener l) {
        listener = l;
        report();
    }

    private void report() {
        if (listener != null) {
            listener.onRangeChanged(j, k);
        }
    }

    private float toX(float value) {
        float span = i - h;
        return radius + (span <= 0 ? 0 : (value - h) / span * (getWidth() - 2 * radius));
    }

    private float toValue(float x) {
        float width = getWidth() - 2 * radius;
        float v = h + (width <= 0 ? 0 : (x - radius) / width * (i - h));
        return Math.max(h, Math.min(i, v));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (3 * radius), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2F;
        float start = toX(j);
        float end = toX(k);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(isEnabled() ? 0xFF2196F3 : 0xFF9E9E9E);
        canvas.drawLine(start, y, end, y, paint);
        canvas.drawCircle(start, y, radius, paint);
        canvas.drawCircle(end, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearer thumb; when they meet, the start thumb is taken left of them.
                float ds = Math.abs(x - toX(j));
                float de = Math.abs(x - toX(k));
                draggingStart = ds < de || (ds == de && x < toX(j));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                break;
            default:
                return true;
        }
        float v = toValue(x);
        if (draggingStart) {
            j = Math.min(v, k);
        } else {
            k = Math.max(v, j);
        }
        invalidate();
        report();
        return true;
    }
}
