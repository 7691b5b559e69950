/*
 * Screen for trimming one video, whose path arrives as the "videoPath" intent extra. onCreate
 * loads a banner only when the network is available, starts playback and disables the range seek
 * bar before attaching the prepared listener. Clicks on the play view toggle playback and its
 * icon. The save view turns the selected range into milliseconds and builds a timestamped output
 * path in a folder under the public Movies directory. It then starts VideoKit with completion,
 * failure and progress listeners. onDestroy releases the banner view.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;


import app.ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.RangeListener;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import java.io.File;

import util.NetworkUtils;

import video.VideoKit;

import videocrop.handlers.CommandFailureListener;
import videocrop.handlers.TrimCloseListener;
import videocrop.handlers.TrimCompletionListener;
import videocrop.handlers.TrimPreparedListener;
import videocrop.handlers.TrimProgressListener;

public class TrimVideo extends AppCompatActivity {
    public VideoView videoView;
    public TextView progressValueText, playButton, startText, durationText, endText;
    public String videoPath, outputPath;
    public CrystalRangeSeekbar rangeSeekBar;
    public int durationSeconds, currentRange;
    public RangeListener rangeListener;
    public FrameLayout adContainer;
    /**
     * The ad manager is shared through the application object, so state such as adShowing is seen
     * by other screens too.
     */
    public final AdManager adManager = MyApplication.getInstance().appManager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.trim_video);
        // Reset on every creation so a flag left set by an earlier screen does not carry over.
        adManager.adShowing = false;

        findViewById(R.id.backButton).setOnClickListener(new TrimCloseListener(this));
        adContainer = findViewById(R.id.frameLayout);
        // With no network the ad container is hidden, so the layout does not keep empty space for
        // a banner.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            adManager.loadBanner(getApplicationContext(), adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
        videoPath = getIntent().getStringExtra("videoPath");
        startText = findViewById(R.id.start);
        durationText = findViewById(R.id.duration);
        endText = findViewById(R.id.end);
        videoView = findViewById(R.id.videoView);
        rangeSeekBar = findViewById(R.id.rangeSeekBar);
        progressValueText = findViewById(R.id.progressValue);
        playButton = findViewById(R.id.play);
        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
        videoView.start();
        // The range bar stays unusable until the prepared listener attached below has run.
        rangeSeekBar.setEnabled(false);
        videoView.setOnPreparedListener(new TrimPreparedListener(this));
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId != R.id.play) {
            if (viewId == R.id.save) {
                // When currentRange still equals durationSeconds the user is asked to pick a
                // range, and nothing is paused or written.
                if (durationSeconds == currentRange) {
                    Toast.makeText(this, "Select Video Range", Toast.LENGTH_SHORT).show();
                    return;
                }
                videoView.pause();
                RelativeLayout loadingRelative = findViewById(R.id.loadingRelative);
                loadingRelative.setVisibility(View.VISIBLE);
                // Seek bar values are whole seconds, so a selection from 3 to 10 gives start 3000
                // and end 10000 ms.
                int start = rangeSeekBar.getSelectedMinValue().intValue() * 1000;
                int end = rangeSeekBar.getSelectedMaxValue().intValue() * 1000;
                // mkdirs also returns false when the folder already exists, so a false result here
                // does not stop the save.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/DKCropVideo/");
                boolean wasSuccessful = file.mkdirs();

                System.out.println(wasSuccessful);
                // The output keeps the source extension: "/x/clip.mp4" gives "mp4". A path with no
                // dot gives lastIndexOf -1, so the whole path is used.
                String extension = videoPath.substring(videoPath.lastIndexOf(".") + 1);
                String s = "/trim_video_" + System.currentTimeMillis() + "." + extension;
                File newFile = new File(file, s);
                // The millisecond timestamp makes clashes unlikely, but any file already at that
                // name is removed before writing.
                if (newFile.exists()) {
                    boolean wasDeleteSuccessful = newFile.delete();

                    System.out.println(" " + wasDeleteSuccessful);
                }

                // Stored in a field before execute starts, where the listeners holding this
                // activity can reach it.
                outputPath = newFile.getAbsolutePath();
                VideoKit.execute(new String[]{}, new TrimCompletionListener(this), new CommandFailureListener(1), new TrimProgressListener(this));
            }
        } else if (videoView.isPlaying()) {
            videoView.pause();
            Drawable drawable = getResources().getDrawable(R.drawable.ic_play);
            // setCompoundDrawables draws with the bounds it is given, so they are set to the
            // intrinsic size first; without them the icon would not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            playButton.setText(getString(R.string.play));
            playButton.setCompoundDrawables(null, drawable, null, null);
        } else {
            videoView.start();
            Drawable drawable = getResources().getDrawable(R.drawable.ic_pause);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            playButton.setText(getString(R.string.pause));
            playButton.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @SuppressLint("DefaultLocale")
    public final String formatTime(int seconds) {
        // Splits a count of seconds into hours, minutes and seconds: 3725 gives 1 hour, remainder
        // 125, so 2 minutes and 5 seconds.
        int hours = seconds / 3600;
        int remainder = seconds % 3600;
        int mins = remainder / 60;
        int secs = remainder % 60;

        return String
                .format("", hours) + ":" +
                String.format("", mins) + ":" +
                String.format("", secs);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground and resumes only through the
        // play button.
        videoView.pause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The container is emptied and the banner destroyed so the ad view does not outlive this
        // activity.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (adManager != null && adManager.adView != null)
            adManager.adView.destroy();
    }
}
