/*
 * Headless activity started through newInstance, which passes the add type and uses
 * startActivityForResult. onCreate starts the camera for either camera type and the single-photo
 * gallery picker for anything else. onActivityResult turns the answer into a path, saving a camera
 * bitmap to the cache first. It sets the result only when it found a path, and always finishes.
 */
package cn.syviro.eightplates.userapp.ui.comm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.syviro.eightplates.library.ui.BaseActivity;
import cn.syviro.eightplates.userapp.utils.ToastUtils;
import cn.syviro.eightplates.userapp.widget.custompopwin.SelectPhotoPopwin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * No UI of its own: takes a picture with the camera or picks one from the gallery and hands its
 * file path back to the caller with result code 301 under "avatar_path".
 */
public class AddPhotoActivity extends BaseActivity {

    public static final int RESULT_PHOTO = 301;
    private static final int REQUEST_CAMERA = 1;

    public static void newInstance(Activity activity, SelectPhotoPopwin.AddType type) {
        Intent intent = new Intent(activity, AddPhotoActivity.class);
        intent.putExtra("type", type);
        // 301 is both the request code the caller sees and the result code set on success.
        activity.startActivityForResult(intent, RESULT_PHOTO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the camera or picker was already launched, and its
        // answer still comes back through onActivityResult; launching again would open it twice.
        if (savedInstanceState != null) {
            return;
        }
        SelectPhotoPopwin.AddType type = (SelectPhotoPopwin.AddType) getIntent().getSerializableExtra("type");
        if (type == SelectPhotoPopwin.AddType.AVATAR_CAMARE || type == SelectPhotoPopwin.AddType.PHOTO_CAMERA) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // No app can take the picture, so the user is told and the activity finishes without a
            // result.
            if (camera.resolveActivity(getPackageManager()) == null) {
                ToastUtils.showToast("没有可用的相机");
                finish();
                return;
            }
            startActivityForResult(camera, REQUEST_CAMERA);
        } else {
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(false)
                    .start(this, PhotoPicker.REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        // A cancel, or an answer without data, leaves path null, so the caller gets the default
        // RESULT_CANCELED with no path.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                path = saveBitmap((Bitmap) data.getExtras().get("data"));
            } else if (requestCode == PhotoPicker.REQUEST_CODE) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Only the first picked photo is used; the picker was limited to one.
                if (photos != null && !photos.isEmpty()) {
                    path = photos.get(0);
                }
            }
        }
        if (path != null) {
            setResult(RESULT_PHOTO, new Intent().putExtra("avatar_path", path));
        }
        finish();
    }

    /**
     * The camera returns a small picture in its result when no output file is given; it is
     * written to the cache so the caller can upload it as a file.
     */
    private String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The millisecond time keeps each saved file name distinct. The JPEG is written at quality
        // 90.
        File file = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
