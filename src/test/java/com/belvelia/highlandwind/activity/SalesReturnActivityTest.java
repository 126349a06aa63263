/*
 * Checks that SalesReturnActivity, built by Robolectric without extras, shows 退换货规则 in the
 * header's centre text.
 */
package com.belvelia.highlandwind.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.belvelia.highlandwind.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalesReturnActivityTest {

    @Test
    public void showsTheRulesTitleInTheHeader() {
        SalesReturnActivity activity = Robolectric.buildActivity(SalesReturnActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.qiandw_system_header_center_text);
        assertEquals("退换货规则", title.getText().toString());
    }
}
