/*
 * Binds MyMoneyPackgeActivity's three RelativeLayout fields, txLayout, wdyhkLayout and czLayout,
 * and makes each clickable. All three forward the tapped view to one onViewClicked(View). Private
 * references to the same three views let unbind() remove the listeners after it nulls the
 * activity's fields. unbind() throws if called twice.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class MyMoneyPackgeActivity_ViewBinding implements Unbinder {
  private MyMoneyPackgeActivity target;

  private View viewTxLayout;

  private View viewWdyhkLayout;

  private View viewCzLayout;

  @UiThread
  public MyMoneyPackgeActivity_ViewBinding(MyMoneyPackgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoneyPackgeActivity_ViewBinding(final MyMoneyPackgeActivity target, View source) {
    this.target = target;

    View view;
    // castView throws if tx_layout is not a RelativeLayout. The quoted description names both the
    // field and the method in that message.
    view = Utils.findRequiredView(source, R.id.tx_layout, "field 'txLayout' and method 'onViewClicked'");
    target.txLayout = Utils.castView(view, R.id.tx_layout, "field 'txLayout'", RelativeLayout.class);
    viewTxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the shared handler branch on which of the three layouts was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wdyhk_layout, "field 'wdyhkLayout' and method 'onViewClicked'");
    target.wdyhkLayout = Utils.castView(view, R.id.wdyhk_layout, "field 'wdyhkLayout'", RelativeLayout.class);
    viewWdyhkLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cz_layout, "field 'czLayout' and method 'onViewClicked'");
    target.czLayout = Utils.castView(view, R.id.cz_layout, "field 'czLayout'", RelativeLayout.class);
    viewCzLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoneyPackgeActivity target = this.target;
    // A null target means this binding was already cleared, so the call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txLayout = null;
    target.wdyhkLayout = null;
    target.czLayout = null;

    // Uses the private references rather than the activity's fields, which were just set to null
    // above.
    viewTxLayout.setOnClickListener(null);
    viewTxLayout = null;
    viewWdyhkLayout.setOnClickListener(null);
    viewWdyhkLayout = null;
    viewCzLayout.setOnClickListener(null);
    viewCzLayout = null;
  }
}
