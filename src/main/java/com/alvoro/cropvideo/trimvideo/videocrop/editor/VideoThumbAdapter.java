package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class VideoThumbAdapter extends RecyclerView.Adapter {
    public ThumbCallback itemListener;
    public final Context context;
    public final ArrayList<String> videoPaths;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbHolder thumbHolder = (ThumbHolder) holder;
        int index = thumbHolder.getAdapterPosition();
        String path = videoPaths.get(index);
        ImageView thumbView = thumbHolder.thumbView;
        Glide.with(context).load(path).into(thumbView);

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
