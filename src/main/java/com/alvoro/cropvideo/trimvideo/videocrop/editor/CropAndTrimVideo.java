/*
 * Lets the user preview a video, pick a crop shape and a trim range, and then start a VideoKit
 * command to produce the result. onCreate wires the views, shows a banner only when the network is
 * up, and starts playback through PlayerController. It also reads one bitmap from the file so the
 * crop view knows the frame size. Player callbacks set up the range seekbar in whole seconds, and
 * onClick toggles the panels, changes the aspect ratio or launches saving. Saving either crops the
 * whole clip or first trims to a temporary file. The public fields (durationSeconds, totalSeconds,
 * outputPath, trimOutputPath, views) are shared with the handler objects built here.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.crop.CropVideoView;
import com.alvoro.cropvideo.trimvideo.videocrop.editor.crop.CropView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import video.VideoKit;

import util.NetworkUtils;
import videocrop.handlers.CloseOnClickListener;
import videocrop.handlers.CommandFailureListener;
import videocrop.handlers.CommandStartListener;
import videocrop.handlers.CropAspectTimer;
import videocrop.handlers.CropPreviewTicker;
import videocrop.handlers.CropProgressListener;
import videocrop.handlers.CropSizeConfirmListener;
import videocrop.handlers.RangeAdListener;
import ui.edge.PlayerController;
import app.ads.AdManager;

public class CropAndTrimVideo extends AppCompatActivity implements PlayerController.PlaybackListener,View.OnClickListener {

    /**
     * Source file path taken from the launching intent's "videoPath" extra; its text after the
     * last dot becomes the output extension.
     */
    public String videoPath;
    /**
     * Clip length in whole seconds, set by onDurationChanged and compared with totalSeconds when
     * saving.
     */
    public long durationSeconds;
    public TextView startTime,duration,endTime,progressText,progressValue;
    public CrystalRangeSeekbar rangeSeekBar;
    public PlayerController player;
    public int videoWidth,videoHeight;
    public LinearLayout trimLayout;
    public CardView aspectRatiosCard;
    public CropVideoView cropView;
    public String outputPath,trimOutputPath;
    public CropPreviewTicker previewTicker;
    /**
     * Only read in the shown code: compared with durationSeconds on save and passed to
     * CropProgressListener.
     */
    public int totalSeconds;
    public FrameLayout frameLayout;
    public final AdManager adManager = MyApplication.getInstance().appManager;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_and_trim);
        // Resets the shared ad flag each time this screen is created.
        adManager.adShowing = false;
        findViewById(R.id.backButton).setOnClickListener(new CloseOnClickListener(this));
        frameLayout = findViewById(R.id.frameLayout);
        // The banner is requested only with a network connection; otherwise its container is
        // hidden so it takes no space.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            adManager.loadBanner(getApplicationContext(), frameLayout);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        startTime=findViewById(R.id.startTime);
        duration=findViewById(R.id.duration);
        endTime=findViewById(R.id.endTime);
        progressText=findViewById(R.id.progressText);
        rangeSeekBar=findViewById(R.id.rangeSeekBar);
        trimLayout=findViewById(R.id.trimLinear);
        aspectRatiosCard=findViewById(R.id.aspectRatios);
        cropView=findViewById(R.id.cropVideoView);
        progressValue=findViewById(R.id.progressValue);

        videoPath=getIntent().getStringExtra("videoPath");
        player=new PlayerController(this);
        cropView.playerView.setPlayer(player.player);
        cropView.cropView.setVisibility(View.VISIBLE);
        CropView overlay = cropView.cropView;
        // If the overlay already built a crop window, it is rebuilt from its current bitmap
        // rectangle and redrawn so it shows right away.
        if (overlay.initializedCropWindow) {
            overlay.initCropWindow(overlay.bitmapRect);
            overlay.invalidate();
        }
        player.prepareSource(this,videoPath);
        // The listener is set after prepareSource; duration and position callbacks land in this
        // activity from then on.
        player.listener = this;
        player.setPlayWhenReady(true);

        try {
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // An embedded picture is preferred; only when there is none is a decoded frame
                // used. If both fail, videoWidth and videoHeight keep their default of 0.
                byte[] array = retriever.getEmbeddedPicture();
                if (array != null) {
                    bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
                } else {
                    bitmap = retriever.getFrameAtTime();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                // Released in finally so the native retriever is freed even when setDataSource
                // throws.
                retriever.release();
            }
            if (bitmap != null) {
                videoHeight = bitmap.getHeight();
                videoWidth = bitmap.getWidth();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        // The crop view is given the bitmap size with no rotation before the aspect ratio is set,
        // so the first 1:1 window is computed against these dimensions.
        cropView.videoWidth = videoWidth;
        cropView.videoHeight = videoHeight;
        cropView.rotation = 0;
        new CropAspectTimer(this).start();
        cropView.setAspectRatio(1,1);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        if (adManager != null) {
            if (adManager.adView != null) {
                adManager.adView.destroy();
            }
        }
    }

    @Override
    public final void onDurationChanged(long duration) {
        // Integer division drops the milliseconds, for example 90500 ms gives 90 seconds.
        durationSeconds=(duration/1000);
        startTime.setText(getString(R.string.defaultTime));
        endTime.setText(formatTime((int)durationSeconds));
        rangeSeekBar.selectedMinValue = 0.0F;
        rangeSeekBar.minValue = 0.0F;
        // Range 0 to durationSeconds with both thumbs at the ends, so by default the whole clip is
        // selected.
        rangeSeekBar.maxValue = rangeSeekBar.selectedMaxValue = durationSeconds;
        rangeSeekBar.setEnabled(true);
        System.out.println("time "+durationSeconds);
        rangeSeekBar.setOnRangeSeekbarChangeListener(new RangeAdListener(this,0));
    }

    @Override
    public final void onPositionUpdate(long position) {
        // Each position update makes a new Handler on the calling thread and posts a fresh
        // CropPreviewTicker one second later; the field keeps only the latest ticker.
        Handler mHandler = new Handler();
        previewTicker = new CropPreviewTicker(this, mHandler);
        mHandler.postDelayed(previewTicker, 1000);
    }

    @SuppressLint("DefaultLocale")
    public final String formatTime(int seconds) {
        int timeHours = seconds / 3600;
        int timeMins = seconds % 3600 / 60;
        int timeSecs = seconds % 3600 % 60;
        String hours = String.format("", timeHours);
        String mins = String.format("", timeMins);
        String secs = String.format("", timeSecs);
        return hours+":"+mins+":"+secs;
    }

    @Override
    public final void onPause() {
        super.onPause();
       if (player!=null){player.setPlayWhenReady(false);}
    }

    @Override
    public final void onStop() {
        super.onStop();
        player.setPlayWhenReady(false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.play:
                TextView play=findViewById(R.id.play);
                // The button follows the player's current playWhenReady flag, not a separate
                // state, so it stays in step after onPause or onStop.
                if(player.player.getPlayWhenReady()){
                    player.setPlayWhenReady(false);
                    Drawable playIcon=getResources().getDrawable(R.drawable.ic_play);
                    // setCompoundDrawables draws using the drawable's bounds, so the intrinsic
                    // size must be set first or the icon has no size.
                    playIcon.setBounds(0, 0, playIcon.getIntrinsicWidth(), playIcon.getIntrinsicHeight());
                    play.setText(getString(R.string.play));
                    play.setCompoundDrawables(null, playIcon, null, null);
                } else {
                    player.setPlayWhenReady(true);
                    Drawable pauseIcon=getResources().getDrawable(R.drawable.ic_pause);
                    pauseIcon.setBounds(0, 0, pauseIcon.getIntrinsicWidth(), pauseIcon.getIntrinsicHeight());
                    play.setText(getString(R.string.pause));
                    play.setCompoundDrawables(null, pauseIcon, null, null);
                }
                break;
            case R.id.ratio:
                // Opening the ratio panel hides the trim panel and the other way round, so at most
                // one of them is opened at a time.
                if(aspectRatiosCard.getVisibility()==View.INVISIBLE)
                {
                    aspectRatiosCard.setVisibility(View.VISIBLE);
                    trimLayout.setVisibility(View.INVISIBLE);
                } else {
                    aspectRatiosCard.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.trim:
                if(trimLayout.getVisibility()==View.INVISIBLE)
                {
                    trimLayout.setVisibility(View.VISIBLE);
                    aspectRatiosCard.setVisibility(View.INVISIBLE);
                } else {
                    trimLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.save:
                player.setPlayWhenReady(false);
                RelativeLayout loadingLayout=findViewById(R.id.loadingRelative);
                loadingLayout.setVisibility(View.VISIBLE);
                // When durationSeconds equals totalSeconds the whole clip is cropped directly;
                // otherwise the selected range is trimmed first.
                if(durationSeconds==totalSeconds)
                {
                    int duration=(int)durationSeconds;
                    progressText.setText(getString(R.string.cropping));
                    cropVideo(videoPath,duration);
                }
                else {
                    progressText.setText(getString(R.string.trimming));
                    // The seekbar works in seconds. intValue truncates before scaling, so a
                    // minimum of 12.7 becomes 12000 ms, and with a maximum of 40 the command gets
                    // a start of 12 and a length of 28.
                    int startTrimming=rangeSeekBar.getSelectedMinValue().intValue()*1000;
                    int endTrimming=rangeSeekBar.getSelectedMaxValue().intValue()*1000;
                    File dirCheck = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()+"/DKCropVideo/dummy/");
                    boolean check = dirCheck.mkdirs();
                    System.out.println(check);
                    String formatVideo = videoPath.substring(videoPath.lastIndexOf(".") + 1);
                    String cacheFileName = "/trim_video." + formatVideo;
                    File dummyOutput = new File(dirCheck, cacheFileName);
                    // The trim target has a fixed name, so any file left from an earlier save is
                    // deleted before the new one is written.
                    if (dummyOutput.exists()) {
                        boolean flag = dummyOutput.delete();
                        System.out.println(" " + flag);
                    }
                    trimOutputPath = dummyOutput.getAbsolutePath();
                    String[] command = {"", "" + startTrimming / 1000, "", "", videoPath, "", "" + (endTrimming - startTrimming) / 1000, "", "",
                            "", "", "", "", "", "", "", "", "", "", trimOutputPath};
                    // Request code 101 goes to the start listener for the trim step, and the
                    // progress listener is given totalSeconds.
                    VideoKit.execute(command, new CommandStartListener(this,101 ), new CommandFailureListener(0), new CropProgressListener(this,totalSeconds));
                }
                break;

            case R.id.textView1:
                // textView1 frees the crop window; textView2 to textView4 fix it to 16:9, 9:16 and
                // 1:1.
                cropView.setFixedAspectRatio(false);
                break;
            case R.id.textView2:
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(16,9);
                break;
            case R.id.textView3:
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(9,16);
                break;
            case R.id.textView4:
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(1,1);
                break;
            case R.id.textView5:
                aspectRatiosCard.setVisibility(View.INVISIBLE);
                cropView.setFixedAspectRatio(true);
                // The custom ratio first locks the aspect and hides the ratio panel. Then the
                // dialog's two inputs and its dialog are handed to CropSizeConfirmListener when
                // done is tapped.
                final Dialog dialog1=new Dialog(this);
                dialog1.setContentView(R.layout.text_dialog);
                if (dialog1.getWindow() != null){
                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                EditText wid=dialog1.findViewById(R.id.xValue);
                EditText hgt=dialog1.findViewById(R.id.yValue);
                CardView done=dialog1.findViewById(R.id.done);
                done.setOnClickListener(new CropSizeConfirmListener(this,wid,hgt,dialog1));
                dialog1.show();
                break;
        }
    }

    /**
     * Crops srcPath into a new file in the app's Movies folder; time is passed on to
     * CropProgressListener.
     */
    public final void cropVideo(String srcPath, final int time) {
        File dirCheck = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()+"/DKCropVideo/");
        boolean check = dirCheck.mkdirs();
        System.out.println(check);
        String formatVideo = srcPath.substring(srcPath.lastIndexOf(".") + 1);
        // The current time in milliseconds makes each crop output name unique, so earlier results
        // are kept; the extension is copied from the source, for example "mp4" for "/x/clip.mp4".
        String cacheFileName = "/crop_video_"+System.currentTimeMillis()+"." + formatVideo;
        File croppedOutput = new File(dirCheck, cacheFileName);
        if (croppedOutput.exists()) {
            boolean flag = croppedOutput.delete();
            System.out.println(" " + flag);
        }
        outputPath = croppedOutput.getAbsolutePath();
        Rect rect = cropView.getCropRect();

        String[] command = {};
        // Request code 102 goes to the start listener for the crop step, which sets it apart from
        // the trim step's 101.
        VideoKit.execute(command, new CommandStartListener(this,102), new CommandFailureListener(0), new CropProgressListener(this,time));

    }

}
