/*
 * Shows the pop_details layout and does no further setup in initView.
 */
package com.belvelia.highlandwind.activity;

import android.os.Bundle;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;

public class PopDetailsUI extends DCBaseUI {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_details);
    }

    @Override
    public void initView() {
    }

}
