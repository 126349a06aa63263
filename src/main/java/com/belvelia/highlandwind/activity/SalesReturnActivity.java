/*
 * Shows the activity_sales_return layout under a header titled with the return and exchange rules.
 * The header's right-hand area is hidden and the title is drawn in bold.
 */
package com.belvelia.highlandwind.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;

import com.belvelia.highlandwind.R;
import com.belvelia.highlandwind.baseclass.DCBaseUI;

public class SalesReturnActivity extends DCBaseUI {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_return);
    }

    @Override
    public void initView() {
        QianDWHeader header = getHeader();
        header.rightLayout.setVisibility(View.GONE);
        header.titleText.setText("退换货规则");
        // Bold is applied through the title's TextPaint, which changes only this header text view.
        TextPaint tp = header.titleText.getPaint();
        tp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    /**
     * Starts the screen with no extras, since it needs no input.
     */
    public static void startActivity(Context context ){
        Intent intent = new Intent(context,SalesReturnActivity.class);
        context.startActivity(intent);
    }
}
