/*
 * Shows a gift's web page in a WebView, under the header title 好礼详情 with the right-hand header
 * area hidden. The page address arrives as the "url" intent extra, which the static startActivity
 * helper puts in, and initView reads it once and passes it to loadUrl. getWebView gives the base
 * class the bound WebView.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.BaseWebActivity;

/**
 * 好礼详情：打开礼品的网页
 */
public class GetGiftDetailsActivity extends BaseWebActivity {

    /**
     * Filled in by ButterKnife.bind in initView, so the field is null until initView has run.
     */
    @BindView(R.id.wv)
    WebView webview;
    @BindView(R.id.skv)
    SpinKitView skv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void initView() {
        // bind searches the layout set by setContentView in onCreate, so the views can only be
        // found once that layout is in place.
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        header.titleText.setText("好礼详情");
        header.rightLayout.setVisibility(View.GONE);
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        afterInitData();
        // If the activity is started without the "url" extra, getStringExtra returns null and that
        // null is what gets passed to loadUrl.
        loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public WebView getWebView() {
        return webview;
    }

    /**
     * Callers should open this screen through this method so the "url" extra always has the key
     * that initView reads.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, GetGiftDetailsActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
