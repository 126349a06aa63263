package com.scwang.smartrefresh.layout.header;

import android.content.Context;

/** Stand-in for SmartRefreshLayout's BezierRadarHeader: a header style, not drawn by the stand-in layout. */
public class BezierRadarHeader {
    public BezierRadarHeader(Context context) {
    }

    public BezierRadarHeader setEnableHorizontalDrag(boolean enable) {
        return this;
    }
}
