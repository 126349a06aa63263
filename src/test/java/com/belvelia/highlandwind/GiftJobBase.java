package com.belvelia.highlandwind;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.fragment.GetGiftFragment;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Views of lists, clicks and toasts for the gift, credits and payment jobs. */
abstract class GiftJobBase extends JobTest {

    /** A fresh process starts with no gifts chosen and no gift screen open. */
    @Before
    public void noGiftsChosen() throws Exception {
        GetGiftActivity.mOneMap.clear();
        GetGiftActivity.mTwoMap.clear();
        Field open = GetGiftActivity.class.getDeclaredField("openCount");
        open.setAccessible(true);
        open.setInt(null, 0);
    }

    /** Orders gifts on the server (goods as "G102:2"), to be mailed (lq_type 0) or picked up (1); answers its order_sn. */
    String giftOrder(String token, String goods, String lqType) throws Exception {
        return post("payForjfxdd", "api_token", token, "goodsArr", goods, "lq_type", lqType, "name", "李雷", "phone",
                "13900001111", "province", "11", "city", "111", "district", "1111", "address", "北山街1号")
                .getAsJsonObject("data").get("order_sn").getAsString();
    }

    /** Li Lei's default address in a district of Hangzhou (add_addr). */
    void defaultAddress(String token, String district, String address) throws Exception {
        post("add_addr", "api_token", token, "name", "李雷", "phone", "13900001111", "province", "11", "city", "111",
                "district", district, "address", address, "is_default", "1");
    }

    /** A payment of the amount at the first shop, paid (as Alipay's 9000 answer leaves it). */
    void paid(String token, String money) throws Exception {
        String sn = post("payForNewOrder", "api_token", token, "supplier_id", "1", "money", money, "pay_type", "1",
                "pay_leixing", "1").getAsJsonObject("data").get("pay_sn").getAsString();
        post("payForStatus", "pay_sn", sn, "pay_status", "9000");
    }

    /** The roots of the two gift tabs (mail, in store) once both lists arrived. */
    List<View> giftTabs(GetGiftActivity gifts) throws Exception {
        List<View> tabs = new ArrayList<>();
        for (Fragment f : gifts.getSupportFragmentManager().getFragments()) {
            if (f instanceof GetGiftFragment) tabs.add(f.getView());
        }
        waitUntil(() -> rows(tabs.get(0)) == 3 && rows(tabs.get(1)) == 3);
        return tabs;
    }

    /** Taps a picker field and chooses an item of the list it shows. */
    static void pick(View field, int item) {
        click(field);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The items a picker field offers (its dialog is then closed). */
    static String choices(View field) {
        click(field);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < d.getListView().getAdapter().getCount(); i++) {
            items.append(i == 0 ? "" : " ").append(d.getListView().getAdapter().getItem(i));
        }
        d.dismiss();
        return items.toString();
    }

    /** Scrolls the first list under root to its end, as a user does to load more. */
    static void scrollToEnd(View root) {
        RecyclerView rv = find(root, RecyclerView.class);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 300);
        rv.scrollBy(0, 1000000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(View root) {
        return find(root, RecyclerView.class).getAdapter().getItemCount();
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
