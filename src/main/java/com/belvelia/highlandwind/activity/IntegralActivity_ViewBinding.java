/*
 * Connects IntegralActivity's four annotated fields to views under a root and wires jf_layout's
 * click to the no-argument onViewClicked. The clickable view is kept in view2131230914 so that
 * unbind can remove its listener after nulling the fields. A second unbind throws.
 */
package com.belvelia.highlandwind.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvelia.highlandwind.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class IntegralActivity_ViewBinding implements Unbinder {
    private IntegralActivity target;

    private View view2131230914;

    @UiThread
    public IntegralActivity_ViewBinding(IntegralActivity target) {
        // Binds against the window's decor view, so the content layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        this.target = target;

        View view;
        target.jf = Utils.findRequiredViewAsType(source, R.id.jf, "field 'jf'", AppCompatTextView.class);
        // Fails with the quoted description if source lacks this id; the same holds for each
        // required lookup below.
        view = Utils.findRequiredView(source, R.id.jf_layout, "field 'jfLayout' and method 'onViewClicked'");
        target.jfLayout = Utils.castView(view, R.id.jf_layout, "field 'jfLayout'", RelativeLayout.class);
        view2131230914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no parameter, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullLoadMoreRecyclerView.class);
        target.defaultText = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'defaultText'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the nulled view field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jf = null;
        target.jfLayout = null;
        target.rv = null;
        target.defaultText = null;

        view2131230914.setOnClickListener(null);
        view2131230914 = null;
    }
}
