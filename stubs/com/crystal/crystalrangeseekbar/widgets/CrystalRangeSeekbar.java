// Replacement for a range seek bar library: a bar with two draggable thumbs selecting a part of [minValue, maxValue].
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import rangebar.RangeChangeListener;

public class CrystalRangeSeekbar extends View {
    public float minValue, maxValue, selectedMinValue, selectedMaxValue;
    private RangeChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private boolean draggingStart;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    /**
     * Reads no XML attributes here, unlike the library, which takes its range, steps and colours
     * from attributes such as min_value and bar_color.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public Number getSelectedMinValue() {
        return selectedMinValue;
    }

    public Number getSelectedMaxValue() {
        return selectedMaxValue;
    }

    public void setOnRangeSeekbarChangeListener(RangeChangeListener l) {
        listener = l;
        report();
    }

    private void report() {
        if (listener != null) {
            listener.onRangeChanged(selectedMinValue, selectedMaxValue);
        }
    }

    private float toX(float value) {
        float span = maxValue - minValue;
        return radius + (span <= 0 ? 0 : (value - minValue) / span * (getWidth() - 2 * radius));
    }

    private float toValue(float x) {
        float width = getWidth() - 2 * radius;
        float v = minValue + (width <= 0 ? 0 : (x - radius) / width * (maxValue - minValue));
        return Math.max(minValue, Math.min(maxValue, v));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize((int) (3 * radius), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2F;
        float start = toX(selectedMinValue);
        float end = toX(selectedMaxValue);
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
                float ds = Math.abs(x - toX(selectedMinValue));
                float de = Math.abs(x - toX(selectedMaxValue));
                draggingStart = ds < de || (ds == de && x < toX(selectedMinValue));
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
            selectedMinValue = Math.min(v, selectedMaxValue);
        } else {
            selectedMaxValue = Math.max(v, selectedMinValue);
        }
        invalidate();
        report();
        return true;
    }
}
