/*
 * Click handler that closes the given dialog, then launches MainActivity's permissionLauncher for
 * one permission chosen by SDK level.
 */
package handlers;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.view.View;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.MainActivity;

/** Dismisses the permission dialog and asks again for the permission checkStoragePermission checks. */
public final class AllowPermissionListener implements View.OnClickListener {
    public final MainActivity main;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // From API 33 (TIRAMISU) the request is READ_MEDIA_VIDEO; below it,
        // WRITE_EXTERNAL_STORAGE.
        main.permissionLauncher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public AllowPermissionListener(MainActivity mainRef, Dialog dialogRef) {
        main = mainRef;
        dialog = dialogRef;
    }
}
