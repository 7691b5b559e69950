/*
 * Applies a width-to-height ratio typed into a dialog to the crop view of CropAndTrimVideo,
 * closing the dialog only once the ratio has been set.
 */
package videocrop.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropAndTrimVideo;

public final class CropSizeConfirmListener implements View.OnClickListener {
    public final CropAndTrimVideo cropActivity;
    public final EditText widthField;
    public final EditText heightField;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        EditText wField = widthField;
        EditText hField = heightField;
        Dialog dlg = dialog;
        CropAndTrimVideo act = cropActivity;
        try {
            // Empty, non-numeric or out-of-int-range text throws NumberFormatException. The catch
            // below answers it with the same toast as zero input, and the dialog stays open.
            int newWidth = Integer.parseInt(wField.getText().toString());
            int newHeight = Integer.parseInt(hField.getText().toString());
            // A zero in either field is refused and the dialog stays open. Negative numbers are
            // not checked here and reach setAspectRatio. For example, 16 and 9 set a 16:9 box.
            if (newWidth != 0 && newHeight != 0) {
                act.cropView.setAspectRatio(newWidth, newHeight);
                dlg.dismiss();
            } else {
                Toast.makeText(act, "Please Enter X and Y Values Properly", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(act, "Please Enter X and Y Values Properly", Toast.LENGTH_SHORT).show();
        }
    }

    public CropSizeConfirmListener(CropAndTrimVideo cropActivityRef, EditText widthRef, EditText heightRef, Dialog dialogRef) {
        cropActivity = cropActivityRef;
        widthField = widthRef;
        heightField = heightRef;
        dialog = dialogRef;
    }
}
