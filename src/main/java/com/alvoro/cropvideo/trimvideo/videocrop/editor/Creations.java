/*
 * Builds a two-column grid of the MP4 videos kept in the app's folder under the shared Movies
 * directory. All the work happens in onCreate. It makes sure the folder exists and lists its files
 * through Mp4FileFilter. It reverses the order that listFiles returned, then hands the paths to a
 * VideoThumbAdapter whose item listener is a ProgressBridge bound to this activity. When nothing
 * matches, the empty-state view is shown and the grid is still attached with an empty list.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import videocrop.handlers.ClickActionListener;
import videocrop.handlers.Mp4FileFilter;
import videocrop.handlers.ProgressBridge;
import app.ads.AdManager;

public class Creations extends AppCompatActivity {

    /**
     * Absolute paths of the listed videos, in display order; the same list object is passed to the
     * adapter.
     */
    public final ArrayList<String> paths = new ArrayList<>();
    public WeakReference<Activity> activityRef;
    public VideoThumbAdapter adapter;
    public final AdManager adManager = MyApplication.getInstance().appManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creations);
        findViewById(R.id.backButton).setOnClickListener(new ClickActionListener(this,0));
        activityRef = new WeakReference<>(this);
        paths.clear();

        String destFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()+"/DKCropVideo";
        File file1 = new File(destFolder);
        // mkdirs returns false when the folder already exists, so a false here does not by itself
        // mean the folder is missing.
        boolean check = file1.mkdirs();
        System.out.println("created "+check);
        Mp4FileFilter mp4FileFilter = new Mp4FileFilter();
        File[] mp4Files = file1.listFiles(mp4FileFilter);
        // listFiles returns null when the folder cannot be read
        if (mp4Files == null) {
            mp4Files = new File[0];
        }

        int mp4FilesLength = mp4Files.length;
        if (mp4FilesLength == 0) {
            findViewById(R.id.no_creations).setVisibility(View.VISIBLE);
        }

        for (File mp4File : mp4Files) {
            paths.add(mp4File.getAbsolutePath());
        }
        // listFiles gives no ordering promise, so the grid order is just the reverse of whatever
        // the file system returned.
        Collections.reverse(paths);

        RecyclerView recycler = findViewById(R.id.creationsRecycler);
        Context context = getApplicationContext();
        adapter = new VideoThumbAdapter(context, paths);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setAdapter(adapter);
        // The listener is attached after setAdapter, so the adapter is already bound to the grid
        // when its item listener is filled in.
        adapter.itemListener = new ProgressBridge(this);


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
