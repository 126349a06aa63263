package com.belvelia.highlandwind.baseclass;

import android.app.Application;

public class DCApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
