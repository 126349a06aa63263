/*
 * Drives the gift exchange screen end to end: it opens from the home screen and waits for both tab
 * lists. Taps on the rows' plus, minus and check controls must show on the 兑换 button's count. An
 * empty or dataless server answer must still end every busy indicator. spinning walks the whole
 * view tree, so a tab's indicator counts as well as the screen's.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.activity.GetGiftDetailsActivity;
import com.belvelia.highlandwind.activity.HomeUI;

import org.junit.Test;

import java.util.List;

public class GiftJobsTest extends GiftJobBase {

    @Test
    public void giftTabsListTheServerGiftsAndCountThePickOfTheCurrentTab() throws Exception {
        signIn();
        click(open(HomeUI.class, new Intent(app, HomeUI.class)).findViewById(R.id.hlzx_layout));
        GetGiftActivity gifts = follow(GetGiftActivity.class);
        List<View> tabs = giftTabs(gifts);
        // Row 0 and row 1 of the mail tab; giftTabs has already waited for three rows in each tab.
        View mail = list(tabs.get(0)).getChildAt(0), mug = list(tabs.get(0)).getChildAt(1);
        assertEquals("山泉茶礼盒", text(mail, R.id.name));
        assertEquals("火锅双人套餐券", text(list(tabs.get(1)).getChildAt(0), R.id.name));
        click(mail, R.id.add);
        click(mail, R.id.add);
        click(mug, R.id.add);
        click(mail, R.id.jian);
        assertEquals("1", text(mail, R.id.numbs));
        // Two plus taps and one minus on the tea box, plus one on the mug, leave 1 + 1 = 2 on the
        // button.
        assertEquals("兑换(2)", text(gifts.getWindow().getDecorView(), R.id.lq));
        click(mug, R.id.rb);
        assertEquals("0", text(mug, R.id.numbs));
        assertEquals("兑换(1)", text(gifts.getWindow().getDecorView(), R.id.lq));
        ((TabLayout) gifts.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The button counts only the tab in view; nothing is picked on the in-store tab, so it
        // reads 0 while the mail tab still holds one.
        assertEquals("兑换(0)", text(gifts.getWindow().getDecorView(), R.id.lq));
        click(gifts.findViewById(R.id.lq));
        assertEquals("商品数量不能为0", toast());
        click(mail, R.id.img);
        GetGiftDetailsActivity page = follow(GetGiftDetailsActivity.class);
        assertEquals("http://www.app-server.example/goods/101.html",
                shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void theGiftsScreenStopsSpinningOnAnEmptyOrDatalessAnswer() throws Exception {
        for (String answer : new String[]{"null", "{\"code\":\"0\"}"}) {
            everyAnswerIs(answer);
            View screen = gifts().getWindow().getDecorView();
            waitUntil(() -> !spinning(screen));
        }
    }

    /** Whether a busy indicator shows anywhere under v: the screen's own or a tab's. */
    private static boolean spinning(View v) {
        if (v.getId() == R.id.skv && v.getVisibility() == View.VISIBLE) return true;
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (spinning(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }
}
