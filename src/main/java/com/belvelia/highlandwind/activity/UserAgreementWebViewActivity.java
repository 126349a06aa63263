/*
 * Shows a web page in a WebView with a header title, both read from the "title" and "url" extras
 * of the launching Intent, which startActivity fills in. initView binds the WebView, sets up the
 * header and then loads the page.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.BaseWebActivity;

/**
 * 协议/条款网页
 */
public class UserAgreementWebViewActivity extends BaseWebActivity {
    @BindView(R.id.wv)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView runs, because ButterKnife.bind and the
        // header both look up views in it.
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void initView() {
        // This fills webview from R.id.wv, so it must come before loadUrl and any use of
        // getWebView, which returns that field.
        ButterKnife.bind(this);
        QianDWHeader header = getHeader();
        header.titleText.setText(getIntent().getStringExtra("title"));
        header.rightLayout.setVisibility(View.GONE);
        afterInitData();
        // A missing "url" extra reaches loadUrl as null, because getStringExtra returns null for
        // an absent key.
        loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public WebView getWebView() {
        return webview;
    }

    /**
     * Opening the page through this helper keeps the extra keys the same as the ones initView
     * reads.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, UserAgreementWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
