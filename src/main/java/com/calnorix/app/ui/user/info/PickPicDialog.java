/*
 * Offers camera, gallery or cancel, and every click dismisses the dialog before acting. The camera
 * choice makes a new file under AppPaths.cameraDir, hands its content URI to the camera with write
 * permission and starts request 1; the gallery choice starts request 2. The calling activity then
 * reads the photo from picPath or, for the gallery, from the result intent.
 */
package com.calnorix.app.ui.user.info;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.calnorix.app.AppPaths;
import com.calnorix.app.R;

import java.io.File;

/**
 * Bottom dialog for a new avatar: the camera answers the activity's request 1 and writes to
 * picPath, the gallery answers request 2 with the picked image in the result intent.
 */
public class PickPicDialog extends Dialog implements View.OnClickListener {

    /**
     * Static so the path outlives the dialog until onActivityResult; each camera click replaces it
     * with a new file name.
     */
    public static String picPath;
    private Activity activity;

    public PickPicDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_pick_pic, null);
        contentView.findViewById(R.id.btnCamera).setOnClickListener(this);
        contentView.findViewById(R.id.btnGallery).setOnClickListener(this);
        contentView.findViewById(R.id.btnCancel).setOnClickListener(this);

        setContentView(contentView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.btnCamera:
                File dir = new File(AppPaths.cameraDir);
                // Creates the folder when needed; an existing folder is left as it is.
                dir.mkdirs();
                picPath = new File(dir, System.currentTimeMillis() + ".jpg").getPath();
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The authority must match the FileProvider declared for the app and the folder
                // must be among its configured paths, or getUriForFile throws.
                Uri out = FileProvider.getUriForFile(activity, "com.calnorix.app.fileprovider", new File(picPath));
                camera.putExtra(MediaStore.EXTRA_OUTPUT, out);
                // Without the write grant the camera app could not write to the content URI.
                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(camera, 1);
                break;
            case R.id.btnGallery:
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                break;
            default:
                break;
        }
    }
}
