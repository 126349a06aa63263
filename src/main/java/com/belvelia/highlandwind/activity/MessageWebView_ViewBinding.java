/*
 * Links the webview and skv fields of MessageWebView to the wv and skv views in its layout and
 * clears them on unbind.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvelia.highlandwind.R;

public class MessageWebView_ViewBinding implements Unbinder {
  private MessageWebView target;

  @UiThread public MessageWebView_ViewBinding(MessageWebView target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public MessageWebView_ViewBinding(MessageWebView target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webview'", WebView.class);
    target.skv = Utils.findRequiredViewAsType(source, R.id.skv, "field 'skv'", SpinKitView.class);
  }

  @Override @CallSuper public void unbind() {
    MessageWebView target = this.target;
    // Because the target is nulled on the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.skv = null;
  }
}
