/*
 * Finds AllPayActivity's three total text views and its list view by id and stores them in its
 * fields; unbind sets those fields back to null. The one-argument constructor searches the
 * activity window's decor view. Each lookup throws if the view is missing or of another type.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class AllPayActivity_ViewBinding implements Unbinder {
  private AllPayActivity target;

  @UiThread
  public AllPayActivity_ViewBinding(AllPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPayActivity_ViewBinding(AllPayActivity target, View source) {
    this.target = target;

    target.xfmdTv = Utils.findRequiredViewAsType(source, R.id.xfmd_tv, "field 'xfmdTv'", TextView.class);
    target.jfsyTv = Utils.findRequiredViewAsType(source, R.id.jfsy_tv, "field 'jfsyTv'", TextView.class);
    target.lqhlTv = Utils.findRequiredViewAsType(source, R.id.lqhl_tv, "field 'lqhlTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPayActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xfmdTv = null;
    target.jfsyTv = null;
    target.lqhlTv = null;
    target.rv = null;
  }
}
