/*
 * Binds the views of a SearchUI screen to its fields. The constructor looks up each required view
 * by id under a root view, which defaults to the window's decor view, and stores it in the
 * matching field. It also gives three filter layouts a debounced click listener that calls
 * target.onViewClicked. unbind nulls every bound field and detaches those listeners, and it may
 * run only once per binding.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belvelia.highlandwind.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Links one SearchUI instance to its views until unbind; the three *LayoutView fields exist only
 * so unbind can reach the views that got listeners.
 */
public class SearchUI_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private SearchUI target;

  /**
   * Kept solely so unbind can remove this view's click listener; areaLayoutView and
   * capacityLayoutView serve the same purpose.
   */
  private View allLayoutView;

  private View areaLayoutView;

  private View capacityLayoutView;

  @UiThread
  public SearchUI_ViewBinding(SearchUI target) {
    // Looks up views from the activity's decor view, so the content view must already be set, or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUI_ViewBinding(final SearchUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // text names the field in the exception thrown when the view is missing or has the wrong type.
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", AppCompatEditText.class);
    target.dwImg = Utils.findRequiredViewAsType(source, R.id.dw_img, "field 'dwImg'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.refreshImg = Utils.findRequiredViewAsType(source, R.id.refresh_img, "field 'refreshImg'", ImageView.class);
    target.topDetailsTv = Utils.findRequiredViewAsType(source, R.id.top_details_tv, "field 'topDetailsTv'", RelativeLayout.class);
    // Bound as a plain View, so no cast is checked for this field.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.allTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'allTv'", TextView.class);
    target.allImg = Utils.findRequiredViewAsType(source, R.id.all_img, "field 'allImg'", ImageView.class);
    // Looked up as a plain View first so that one reference can be cast into the field and also
    // receive the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.all_layout, "field 'allLayout' and method 'onViewClicked'");
    target.allLayout = Utils.castView(view, R.id.all_layout, "field 'allLayout'", LinearLayout.class);
    allLayoutView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset is posted to the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three layouts call the same method, which must distinguish them by the view it is
        // given.
        target.onViewClicked(p0);
      }
    });
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.areaImg = Utils.findRequiredViewAsType(source, R.id.area_img, "field 'areaImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onViewClicked'");
    target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    areaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.capacityTv = Utils.findRequiredViewAsType(source, R.id.capacity_tv, "field 'capacityTv'", TextView.class);
    target.capacityImg = Utils.findRequiredViewAsType(source, R.id.capacity_img, "field 'capacityImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.capacity_layout, "field 'capacityLayout' and method 'onViewClicked'");
    target.capacityLayout = Utils.castView(view, R.id.capacity_layout, "field 'capacityLayout'", LinearLayout.class);
    capacityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sxLayout = Utils.findRequiredViewAsType(source, R.id.sx_layout, "field 'sxLayout'", LinearLayout.class);
    target.classifyMainlist = Utils.findRequiredViewAsType(source, R.id.classify_mainlist, "field 'classifyMainlist'", ListView.class);
    target.classifyMorelist = Utils.findRequiredViewAsType(source, R.id.classify_morelist, "field 'classifyMorelist'", ListView.class);
    target.listDownLayout = Utils.findRequiredViewAsType(source, R.id.list_down_layout, "field 'listDownLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.pRv = Utils.findRequiredViewAsType(source, R.id.p_rv, "field 'pRv'", PullLoadMoreRecyclerView.class);
    target.skv = Utils.findRequiredViewAsType(source, R.id.skv, "field 'skv'", SpinKitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUI target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTv = null;
    target.edt = null;
    target.dwImg = null;
    target.name = null;
    target.addressTv = null;
    target.refreshImg = null;
    target.topDetailsTv = null;
    target.line = null;
    target.allTv = null;
    target.allImg = null;
    target.allLayout = null;
    target.areaTv = null;
    target.areaImg = null;
    target.areaLayout = null;
    target.capacityTv = null;
    target.capacityImg = null;
    target.capacityLayout = null;
    target.sxLayout = null;
    target.classifyMainlist = null;
    target.classifyMorelist = null;
    target.listDownLayout = null;
    target.topLayout = null;
    target.pRv = null;
    target.skv = null;

    // The listeners hold a reference to target. Removing them stops the views from keeping the
    // screen reachable after unbind.
    allLayoutView.setOnClickListener(null);
    allLayoutView = null;
    areaLayoutView.setOnClickListener(null);
    areaLayoutView = null;
    capacityLayoutView.setOnClickListener(null);
    capacityLayoutView = null;
  }
}
