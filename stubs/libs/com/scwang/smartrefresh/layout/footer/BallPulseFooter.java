package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Stand-in for SmartRefreshLayout's BallPulseFooter: a footer style, not drawn by the stand-in layout. */
public class BallPulseFooter {
    public BallPulseFooter(Context context) {
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
