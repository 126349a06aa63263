/*
 * Dialog whose content is the loading layout, set once in the constructor; callers show and
 * dismiss it.
 */
package com.belvelia.highlandwind.baseclass;

import android.app.Dialog;
import android.content.Context;

import com.belvelia.highlandwind.R;

/**
 * 加载弹出框
 */
public class DCLoadDialog extends Dialog {

    public DCLoadDialog(Context context) {
        super(context);
        setContentView(R.layout.qiandw_loading_dialog);
    }
}
