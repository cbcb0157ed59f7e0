/*
 * Stand-in for EasyImage's DefaultCallback (pl.aprilapps.easyphotopicker), which is not served:
 * the receiver of EasyImage.handleActivityResult.
 */
package pl.aprilapps.easyphotopicker;

import java.io.File;

public abstract class DefaultCallback {

    public abstract void onImagePicked(File imageFile, EasyImage.ImageSource source, int type);

    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);
}
