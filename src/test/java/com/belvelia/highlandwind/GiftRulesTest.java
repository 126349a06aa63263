/*
 * Checks gift rules below the full order flow. They cover the list adapter's plus, minus and check
 * box on their own, and the static pick maps when gift screens close. They also cover the in-store
 * tab's pick-up order, the commit screen's collapsed list, and the province, city and district
 * pickers of both address forms. gifts builds plain entities and commit wraps them in the intent
 * the commit screen reads, so those tests need no gift list from the server. row binds one adapter
 * row into a throwaway RecyclerView, so each call yields a fresh view showing what the adapter has
 * stored.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.belvelia.highlandwind.activity.AddAddressActivity;
import com.belvelia.highlandwind.activity.CommitOrderActivity;
import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.activity.GetSuccessActivity;
import com.belvelia.highlandwind.adapter.GetGiftRVAdapter;
import com.belvelia.highlandwind.entity.GetGiftEntity;
import com.belvelia.highlandwind.tools.HandlerManager;
import com.belvelia.highlandwind.tools.MsgKey;
import com.belvelia.highlandwind.tools.UserShopUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftRulesTest extends GiftJobBase {

    private static ArrayList<GetGiftEntity> gifts(int n) {
        ArrayList<GetGiftEntity> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            GetGiftEntity g = new GetGiftEntity();
            g.setName("礼" + i);
            // Goods numbers run G101, G102 and on, so gifts(2) gives 礼0/G101 and 礼1/G102.
            g.setGoods_sn("G10" + (i + 1));
            list.add(g);
        }
        return list;
    }

    private Intent commit(ArrayList<GetGiftEntity> chosen) {
        // The chosen list goes in as the serializable data extra, the same extra the gifts
        // screen's 兑换 passes on.
        return new Intent(app, CommitOrderActivity.class).putExtra("data", chosen).putExtra("type", "0");
    }

    private View row(GetGiftRVAdapter adapter, int position) {
        // The parent exists only so the row can be inflated; the holder never joins a list, so
        // clicks act directly on the adapter and the chosen map.
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder((GetGiftRVAdapter.MyViewHolder) holder, position);
        return holder.itemView;
    }

    @Test
    public void plusMinusAndTheCheckBoxKeepTheRowCountTheChosenGiftsAndTheStoredTabTotal() {
        ArrayList<GetGiftEntity> list = gifts(2);
        Map<Integer, GetGiftEntity> chosen = new HashMap<>();
        // With "1" the adapter keeps its tab total under user_shop_two, while user_shop_one,
        // preset to 4 below, must stay at 4 throughout.
        GetGiftRVAdapter adapter = new GetGiftRVAdapter(list, app, LayoutInflater.from(app), chosen, "1");
        List<Object> sent = new ArrayList<>();
        Handler receiver = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent.add(msg.obj);
            }
        };
        // Each count change posts a message to GET_GIFT, and the receiver collects its obj in
        // sent.
        HandlerManager.getInstance().addHandler(MsgKey.GET_GIFT, receiver);
        UserShopUtils.getInstance().setData(app, "user_shop_one", 4);
        View first = row(adapter, 0), second = row(adapter, 1);
        click(first, R.id.add);
        click(first, R.id.add);
        click(second, R.id.add);
        // After three plus taps row 0 reads 2 and this tab's total is 2 + 1 = 3. The third message
        // carries 7, the other tab's stored 4 plus this tab's 3.
        assertEquals("2 3 7", text(first, R.id.numbs) + " " + UserShopUtils.getInstance().getUserInfo(app, "user_shop_two") + " " + sent.get(2));
        assertEquals("2", list.get(0).getChioceNum());
        // Rebinding row 0 shows the count kept in the entity, with its box checked.
        View again = row(adapter, 0);
        assertTrue(text(again, R.id.numbs).equals("2") && ((AppCompatCheckBox) again.findViewById(R.id.rb)).isChecked());
        click(second, R.id.jian);
        // Going from 1 to 0 unchecks the row.
        assertFalse(((AppCompatCheckBox) second.findViewById(R.id.rb)).isChecked());
        click(second, R.id.jian);
        // Minus at zero stays at 0 and sends nothing, so there are four messages: three plus taps
        // and one minus. Only row 0 remains chosen.
        assertEquals("0 2 [0]", text(second, R.id.numbs) + " " + UserShopUtils.getInstance().getUserInfo(app, "user_shop_two") + " " + chosen.keySet());
        assertEquals(4, sent.size());
        // Unchecking a chosen row zeroes its count, the tab total and its map entry. Checking it
        // again while at zero chooses nothing.
        click(again, R.id.rb);
        assertEquals("0 0 true", text(again, R.id.numbs) + " " + UserShopUtils.getInstance().getUserInfo(app, "user_shop_two") + " " + chosen.isEmpty());
        click(again, R.id.rb);
        assertTrue(chosen.isEmpty());
        assertEquals(4, UserShopUtils.getInstance().getUserInfo(app, "user_shop_one"));
    }

    @Test
    public void leavingTheGiftsScreenForgetsThePick() throws Exception {
        signIn();
        ActivityController<GetGiftActivity> screen = Robolectric.buildActivity(GetGiftActivity.class,
                new Intent(app, GetGiftActivity.class).putExtra("type", 1)).setup();
        click(list(giftTabs(screen.get()).get(0)).getChildAt(0), R.id.add);
        assertEquals(1, GetGiftActivity.mOneMap.size());
        // Destroying the screen empties the static mOneMap and resets the stored tab total, so the
        // next visit starts with no pick.
        screen.pause().stop().destroy();
        assertEquals("0 0", GetGiftActivity.mOneMap.size() + " " + UserShopUtils.getInstance().getUserInfo(app, "user_shop_one"));
    }

    @Test
    public void closingTheGiftsOpenedFromTheDrawerKeepsThePickOfTheScreenBelow() throws Exception {
        signIn();
        GetGiftActivity gifts = open(GetGiftActivity.class, new Intent(app, GetGiftActivity.class).putExtra("type", 1));
        click(list(giftTabs(gifts).get(0)).getChildAt(0), R.id.add);
        // The drawer entry starts a second gifts screen. Destroying that one must leave the first
        // screen's pick, which 兑换 then passes on as a one-item list.
        click(gifts.findViewById(R.id.lqhl_layout));
        Intent payMode = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(GetGiftActivity.class, payMode).setup().pause().stop().destroy();
        click(gifts.findViewById(R.id.lq));
        assertEquals(1, ((List<?>) follow(CommitOrderActivity.class).getIntent().getSerializableExtra("data")).size());
    }

    @Test
    public void anInStorePickOrdersForPickUpAndTheSuccessPageCallsTheShop() throws Exception {
        String token = signIn();
        defaultAddress(token, "1111", "北山街1号");
        GetGiftActivity gifts = open(GetGiftActivity.class, new Intent(app, GetGiftActivity.class).putExtra("type", 1));
        List<View> tabs = giftTabs(gifts);
        ((TabLayout) gifts.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The in-store tab is selected before its first row gets a plus, so the button counts that
        // tab.
        click(list(tabs.get(1)).getChildAt(0), R.id.add);
        assertEquals("兑换(1)", text(gifts.getWindow().getDecorView(), R.id.lq));
        click(gifts.findViewById(R.id.lq));
        CommitOrderActivity order = follow(CommitOrderActivity.class);
        waitUntil(() -> text(order.getWindow().getDecorView(), R.id.xxdz_edt).equals("北山街1号"));
        click(order.findViewById(R.id.commit_btn));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        GetSuccessActivity done = follow(GetSuccessActivity.class);
        // lq_type 1 is pick-up, the value giftOrder in the base class uses for picking up in
        // store.
        assertEquals("1", server.orders(PHONE).get(0).getAsJsonObject().get("lq_type").getAsString());
        assertEquals("【到店领用】火锅双人套餐券  \n 数量: x1", text(done.getWindow().getDecorView(), R.id.hlxx_tv));
        // Even with CALL_PHONE granted, the call row starts ACTION_DIAL rather than a direct call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(done.findViewById(R.id.call_layout));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0571-81000001", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void theCommitScreenShowsThreeGiftsUntilExpanded() {
        // With four gifts, three rows show and the more control is visible; it toggles between 4
        // rows with 收起 and 3 rows with 展开.
        View screen = open(CommitOrderActivity.class, commit(gifts(4))).getWindow().getDecorView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.more).getVisibility());
        assertEquals(3, rows(screen));
        click(screen, R.id.more);
        assertEquals("4 收起", rows(screen) + " " + text(screen, R.id.more));
        click(screen, R.id.more);
        assertEquals("3 展开", rows(screen) + " " + text(screen, R.id.more));
    }

    @Test
    public void commitOrderPickersClearTheLowerLevelsAndOfferTheChosenProvincesCities() throws Exception {
        signIn();
        View form = open(CommitOrderActivity.class, commit(gifts(1))).getWindow().getDecorView();
        // Province 0, city 0 and district 2 give 浙江省杭州市拱墅区. A new province then blanks city and
        // district. Changing the city after a district blanks the district again, leaving 南京市's
        // two districts on offer.
        pick(form.findViewById(R.id.sheng_edt), 0);
        pick(form.findViewById(R.id.city_edt), 0);
        pick(form.findViewById(R.id.qu_edt), 2);
        assertEquals("浙江省杭州市拱墅区", text(form, R.id.sheng_edt) + text(form, R.id.city_edt) + text(form, R.id.qu_edt));
        pick(form.findViewById(R.id.sheng_edt), 1);
        assertEquals("江苏省", text(form, R.id.sheng_edt) + text(form, R.id.city_edt) + text(form, R.id.qu_edt));
        assertEquals("南京市 苏州市", choices(form.findViewById(R.id.city_edt)));
        pick(form.findViewById(R.id.city_edt), 1);
        pick(form.findViewById(R.id.qu_edt), 0);
        pick(form.findViewById(R.id.city_edt), 0);
        assertEquals("江苏省南京市", text(form, R.id.sheng_edt) + text(form, R.id.city_edt) + text(form, R.id.qu_edt));
        assertEquals("玄武区 秦淮区", choices(form.findViewById(R.id.qu_edt)));
    }

    @Test
    public void addressPickersClearTheLowerLevelsAndSaveTheLastChoice() throws Exception {
        signIn();
        // The add-address form follows the same clearing rule. Its header save sends ids 13, 131
        // and 1311 for the third province and the first city and district, not those picked before
        // the province changed.
        View form = open(AddAddressActivity.class, new Intent(app, AddAddressActivity.class).putExtra("type", 1)).getWindow().getDecorView();
        pick(form.findViewById(R.id.sheng_edt), 0);
        pick(form.findViewById(R.id.city_edt), 1);
        pick(form.findViewById(R.id.qu_edt), 1);
        pick(form.findViewById(R.id.sheng_edt), 2);
        assertEquals("广东省", text(form, R.id.sheng_edt) + text(form, R.id.city_edt) + text(form, R.id.qu_edt));
        assertEquals("广州市 深圳市", choices(form.findViewById(R.id.city_edt)));
        pick(form.findViewById(R.id.city_edt), 0);
        pick(form.findViewById(R.id.qu_edt), 0);
        ((EditText) form.findViewById(R.id.shr_edt)).setText("李雷");
        ((EditText) form.findViewById(R.id.lxdh_edt)).setText("13900001111");
        ((EditText) form.findViewById(R.id.xxdz_edt)).setText("天河路1号");
        click(form, R.id.qiandw_system_header_right_layout);
        waitUntil(() -> server.addresses(PHONE).size() == 1);
        JsonObject saved = server.addresses(PHONE).get(0).getAsJsonObject();
        assertEquals("13 131 1311", saved.get("province_id").getAsString() + " " + saved.get("city_id").getAsString()
                + " " + saved.get("district_id").getAsString());
    }
}
