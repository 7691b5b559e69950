/*
 * Reads a width and height from a dialog's two fields, applies them as the aspect ratio of the
 * CropVideo crop view, then closes the dialog.
 */
package videocrop.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvoro.cropvideo.trimvideo.videocrop.editor.CropVideo;

public final class CropVideoSizeDialogListener implements View.OnClickListener {
    public final CropVideo cropActivity;
    public final EditText widthField;
    public final EditText heightField;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        EditText wField = widthField;
        EditText hField = heightField;
        Dialog dlg = dialog;
        CropVideo act = cropActivity;
        try {
            // Empty or non-numeric text throws NumberFormatException at these parses. The catch
            // turns it into a toast, and the dialog stays open.
            int newWidth = Integer.parseInt(wField.getText().toString());
            int newHeight = Integer.parseInt(hField.getText().toString());
            boolean widthEmpty = wField.getText().toString().equals("");
            boolean heightEmpty = hField.getText().toString().equals("");
            // Zero is not rejected here, so values such as 0 and 5 are passed to setAspectRatio as
            // they are.
            if (!widthEmpty && !heightEmpty) {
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

    public CropVideoSizeDialogListener(CropVideo cropActivityRef, EditText widthRef, EditText heightRef, Dialog dialogRef) {
        cropActivity = cropActivityRef;
        widthField = widthRef;
        heightField = heightRef;
        dialog = dialogRef;
    }
}
