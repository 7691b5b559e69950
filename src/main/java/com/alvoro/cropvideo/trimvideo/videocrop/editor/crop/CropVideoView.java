/*
 * Shows a video with a crop overlay on top and converts the overlay's rectangle into video pixel
 * coordinates. The constructor reads the guidelines, fixed-ratio and aspect-ratio attributes,
 * checks them and copies them into the inner CropView. onSizeChanged resizes the view to the
 * video's proportions, taking rotation into account, and gives the crop view a matching bounds
 * rect. getCropRect reads the shared Edge positions and scales them by videoWidth and videoHeight.
 * It mirrors or swaps axes for rotations of 90 and 270, so rotation and the video size must be set
 * before either method is used.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.R;
import com.google.android.exoplayer2.ui.PlayerView;

import ui.edge.Edge;

public class CropVideoView extends FrameLayout {
    public PlayerView playerView;
    public CropView cropView;
    /**
     * Defaults of 1:1 hold until the XML attributes or setAspectRatio change them.
     */
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    /**
     * In degrees; only 90 and 270 change the geometry, and any other value is treated as
     * unrotated.
     */
    public int rotation;
    public int videoWidth;
    public int videoHeight;

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CropVideoView, 0, 0);
        int guideline;
        boolean fixAspectRatio;
        try {
            guideline = styledAttrs.getInteger(R.styleable.CropVideoView_guidelines, 1);
            fixAspectRatio = styledAttrs.getBoolean(R.styleable.CropVideoView_fixAspectRatio, false);
            aspectRatioX = styledAttrs.getInteger(R.styleable.CropVideoView_aspectRatioX, 1);

            aspectRatioY = styledAttrs.getInteger(R.styleable.CropVideoView_aspectRatioY, 1);

        } finally {

            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            styledAttrs.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_crop, this, true);

        playerView = view.findViewById(R.id.playerView);

        cropView = view.findViewById(R.id.cropView);
        // Allowed guideline values are 0, 1 and 2; anything else, including a negative value from
        // XML, fails construction.
        if (guideline < 0 || guideline > 2) {
            throw new IllegalArgumentException("Guideline value must be set between 0 and 2. See documentation.");
        }
        cropView.guidelines = guideline;
        cropView.fixAspectRatio = fixAspectRatio;
        if (aspectRatioX <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        cropView.aspectRatioX = aspectRatioX;
        cropView.targetAspectRatio = (float) aspectRatioX / cropView.aspectRatioY;
        if (aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        cropView.aspectRatioY = aspectRatioY;
        // The ratio is computed once more after both sides are stored, so a 16 by 9 setting gives
        // 16 / 9 ≈ 1.78.
        cropView.targetAspectRatio = (float) aspectRatioX / aspectRatioY;

    }

    /**
     * Returns left and top as the crop origin in video pixels, while right and bottom end up
     * holding the crop's width and height, not its far edges.
     */
    public Rect getCropRect() {

        float topX = Edge.LEFT.position;
        float topY = Edge.TOP.position;
        float bottomX = Edge.RIGHT.position;
        float bottomY = Edge.BOTTOM.position;
        Rect output = new Rect();

        // Unrotated example: view 500 wide, video 1000 wide, left edge 100 and right edge 300 give
        // left 200 and right 600, so the width becomes 400.
        if (rotation == 90 || rotation == 270) {
            if (rotation == 90) {
                // For 90 degrees the view's vertical axis maps onto the video's horizontal axis in
                // reverse, so the bottom edge gives the left side, counted back from videoWidth.
                output.left = videoWidth - (int) ((bottomY * videoWidth) / getHeight());
                output.right = videoWidth - (int) ((topY * videoWidth) / getHeight());
                output.top = (int) ((topX * videoHeight) / getWidth());
                output.bottom = (int) ((bottomX * videoHeight) / getWidth());
            } else {
                output.left = (int) ((topY * videoWidth) / getHeight());
                output.right = (int) ((bottomY * videoWidth) / getHeight());
                output.top = videoHeight - (int) ((bottomX * videoHeight) / getWidth());
                output.bottom = videoHeight - (int) ((topX * videoHeight) / getWidth());

            }
            // Width and height are swapped for a rotated video
            int right = output.right;
            // The width comes from the top and bottom span because, for these rotations, the
            // view's horizontal edges were mapped onto the video's vertical axis.
            output.right = output.bottom - output.top;
            output.bottom = right - output.left;

        } else {
            output.left = (int) ((topX * videoWidth) / getWidth());
            output.right = (int) ((bottomX * videoWidth) / getWidth());
            output.top = (int) ((topY * videoHeight) / getHeight());
            output.bottom = (int) ((bottomY * videoHeight) / getHeight());
            output.right -= output.left;
            output.bottom -= output.top;

        }

        return output;

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching the player lets the view leave the window without keeping a reference to it.
        playerView.setPlayer(null);
    }

    public void setR(int rotationDegrees) {
        rotation = rotationDegrees;
        // The view itself is rotated by the same angle that getCropRect and onSizeChanged use for
        // their axis mapping.
        setRotation(rotation);
    }

    /**
     * Unlike the constructor, these values are passed on without a check for zero or negative
     * numbers.
     */
    public final void setAspectRatio(int widthRatio, int heightRatio) {
        aspectRatioX = widthRatio;
        aspectRatioY = heightRatio;
        cropView.setAspectRatioX(aspectRatioX);
        cropView.setAspectRatioY(aspectRatioY);
    }

    public void setFixedAspectRatio(boolean fixed) {
        cropView.setFixedAspectRatio(fixed);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // When rotated, the view's width and height stand for the video's other axes, so which
        // side is fitted is reversed from the unrotated case.
        if (rotation == 90 || rotation == 270) {
            if (videoWidth < videoHeight) {
                params.width = w;
                params.height = (int) ((videoWidth * 1.0f / videoHeight) * w);
            } else {
                params.width = (int) ((videoHeight * 1.0f / videoWidth) * h);
                params.height = h;
            }
        } else {
            if (videoWidth < videoHeight) {
                params.width = (int) ((videoWidth * 1.0f / videoHeight) * h);
                params.height = h;
            } else {
                params.width = w;
                // Unrotated example: a 1920 by 1080 video in a 1000-wide view gets height (1080 /
                // 1920) × 1000 = 562.
                params.height = (int) ((videoHeight * 1.0f / videoWidth) * w);
            }
        }
        setLayoutParams(params);
        Rect mBitmapRect = new Rect(0, 0, params.width, params.height);

        // The crop view's limits are set to the resized area, starting at the origin.
        cropView.setBitmapRect(mBitmapRect);
        CropView cropPath = cropView;
        // The crop window is rebuilt only if it was already set up, so an earlier window is
        // re-fitted to the new bounds.
        if (cropPath.initializedCropWindow) {
            cropPath.initCropWindow(cropPath.bitmapRect);
            cropPath.invalidate();
        }
    }
}
