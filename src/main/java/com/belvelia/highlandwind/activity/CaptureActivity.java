package com.belvelia.highlandwind.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;

/**
 * Stand-in for the camera QR-code scanner screen (there is no camera here): a header and a
 * line saying the scanner is not available. Nothing reads a scan result.
 */
public class CaptureActivity extends DCBaseUI {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
    }

    @Override
    public void initView() {
        QianDWHeader header = getHeader();
        header.rightLayout.setVisibility(View.GONE);
        header.titleText.setText("扫一扫");
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
