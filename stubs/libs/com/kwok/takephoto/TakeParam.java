package com.kwok.takephoto;

import android.content.Context;

import java.io.File;

/** Stand-in for TakePhoto's TakeParam: the request codes and the temporary files of one pick. */
public class TakeParam {
    public static final int REQUEST_CODE_CAMERA = 3001;
    public static final int REQUEST_CODE_ALBUM = 3002;
    public static final int REQUEST_CODE_CROP = 3003;
    final File cameraFile;
    final File cropFile;

    public TakeParam(Context context) {
        File dir = TakeHelper.dir(context);
        dir.mkdirs();
        long now = System.currentTimeMillis();
        cameraFile = new File(dir, "camera_" + now + ".jpg");
        cropFile = new File(dir, "crop_" + now + ".jpg");
    }
}
