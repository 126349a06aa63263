package com.amap.api.services.a;

import android.util.Log;

/** Stand-in for the amap SDK's error reporter (bm): logs the error. */
public class bm {
    public static void a(Throwable th, String className, String method) {
        Log.e("amap", className + " " + method, th);
    }
}
