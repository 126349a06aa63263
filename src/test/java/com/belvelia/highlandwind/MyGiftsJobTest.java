/*
 * Tests the my-gifts screen with its two order tabs, mail and in-store, each a MyGoodGiftFragment
 * list. Orders are placed on the server through giftOrder, the screen is opened, and tabs() waits
 * until each tab lists the expected count before any row is read. The tests cover copying a
 * tracking number, confirming receipt and its effect on the server's order_status, a refused
 * reload and paging past ten orders. They also check row reuse in MyGoodGiftAdapter and
 * MyGoodGiftZListAdapter.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.activity.MyGoodGiftActivity;
import com.belvelia.highlandwind.adapter.MyGoodGiftAdapter;
import com.belvelia.highlandwind.adapter.MyGoodGiftZListAdapter;
import com.belvelia.highlandwind.entity.MyGoodGiftEntity;
import com.belvelia.highlandwind.entity.MyGoodGiftListEntity;
import com.belvelia.highlandwind.fragment.MyGoodGiftFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MyGiftsJobTest extends GiftJobBase {

    /** The roots of my gifts' tabs (mail, in store) once each lists the given number of orders. */
    private List<View> tabs(MyGoodGiftActivity mine, int mail, int store) throws Exception {
        // Fragments are taken in the manager's order: the first MyGoodGiftFragment is the mail tab
        // and the second the in-store tab.
        List<View> tabs = new ArrayList<>();
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyGoodGiftFragment) tabs.add(f.getView());
        }
        // Both counts must hold in the same pass, so a tab that is still loading keeps the wait
        // going.
        waitUntil(() -> rows(tabs.get(0)) == mail && rows(tabs.get(1)) == store);
        return tabs;
    }

    @Test
    public void myGiftsListBothKindsCopyTheTrackingNumberAndConfirmReceipt() throws Exception {
        String token = signIn();
        // The first order, kind "0", is shipped with a courier and tracking number; the second,
        // kind "1", is the one that appears in the in-store tab.
        server.ship(giftOrder(token, "G102:2", "0"), "顺丰速运", "SF1234567890");
        giftOrder(token, "G203:1", "1");
        GetGiftActivity gifts = open(GetGiftActivity.class, new Intent(app, GetGiftActivity.class).putExtra("type", 1));
        click(gifts.findViewById(R.id.my_gift_tv));
        List<View> tabs = tabs(follow(MyGoodGiftActivity.class), 1, 1);
        View mail = list(tabs.get(0)).getChildAt(0), store = list(tabs.get(1)).getChildAt(0);
        // The mail row joins the shop name, courier, tracking number, item count and credits
        // total; the order was two of G102, hence 共2件.
        assertEquals("西溪小馆 顺丰速运：SF1234567890 共2件商品 合计积分：168", text(mail, R.id.name) + " " + text(mail, R.id.kd)
                + text(mail, R.id.kddh) + " " + text(mail, R.id.all_numbs) + text(mail, R.id.money));
        assertEquals("清波茶舍 杭州市上城区清波街20号", text(store, R.id.name) + " " + text(store, R.id.kd));
        // Copying puts the tracking number on the system clipboard, read back as the primary
        // clip's first item.
        click(mail, R.id.fz);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("确认收货", text(mail, R.id.qr));
        // The button text is read again from the row found anew through list(), since the row may
        // be rebound after the confirmation.
        click(mail, R.id.qr);
        waitUntil(() -> "确认收货成功".equals(toast()));
        waitUntil(() -> text(list(tabs.get(0)).getChildAt(0), R.id.qr).equals("已收货"));
        // Index 0 is the later order in both tests: here index 1 is the confirmed mail order, now
        // 3, and index 0 the in-store order, still 1.
        assertEquals("3 1", server.orders(PHONE).get(1).getAsJsonObject().get("order_status").getAsString() + " "
                + server.orders(PHONE).get(0).getAsJsonObject().get("order_status").getAsString());
    }

    @Test
    public void anUnshippedOrderHasNothingToCopyAndAnInStoreOrderIsConfirmedFromItsTab() throws Exception {
        String token = signIn();
        giftOrder(token, "G101:1", "0");
        giftOrder(token, "G203:1", "1");
        MyGoodGiftActivity mine = open(MyGoodGiftActivity.class, new Intent(app, MyGoodGiftActivity.class));
        List<View> tabs = tabs(mine, 1, 1);
        View mail = list(tabs.get(0)).getChildAt(0);
        // An unshipped order shows the no-logistics text and hides the copy button.
        assertEquals("暂无物流信息 " + View.GONE, text(mail, R.id.kd) + " " + mail.findViewById(R.id.fz).getVisibility());
        ((TabLayout) mine.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The in-store tab is selected before its row is tapped, following the user's path to that
        // order.
        click(list(tabs.get(1)).getChildAt(0), R.id.qr);
        waitUntil(() -> text(list(tabs.get(1)).getChildAt(0), R.id.qr).equals("已收货"));
        // Index 0 is the in-store order, placed last and now 3; the unshipped mail order at index
        // 1 stays 1.
        assertEquals("3 1", server.orders(PHONE).get(0).getAsJsonObject().get("order_status").getAsString() + " "
                + server.orders(PHONE).get(1).getAsJsonObject().get("order_status").getAsString());
    }

    @Test
    public void aRefusedReloadDropsTheListedOrders() throws Exception {
        giftOrder(signIn(), "G101:1", "0");
        MyGoodGiftActivity mine = open(MyGoodGiftActivity.class, new Intent(app, MyGoodGiftActivity.class));
        View mail = tabs(mine, 1, 0).get(0);
        // From here on every request gets a refused answer; getData() reloads the mail tab
        // directly, and the refusal must empty the list rather than keep the old row.
        everyAnswerIs("{\"code\":\"1\",\"message\":\"请稍后再试\"}");
        ((MyGoodGiftFragment) mine.getSupportFragmentManager().getFragments().get(0)).getData();
        waitUntil(() -> "请稍后再试".equals(toast()));
        assertEquals(0, list(mail).getChildCount());
    }

    @Test
    public void aReusedOrderRowShowsNoOtherOrdersTrackingNumberOrPicture() {
        // Row 0 has a tracking number and row 1 has none; binding both to one holder checks that
        // the second bind overwrites kddh instead of keeping the first order's number.
        MyGoodGiftAdapter orders = new MyGoodGiftAdapter(new ArrayList<>(Arrays.asList(order("顺丰速运", "SF1234567890"),
                order("暂无物流信息", ""))), app, LayoutInflater.from(app), 0);
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        MyGoodGiftAdapter.MyViewHolder row = orders.onCreateViewHolder(parent, 0);
        orders.onBindViewHolder(row, 0);
        orders.onBindViewHolder(row, 1);
        assertEquals("暂无物流信息", text(row.itemView, R.id.kd) + text(row.itemView, R.id.kddh));

        MyGoodGiftZListAdapter goods = new MyGoodGiftZListAdapter(app,
                new ArrayList<>(Collections.singletonList(new MyGoodGiftListEntity())), LayoutInflater.from(app), 0);
        MyGoodGiftZListAdapter.MyViewHolder item = goods.onCreateViewHolder(parent, 0);
        ImageView picture = item.itemView.findViewById(R.id.img);
        // A logo is set before an empty goods entity is bound, so a null afterwards shows that the
        // bind clears a reused picture.
        picture.setImageResource(R.mipmap.logo);
        goods.onBindViewHolder(item, 0);
        assertNull(picture.getDrawable());
    }

    /**
     * Builds an order with status 1 and no goods, which is enough for the adapter to bind the
     * courier and tracking text.
     */
    private static MyGoodGiftEntity order(String courier, String trackingNumber) {
        MyGoodGiftEntity order = new MyGoodGiftEntity();
        order.setKuaidi(courier);
        order.setLogistics(trackingNumber);
        order.setOrder_status("1");
        order.setMyGoodGiftListEntities(new ArrayList<>());
        return order;
    }

    @Test
    public void myGiftsLoadTheNextPageAtTheEndOfTheList() throws Exception {
        String token = signIn();
        paid(token, "1000");
        // Eleven orders are placed; tabs() waits for a first page of ten, and scrolling to the end
        // must bring in the eleventh.
        for (int i = 0; i < 11; i++) giftOrder(token, "G102:1", "0");
        View mail = tabs(open(MyGoodGiftActivity.class, new Intent(app, MyGoodGiftActivity.class)), 10, 0).get(0);
        scrollToEnd(mail);
        waitUntil(() -> rows(mail) == 11);
    }
}
