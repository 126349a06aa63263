package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Stand-in for Umeng's UMShareAPI: the share stand-in starts no other app, so it has no result to take or state to free. */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
