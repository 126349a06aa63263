/*
 * Binds MyGoodGiftActivity's tabLayout and viewPager fields to the TabLayout and ViewPager in the
 * given root. Neither view gets a click listener, so unbind() only nulls the two fields and marks
 * the binding cleared.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class MyGoodGiftActivity_ViewBinding implements Unbinder {
  private MyGoodGiftActivity target;

  @UiThread
  public MyGoodGiftActivity_ViewBinding(MyGoodGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodGiftActivity_ViewBinding(MyGoodGiftActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type. A layout lacking
    // either view therefore fails at bind time, not later on first use.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
