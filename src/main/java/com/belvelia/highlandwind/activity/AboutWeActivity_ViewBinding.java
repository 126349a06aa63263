/*
 * Connects AboutWeActivity's annotated fields to views by id. The constructor finds each view
 * under source and casts it to the field's type, assigning all eleven fields. unbind sets those
 * fields back to null and clears target, so the binding can be undone only once.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;

public class AboutWeActivity_ViewBinding implements Unbinder {
  private AboutWeActivity target;

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The
    // description string only names the field in that error.
    target.wxgzhLayout = Utils.findRequiredViewAsType(source, R.id.wxgzh_layout, "field 'wxgzhLayout'", RelativeLayout.class);
    target.lxdhLayout = Utils.findRequiredViewAsType(source, R.id.lxdh_layout, "field 'lxdhLayout'", RelativeLayout.class);
    target.dzyxLayout = Utils.findRequiredViewAsType(source, R.id.dzyx_layout, "field 'dzyxLayout'", RelativeLayout.class);
    target.gfwzLayout = Utils.findRequiredViewAsType(source, R.id.gfwz_layout, "field 'gfwzLayout'", RelativeLayout.class);
    target.gghzLayout = Utils.findRequiredViewAsType(source, R.id.gghz_layout, "field 'gghzLayout'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    // These five pass an empty description, so a missing view here gives an error that does not
    // name the field.
    target.wxgzh = Utils.findRequiredViewAsType(source, R.id.wxgzh, "", AppCompatTextView.class);
    target.lxdh = Utils.findRequiredViewAsType(source, R.id.lxdh, "", AppCompatTextView.class);
    target.dzyx = Utils.findRequiredViewAsType(source, R.id.dzyx, "", AppCompatTextView.class);
    target.gfwz = Utils.findRequiredViewAsType(source, R.id.gfwz, "", AppCompatTextView.class);
    target.gghz = Utils.findRequiredViewAsType(source, R.id.gghz, "", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutWeActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, and the fields are reached through the local
    // copy.
    this.target = null;

    target.wxgzhLayout = null;
    target.lxdhLayout = null;
    target.dzyxLayout = null;
    target.gfwzLayout = null;
    target.gghzLayout = null;
    target.name = null;
    target.wxgzh = null;
    target.lxdh = null;
    target.dzyx = null;
    target.gfwz = null;
    target.gghz = null;
  }
}
