/*
 * Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which is not served. Only
 * handleActivityResult: it copies the picked image into the activity's cache directory.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {

    public enum ImageSource {
        GALLERY
    }

    /**
     * For a RESULT_OK result, copies the content at the result Intent's data URI into a new file of
     * activity.getCacheDir() and hands it to onImagePicked. A result with no URI, or a copy that
     * fails, goes to onImagePickerError. Any other result code picked nothing and calls neither.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callbacks) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            callbacks.onImagePickerError(new IllegalArgumentException("No image in the result"), ImageSource.GALLERY, requestCode);
            return;
        }
        File file;
        try {
            file = File.createTempFile("picked", ".img", activity.getCacheDir());
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("Cannot open " + uri);
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            callbacks.onImagePickerError(e, ImageSource.GALLERY, requestCode);
            return;
        }
        callbacks.onImagePicked(file, ImageSource.GALLERY, requestCode);
    }
}
