package com.kwok.takephoto;

import android.content.Intent;
import android.net.Uri;

/** Stand-in for TakePhoto's ITakePhotoListener: how a camera / album pick ended. */
public interface ITakePhotoListener {
    void onComplete(Uri uri);

    void onCancel();

    void onFailed();

    /** Start the crop intent for result with TakeParam.REQUEST_CODE_CROP. */
    void startCropIntent(Intent intent);
}
