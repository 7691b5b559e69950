package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bitmap.CenterCropTransform;
import bitmap.CenterInsideTransform;
import bitmap.Downsample;
import bitmap.FitCenterTransform;

import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;

import java.util.ArrayList;

import request.BaseOptions;

import target.BitmapImageTarget;
import target.DrawableImageTarget;
import target.ImageTarget;

import util.Checks;

public final class VideoThumbAdapter extends RecyclerView.Adapter {
    public ThumbCallback itemListener;
    public final Context context;
    public final ArrayList<String> videoPaths;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbHolder thumbHolder = (ThumbHolder) holder;
        l_2 requestManager = com.bumptech.glide.b_2.e(context);
        int index = thumbHolder.getAdapterPosition();
        String path = videoPaths.get(index);
        k_2 request = (k_2) new k_2<>(requestManager.g, requestManager, Drawable.class, requestManager.h).x(path).z().h();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        ImageView thumbView = thumbHolder.thumbView;
        Checks.requireNonNull(thumbView);
        BaseOptions options;
        // Pick a transformation matching the view's scale type unless one is already set
        if (!BaseOptions.isSet(request.flags, 2048) && request.transformAllowed && thumbView.getScaleType() != null) {
            switch (thumbView.getScaleType()) {
                case CENTER_CROP:
                    options = request.clone().transform(Downsample.CENTER_OUTSIDE, new CenterCropTransform());
                    break;
                case CENTER_INSIDE:
                case FIT_XY:
                    options = request.clone().transform(Downsample.CENTER_INSIDE, new CenterInsideTransform());
                    options.scaleOnly = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = request.clone().transform(Downsample.FIT_CENTER, new FitCenterTransform());
                    options.scaleOnly = true;
                    break;
                default:
                    options = request;
                    break;
            }
        } else {
            options = request;
        }
        Class<?> transcodeClass = request.I;
        ImageTarget target;
        if (Bitmap.class.equals(transcodeClass)) {
            target = new BitmapImageTarget(thumbView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new DrawableImageTarget(thumbView);
        }
        request.w(target, options);

        thumbView.setOnClickListener(new ThumbClickListener(this, thumbHolder));
    }

    public VideoThumbAdapter(Context context, ArrayList<String> videoPaths) {
        this.context = context;
        this.videoPaths = videoPaths;
    }

    @Override
    public final int getItemCount() {
        return videoPaths.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new ThumbHolder(view);
    }

    public static final class ThumbHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;

        public ThumbHolder(View view) {
            super(view);
            this.thumbView = view.findViewById(R.id.videoThumb);
        }
    }

    public interface ThumbCallback {
    }
}
