/*
 * Binds and unbinds the webview field of UserAgreementWebViewActivity in the ButterKnife manner.
 * The constructor finds R.id.wv in a source view and stores it in target.webview, and unbind sets
 * that field back to null.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class UserAgreementWebViewActivity_ViewBinding implements Unbinder {
  private UserAgreementWebViewActivity target;

  @UiThread
  public UserAgreementWebViewActivity_ViewBinding(UserAgreementWebViewActivity target) {
    // With no source given, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementWebViewActivity_ViewBinding(UserAgreementWebViewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementWebViewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
