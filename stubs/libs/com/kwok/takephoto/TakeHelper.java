/*
 * Builds the camera and album intents and routes their results: handleResult ignores other request
 * codes and turns a cancel or a missing uri into onCancel or onFailed. When a crop screen exists
 * it has the activity start a square crop; otherwise, and for a crop result, it completes with the
 * image.
 */
package com.kwok.takephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Stand-in for TakePhoto's TakeHelper: the device's camera and album intents, and their results
 * (cropped square when the device has a crop screen) handed to an ITakePhotoListener.
 */
public class TakeHelper {
    static File dir(Context context) {
        return new File(context.getExternalCacheDir(), "takephoto");
    }

    public static Intent buildCameraIntent(TakeParam param) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, param.cameraUri);
    }

    public static Intent buildAlbumIntent() {
        return new Intent(Intent.ACTION_PICK).setType("image/*");
    }

    public static <T extends Activity & ITakePhotoListener> void handleResult(T activity, TakeParam param,
            int requestCode, int resultCode, Intent data) {
        if (param == null || (requestCode != TakeParam.REQUEST_CODE_CAMERA
                && requestCode != TakeParam.REQUEST_CODE_ALBUM && requestCode != TakeParam.REQUEST_CODE_CROP)) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            activity.onCancel();
            return;
        }
        Uri uri = requestCode == TakeParam.REQUEST_CODE_CAMERA ? param.cameraUri
                : requestCode == TakeParam.REQUEST_CODE_CROP ? Uri.fromFile(param.cropFile)
                : data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            activity.onFailed();
            return;
        }
        Intent crop = new Intent("com.android.camera.action.CROP")
                .setDataAndType(uri, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(param.cropFile))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (requestCode != TakeParam.REQUEST_CODE_CROP
                && crop.resolveActivity(activity.getPackageManager()) != null) {
            activity.startCropIntent(crop);
        } else {
            activity.onComplete(uri);
        }
    }

    /** Deletes the temporary camera and crop files. */
    public static void clearFile(Context context) {
        File[] files = dir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
