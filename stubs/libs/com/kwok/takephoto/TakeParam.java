package com.kwok.takephoto;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Stand-in for TakePhoto's TakeParam: the request codes and the temporary files of one pick. The
 * camera writes to cameraUri, a content:// uri of the app's FileProvider (authority: the package
 * name + ".fileprovider", declared in the app's manifest).
 */
public class TakeParam {
    public static final int REQUEST_CODE_CAMERA = 3001;
    public static final int REQUEST_CODE_ALBUM = 3002;
    public static final int REQUEST_CODE_CROP = 3003;
    final File cameraFile;
    final File cropFile;
    final Uri cameraUri;

    public TakeParam(Context context) {
        File dir = TakeHelper.dir(context);
        dir.mkdirs();
        long now = System.currentTimeMillis();
        cameraFile = new File(dir, "camera_" + now + ".jpg");
        cropFile = new File(dir, "crop_" + now + ".jpg");
        cameraUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
    }
}
