/*
 * Binds GetGiftDetailsActivity's webview and skv fields to the views with ids wv and skv. Without
 * a source view it searches the window's decor view. unbind sets both fields back to null.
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

public class GetGiftDetailsActivity_ViewBinding implements Unbinder {
  private GetGiftDetailsActivity target;

  @UiThread
  public GetGiftDetailsActivity_ViewBinding(GetGiftDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetGiftDetailsActivity_ViewBinding(GetGiftDetailsActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webview'", WebView.class);
    target.skv = Utils.findRequiredViewAsType(source, R.id.skv, "field 'skv'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetGiftDetailsActivity target = this.target;
    // target is set to null below, so a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.skv = null;
  }
}
