/*
 * Looks up the views in AddAddressActivity's layout and stores them in the activity's fields. It
 * also sends clicks on shengEdt, cityEdt and quEdt to the activity's one onViewClicked(View)
 * method. The constructor does all the binding and unbind reverses it: it clears the activity's
 * fields and then detaches the three listeners held in this object's own view fields. Build this
 * object only after the layout is set, and call unbind no more than once.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.belvelia.highlandwind.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * These three fields keep the clickable views so that unbind can still remove their listeners
   * after the activity's own fields have been set to null.
   */
  private View viewShengEdt;

  private View viewCityEdt;

  private View viewQuEdt;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // an AppCompatEditText, and the quoted field description goes into the message.
    target.shrEdt = Utils.findRequiredViewAsType(source, R.id.shr_edt, "field 'shrEdt'", AppCompatEditText.class);
    target.lxdhEdt = Utils.findRequiredViewAsType(source, R.id.lxdh_edt, "field 'lxdhEdt'", AppCompatEditText.class);
    // A clickable view is first found as a plain View and then cast, so one reference serves both
    // the typed field and the listener. All three inputs call the same onViewClicked(View), which
    // has to tell them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.sheng_edt, "field 'shengEdt' and method 'onViewClicked'");
    target.shengEdt = Utils.castView(view, R.id.sheng_edt, "field 'shengEdt'", AppCompatEditText.class);
    viewShengEdt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_edt, "field 'cityEdt' and method 'onViewClicked'");
    target.cityEdt = Utils.castView(view, R.id.city_edt, "field 'cityEdt'", AppCompatEditText.class);
    viewCityEdt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qu_edt, "field 'quEdt' and method 'onViewClicked'");
    target.quEdt = Utils.castView(view, R.id.qu_edt, "field 'quEdt'", AppCompatEditText.class);
    viewQuEdt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xxdzEdt = Utils.findRequiredViewAsType(source, R.id.xxdz_edt, "field 'xxdzEdt'", AppCompatEditText.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shrEdt = null;
    target.lxdhEdt = null;
    target.shengEdt = null;
    target.cityEdt = null;
    target.quEdt = null;
    target.xxdzEdt = null;
    target.sv = null;

    // Listeners are detached after the activity's fields are cleared; this works because this
    // object's view fields still hold the references.
    viewShengEdt.setOnClickListener(null);
    viewShengEdt = null;
    viewCityEdt.setOnClickListener(null);
    viewCityEdt = null;
    viewQuEdt.setOnClickListener(null);
    viewQuEdt = null;
  }
}
