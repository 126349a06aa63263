/*
 * Attaches SettingActivity to its layout by binding qlhcLayout, hyxyLayout, shdzLayout
 * (RelativeLayouts) and tcdlBtn (an AppCompatButton). Each of the four is both stored on the
 * activity and made clickable. All four clicks reach the same onViewClicked(View) with the tapped
 * view, so the handler decides by that view what to do. unbind() clears the four fields, then the
 * four listeners through private references, and rejects a second call.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewQlhcLayout;

  private View viewHyxyLayout;

  private View viewShdzLayout;

  private View viewTcdlBtn;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once as a plain View, cast into its field, and kept in a
    // private field so its listener can be removed after the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.qlhc_layout, "field 'qlhcLayout' and method 'onViewClicked'");
    target.qlhcLayout = Utils.castView(view, R.id.qlhc_layout, "field 'qlhcLayout'", RelativeLayout.class);
    viewQlhcLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view; the same handler receives clicks from all four views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hyxy_layout, "field 'hyxyLayout' and method 'onViewClicked'");
    target.hyxyLayout = Utils.castView(view, R.id.hyxy_layout, "field 'hyxyLayout'", RelativeLayout.class);
    viewHyxyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shdz_layout, "field 'shdzLayout' and method 'onViewClicked'");
    target.shdzLayout = Utils.castView(view, R.id.shdz_layout, "field 'shdzLayout'", RelativeLayout.class);
    viewShdzLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView throws if tcdl_btn is not an AppCompatButton, so a layout change to another widget
    // type fails at bind time.
    view = Utils.findRequiredView(source, R.id.tcdl_btn, "field 'tcdlBtn' and method 'onViewClicked'");
    target.tcdlBtn = Utils.castView(view, R.id.tcdl_btn, "field 'tcdlBtn'", AppCompatButton.class);
    viewTcdlBtn = view;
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
    SettingActivity target = this.target;
    // A null target means unbind already ran; throwing here avoids calling setOnClickListener on
    // the nulled private fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qlhcLayout = null;
    target.hyxyLayout = null;
    target.shdzLayout = null;
    target.tcdlBtn = null;

    // Listeners are removed through the private references, because the activity's fields were
    // nulled just above.
    viewQlhcLayout.setOnClickListener(null);
    viewQlhcLayout = null;
    viewHyxyLayout.setOnClickListener(null);
    viewHyxyLayout = null;
    viewShdzLayout.setOnClickListener(null);
    viewShdzLayout = null;
    viewTcdlBtn.setOnClickListener(null);
    viewTcdlBtn = null;
  }
}
