/*
 * Home screen that turns a tap on one of six buttons into a stored action code, plays a bounce
 * animation, and carries out the action only when that animation ends. Actions 1 to 4 pass through
 * the storage permission check and reach the picker or the creations screen. Action 5 opens the
 * store listing and action 6 shares a text. A picked video is resolved to a file path and handed,
 * through the app-wide ad manager's interstitial, to a crop, trim or crop-and-trim callback.
 * selectedAction is the state that ties the click handler, the animation listener, the picker and
 * the result handler together, so it must be set before the animation ends.
 */
package com.alvoro.cropvideo.trimvideo.videocrop.editor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.AdManager;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.nativeads.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.an;
import com.google.android.gms.internal.ads.lw;
import com.google.android.gms.internal.ads.ot;
import com.google.android.gms.internal.ads.w20;
import com.google.android.material.navigation.NavigationView;

import handlers.AllowPermissionListener;
import handlers.CropCallback;
import handlers.CropTrimCallback;
import handlers.DismissDialogListener;
import handlers.NavigationItemListener;
import videocrop.handlers.RangeAdListener;
import handlers.TrimCallback;

import java.lang.ref.WeakReference;

import n5.a3_2;
import n5.g0_2;
import n5.j_2;
import n5.n_2;
import n5.p_2;
import n5.z2_2;

import util.NetworkUtils;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate. checkStoragePermission, onActivityResult and showPermissionDialog read it
     * through get(), so none of them may run before onCreate.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Registered as a field initialiser, because the Activity Result API requires registration
     * before the activity starts. A grant goes on to openVideoPicker with the current
     * selectedAction. A denial shows the rationale dialog; after a permanent denial the launch
     * returns false at once, so that case also ends in the dialog.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (isGranted) {
                            openVideoPicker();
                        } else {
                            showPermissionDialog();
                        }
                    });
    // 1 crop, 2 trim, 3 crop and trim, 4 creations, 5 rate, 6 share
    public int selectedAction;
    public DrawerLayout drawerLayout;
    /**
     * One shared instance. The listener attached in onCreate runs the chosen action when it ends,
     * so any click path that should act must call startAnimation on it.
     */
    public Animation bounceAnimation;
    /**
     * Only read here, in onDestroy, which tolerates null.
     */
    public TemplateView adTemplateView;
    /**
     * Read from the application singleton when the activity object is constructed. The same
     * manager instance is shared with the other screens.
     */
    public final AdManager appManager = MyApplication.getInstance().appManager;

    /**
     * Actions 1 to 3 open a video picker with request code 101, which onActivityResult matches.
     * Action 4 opens Creations directly, with no picker. Any other value does nothing.
     */
    public final void openVideoPicker() {
        switch (selectedAction) {
            case 1:
            case 2:
            case 3:
                // Set true before leaving for the picker. onActivityResult sets it back to false
                // when a result with code 101 arrives.
                appManager.adShowing = true;
                try {
                    startActivityForResult(
                            new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            ), 101);
                } catch (ActivityNotFoundException unused) {
                    // Reached only when no app handles ACTION_PICK on the video store. The
                    // fallback uses a GET_CONTENT chooser limited to video MIME types and the same
                    // request code, so the result follows the same path.
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Video"), 101);
                }
                break;
            case 4:
                startActivity(new Intent(getApplicationContext(), Creations.class));
                break;
        }
    }

    /**
     * On API 33 and later, READ_MEDIA_VIDEO is checked. Earlier versions check
     * WRITE_EXTERNAL_STORAGE. Either way, an existing grant goes straight to the picker, and a
     * missing one goes to the dialog or the launcher.
     */
    public final void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activityRef.get(), Manifest.permission.READ_MEDIA_VIDEO) !=
                    PackageManager.PERMISSION_GRANTED) {
                // The rationale dialog is shown only when the system reports an earlier denial. A
                // first request goes to the launcher instead.
                if (shouldShowRequestPermissionRationale(
                        Manifest.permission.READ_MEDIA_VIDEO)) {
                    showPermissionDialog();
                } else {
                    permissionLauncher.launch(
                            Manifest.permission.READ_MEDIA_VIDEO);
                }
            } else {
                openVideoPicker();
            }

        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Runtime permissions exist only from API 23, so the rationale query is skipped on
                // older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ActivityCompat.shouldShowRequestPermissionRationale(activityRef.get(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionDialog();
                } else {
                    permissionLauncher.launch(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            } else {
                openVideoPicker();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A pick that returns a null intent, or any other request code, falls through with nothing
        // done.
        if (requestCode == 101 && intent != null) {
            Uri data = intent.getData();
            // Cleared before the URI checks, so it is reset even when the path lookup fails.
            appManager.adShowing = false;
            // Resolves the picked content URI to a file path through the "_data" column, reading
            // the first row only. No cursor, no row or no such column shows the error toast.
            String[] strArr = {"_data"};
            if (data != null) {
                Cursor query = getContentResolver().query(data, strArr, null, null, null);
                String string = null;
                if (query != null) {
                    try {
                        int column = query.getColumnIndex(strArr[0]);
                        if (column >= 0 && query.moveToFirst()) {
                            string = query.getString(column);
                        }
                    } finally {
                        query.close();
                    }
                }
                if (string == null) {
                    Toast.makeText(this, "Video Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The path goes into a callback chosen by the action and is passed to
                // showInterstitial. For example, a crop tap sets 1, the picker returns a video,
                // and its path is wrapped in a CropCallback. Action 4 never starts the picker, so
                // it never reaches this switch.
                switch (selectedAction) {
                    case 1:
                        appManager.showInterstitial(activityRef.get(), new CropCallback(this,
                                string));
                        break;

                    case 2:
                        appManager.showInterstitial(activityRef.get(), new TrimCallback(this,
                                string));
                        break;

                    case 3:
                        appManager.showInterstitial(activityRef.get(), new CropTrimCallback(this,
                                string));
                        break;

                    default:
                        break;
                }
            } else {
                Toast.makeText(this, "Video Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Compares the id with each button in turn. It stores the action code and reuses resId to
        // look up the view to animate, so one startAnimation at the end serves every branch.
        int id = view.getId();
        int resId = R.id.crop;
        if (id == resId) {
            selectedAction = 1;
            // view is replaced by the view found with this id; the same happens for trim here and
            // for the later branches at the shared lookup below.
            view = findViewById(resId);
        } else {
            resId = R.id.trim;

            if (id == resId) {
                selectedAction = 2;
                view = findViewById(resId);
            } else {
                resId = R.id.cropTrim;

                if (id == resId) {
                    selectedAction = 3;
                } else {
                    resId = R.id.creations;

                    if (id == resId) {
                        selectedAction = 4;
                    } else {
                        resId = R.id.rate;

                        if (id == resId) {
                            selectedAction = 5;
                        } else {
                            resId = R.id.share;

                            if (id == resId) {
                                selectedAction = 6;
                            } else {
                                // Both the drawer button and an unknown id return before the
                                // animation, so selectedAction keeps its previous value.
                                if (id == R.id.drawer) {
                                    DrawerLayout drawerLayout = this.drawerLayout;

                                    View navigationView = drawerLayout.findViewById(R.id.nav_view);
                                    // openDrawer(View) needs the drawer child itself. A layout
                                    // without nav_view is treated as an error and throws.
                                    if (navigationView != null) {
                                        drawerLayout.openDrawer(navigationView);
                                    } else {
                                        throw new IllegalArgumentException(
                                                "No drawer view found with gravity LEFT");
                                    }
                                }

                                return;
                            }
                        }
                    }
                }

                // Shared by branches 3 to 6, using the resId assigned last.
                view = findViewById(resId);
            }
        }

        view.startAnimation(bounceAnimation);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main1);

        // Loaded before any click can arrive. The listener set further down on this same instance
        // is what carries out each action.
        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.bounce);

        activityRef = new WeakReference<>(this);

        // Cleared every time this screen is created, whatever value an earlier screen left.
        appManager.adShowing = false;

        CardView cardView = findViewById(R.id.adLayout);

        // Without a network the ad card is hidden and no ad request is made.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            cardView.setVisibility(View.GONE);
        } else {
            loadNativeAd(getApplicationContext(), getString(R.string.native_id));
        }

        drawerLayout = findViewById(R.id.drawer_layout);

        NavigationView view =
                (NavigationView)
                        findViewById(R.id.nav_view);

        // Drawer menu selections go to NavigationItemListener, which is given this activity.
        view.setNavigationItemSelectedListener(new NavigationItemListener(this));
        bounceAnimation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Runs the action stored by onClick once the bounce finishes. On API 23
                        // and later, actions 1 to 4 go through checkStoragePermission. Below that,
                        // no runtime grant exists and they go straight to openVideoPicker. Action
                        // 4 therefore also needs the storage grant before Creations opens.
                        switch (selectedAction) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    checkStoragePermission();
                                } else {
                                    openVideoPicker();
                                }
                                break;

                            case 5:
                                // A market: URI needs a store app to handle it. If starting it
                                // throws, the same listing opens as a web URL.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                            "market://details?id=com.alvoro.cropvideo.trimvideo.videocrop.editor")));
                                } catch (Exception unused) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                            "https://play.google.com/store/apps/details?id=com.alvoro.cropvideo.trimvideo.videocrop.editor")));
                                }
                                break;

                            case 6:
                                String shareSub = getString(R.string.share_title);
                                // The body is the prefix string and the content string joined with
                                // no separator.
                                String shareBody = getString(R.string.share_text_prefix) + getString(R.string.share_text_content);

                                // Share the text
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                // The chooser is titled with this activity's title.
                                startActivity(Intent.createChooser(sharingIntent, getTitle()));
                                break;

                            default:
                                break;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
    }

    /**
     * Builds a loader for the given unit id and attaches a RangeAdListener bound to this activity
     * with the value 1. It then sends one default AdRequest. A RemoteException while attaching the
     * listener is caught and loading goes on. A RemoteException while building the loader is
     * caught, and a second AdLoader built from fresh objects is used, so loadAd is still called.
     */
    private void loadNativeAd(Context context, String str) {
        // A null context throws here, before any loader object is created.
        Preconditions.checkNotNull(context, "context cannot be null");
        n_2 clientProvider = p_2.f.b;
        ot adapter = new ot();
        g0_2 builder = (g0_2) new j_2(clientProvider, context, str, adapter).d(context, false);
        RangeAdListener listener = new RangeAdListener(this, 1);
        try {
            builder.t0(new lw(listener));
        } catch (RemoteException e) {
            w20.h(
                    "Failed to add google native ad listener", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(context, builder.b());
        } catch (RemoteException e2) {
            w20.e("Failed to build AdLoader.", e2);
            a3_2 placeholder = new a3_2();
            adLoader = new AdLoader(context, new z2_2(placeholder));
        }
        adLoader.loadAd(
                new AdRequest(
                        new AdRequest.Builder()));
    }

    @Override
    public final void onDestroy() {
        // Destroys the native ad held by the template view, if one was bound. It also clears
        // adListener so the app-wide manager keeps no callback from this screen.
        super.onDestroy();
        if (adTemplateView != null) {
            NativeAdView nativeAdView = adTemplateView.nativeAdView;
            if (nativeAdView != null) {
                an anVar = nativeAdView.h;
                if (anVar != null) {
                    try {
                        anVar.c();
                    } catch (RemoteException e) {
                        w20.e("Unable to destroy native ad view", e);
                    }
                }
            }
        }
        if (appManager != null)
            appManager.adListener = null;
    }

    public final void showPermissionDialog() {
        // A new dialog is built on every call. Close only dismisses it; allow hands both this
        // activity and the dialog to AllowPermissionListener.
        Dialog dialog = new Dialog(activityRef.get(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_permission);
        // getWindow may return null, so the transparent background is set only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.findViewById(R.id.close).setOnClickListener(
                new DismissDialogListener(dialog));
        dialog.findViewById(R.id.allow).setOnClickListener(
                new AllowPermissionListener(this, dialog));
        dialog.show();
    }
}
