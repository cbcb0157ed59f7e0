/*
 * Forwards results of the EasyImage photo picker to one registered listener through a lazily
 * created shared instance. A screen calls setListener, then passes its onActivityResult arguments
 * to handleActivityResult, which hands any picked file to the listener; picker errors produce no
 * callback.
 */
package com.obrinex.swissjust.util;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class TTEasyImageUtil {

    private static TTEasyImageUtil mInstance;
    private TTEasyImageUtilListener listener;

    /**
     * Not synchronized; the instance is created on the first call and created again after destroy.
     */
    public static TTEasyImageUtil getInstance(){
        if (mInstance == null){
            mInstance = new TTEasyImageUtil();
        }

        return mInstance;
    }

    private TTEasyImageUtil(){
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity){
        EasyImage.handleActivityResult(requestCode, resultCode, data, activity, new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                if (listener != null){
                    listener.onPhotoReturned(imageFile);
                }
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {

            }
        });
    }

    public void setListener(TTEasyImageUtilListener listener){
        this.listener = listener;
    }

    /**
     * Clears only the shared reference; the listener stays attached to the old instance.
     */
    public void destroy(){
        mInstance = null;
    }

    public interface TTEasyImageUtilListener{

        void onPhotoReturned(File imageFile);
    }

}
