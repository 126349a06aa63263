/*
 * Shows a web page inside a BaseWebActivity. A caller starts it through startActivity with a url
 * and a title. initView reads both back from the intent, sets the header title, hides the header's
 * right-hand layout and loads the url. getWebView exposes the bound WebView.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.BaseWebActivity;

/**
 * 消息详情网页
 */
public class MessageWebView extends BaseWebActivity {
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
        // ButterKnife.bind looks views up in the activity window, so it needs the layout set in
        // onCreate to be in place already.
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        // The "name" key must match the one written by startActivity below.
        header.titleText.setText(getIntent().getStringExtra("name"));
        header.rightLayout.setVisibility(View.GONE);
        afterInitData();
        loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public WebView getWebView() {
        return webview;
    }

    /**
     * The extra keys written here must match those read in initView. A missing extra reads back as
     * null.
     */
    public static void startActivity(Context context, String url, String name) {
        Intent intent = new Intent(context, MessageWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
}
