/*
 * Robolectric tests for the credits, payments and wallet screens, built on GiftJobBase helpers.
 * Each test signs in and sets up orders or payments with giftOrder or paid. It then opens a screen
 * either directly or from the gifts screen's drawer, and checks the texts the screen shows,
 * including the loading of a second page at the end of a list.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.belvelia.highlandwind.activity.AllPayActivity;
import com.belvelia.highlandwind.activity.BalanceDetailsActivity;
import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.activity.IntegralActivity;
import com.belvelia.highlandwind.activity.MyMoneyPackgeActivity;
import com.belvelia.highlandwind.activity.NewBieGuideActivity;
import com.belvelia.highlandwind.activity.SalesReturnActivity;

import org.junit.Test;

public class CreditsAndPaymentsJobsTest extends GiftJobBase {

    /** Opens the gifts screen and taps a drawer item. */
    private void fromDrawer(int item) {
        // Each call builds a fresh GetGiftActivity with extra type 1 and taps the item on it. The
        // caller picks up the screen that the tap starts with follow.
        click(open(GetGiftActivity.class, new Intent(app, GetGiftActivity.class).putExtra("type", 1)).findViewById(item));
    }

    @Test
    public void creditsShowTheLogAndTotalTheGuideAndTheWayToGifts() throws Exception {
        // One order of G101 with count 1 shows in the credits log as -210, with a total of 290.
        giftOrder(signIn(), "G101:1", "0");
        fromDrawer(R.id.jf_layout);
        IntegralActivity credits = follow(IntegralActivity.class);
        waitUntil(() -> rows(credits.getWindow().getDecorView()) == 2);
        View last = list(credits.getWindow().getDecorView()).getChildAt(0);
        assertEquals("290 兑换好礼 -210", text(credits.getWindow().getDecorView(), R.id.jf) + " " + text(last, R.id.name) + " " + text(last, R.id.jf));
        assertEquals(View.GONE, credits.findViewById(R.id.default_text).getVisibility());
        View help = credits.findViewById(R.id.qiandw_system_header_right_imagebtn);
        assertTrue(help.isShown());
        click(help);
        click(follow(NewBieGuideActivity.class).findViewById(R.id.thgz_tv));
        assertEquals("退换货规则", text(follow(SalesReturnActivity.class).getWindow().getDecorView(), R.id.qiandw_system_header_center_text));
        // Tapping the credits header opens the gift exchange screen with its pay bar shown and the
        // same 290 credits left.
        click(credits.findViewById(R.id.jf_layout));
        GetGiftActivity exchange = follow(GetGiftActivity.class);
        assertEquals(View.VISIBLE, exchange.findViewById(R.id.pay_layout).getVisibility());
        waitUntil(() -> text(exchange.getWindow().getDecorView(), R.id.jf_left).equals("290"));
    }

    @Test
    public void allPaymentsListThePaidPaymentsAndTheirTotals() throws Exception {
        String token = signIn();
        paid(token, "88.5");
        fromDrawer(R.id.qbmd_layout);
        View all = follow(AllPayActivity.class).getWindow().getDecorView();
        waitUntil(() -> rows(all) == 1);
        View row = list(all).getChildAt(0);
        // A payment of 88.5 shows as +88 credits, so the .5 is dropped. No gifts were taken, hence
        // the 0.
        assertEquals("¥ 88.5 +88 0", text(all, R.id.xfmd_tv) + " " + text(all, R.id.jfsy_tv) + " " + text(all, R.id.lqhl_tv));
        assertEquals("湖畔老灶火锅 ¥ 88.5 +88", text(row, R.id.name) + " " + text(row, R.id.money) + " " + text(row, R.id.jf));
    }

    @Test
    public void theWalletOpensTheBalanceDetails() throws Exception {
        paid(signIn(), "120");
        fromDrawer(R.id.money_tv);
        MyMoneyPackgeActivity wallet = follow(MyMoneyPackgeActivity.class);
        assertEquals("明细", text(wallet.getWindow().getDecorView(), R.id.qiandw_system_header_right_text));
        click(wallet.findViewById(R.id.qiandw_system_header_right_layout));
        View details = follow(BalanceDetailsActivity.class).getWindow().getDecorView();
        waitUntil(() -> rows(details) == 1);
        View row = list(details).getChildAt(0);
        assertEquals("湖畔老灶火锅 买单 120", text(row, R.id.name) + " " + text(row, R.id.jf));
    }

    @Test
    public void aFailedLoadMoreOfTheBalanceAsksForTheSamePageAgain() throws Exception {
        String token = signIn();
        // Eleven payments, of 1 through 11, are one more than the first page of 10 rows, so
        // reaching 11 rows needs a second load.
        for (int i = 1; i <= 11; i++) paid(token, String.valueOf(i));
        View details = open(BalanceDetailsActivity.class, new Intent(app, BalanceDetailsActivity.class)).getWindow().getDecorView();
        waitUntil(() -> rows(details) == 10);
        String real = System.getProperty("api.base");
        // api.base is saved first and restored after the error toast, so the retry goes back to
        // the real server.
        everyAnswerIs("{\"code\":\"1\",\"message\":\"请稍后再试\"}");
        scrollToEnd(details);
        waitUntil(() -> "请稍后再试".equals(toast()));
        System.setProperty("api.base", real);
        // Scrolling back up first makes the next scroll to the end a fresh arrival at the end,
        // which must ask for the same page again and reach 11 rows.
        list(details).scrollBy(0, -1000000);
        scrollToEnd(details);
        waitUntil(() -> rows(details) == 11);
    }

    @Test
    public void allPaymentsLoadTheNextPageAtTheEndOfTheList() throws Exception {
        String token = signIn();
        for (int i = 1; i <= 11; i++) paid(token, String.valueOf(i));
        View all = open(AllPayActivity.class, new Intent(app, AllPayActivity.class)).getWindow().getDecorView();
        waitUntil(() -> rows(all) == 10);
        scrollToEnd(all);
        waitUntil(() -> rows(all) == 11);
        // The 11th row is the payment of 1, so rows are newest first: page one holds 11 down to 2
        // and page two holds 1.
        assertEquals("¥ 1", text(list(all).getChildAt(10), R.id.money));
    }
}
