/*
 * Connects a HomeUI activity to views in its layout. The constructor looks up shopTv and pRv and
 * stores them on the activity. It also makes the hlzx_layout view call the activity's no-argument
 * onViewClicked() when clicked. unbind() undoes all of this, and throws on a second call.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class HomeUI_ViewBinding implements Unbinder {
  private HomeUI target;

  /**
   * This is the only reference to the hlzx_layout view, because HomeUI has no field for it. unbind
   * needs it to remove the click listener.
   */
  private View view2131230893;

  @UiThread
  public HomeUI_ViewBinding(HomeUI target) {
    // The lookup root is the window's decor view, so the activity's content view must already be
    // set. Otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeUI_ViewBinding(final HomeUI target, View source) {
    this.target = target;

    View view;
    target.shopTv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shopTv'", TextView.class);
    target.pRv = Utils.findRequiredViewAsType(source, R.id.p_rv, "field 'pRv'", PullLoadMoreRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.hlzx_layout, "method 'onViewClicked'");
    view2131230893 = view;
    // The listener captures target, so the activity stays reachable from the view until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopTv = null;
    target.pRv = null;

    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
