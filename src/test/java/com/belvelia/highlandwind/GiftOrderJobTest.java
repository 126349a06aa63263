package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belvelia.highlandwind.activity.CommitOrderActivity;
import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.activity.GetSuccessActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class GiftOrderJobTest extends GiftJobBase {

    /** Opens the gifts screen, picks the given counts of the mail tab's rows and taps 兑换. */
    private CommitOrderActivity exchange(int... counts) throws Exception {
        GetGiftActivity gifts = open(GetGiftActivity.class, new Intent(app, GetGiftActivity.class).putExtra("type", 1));
        List<View> tabs = giftTabs(gifts);
        for (int i = 0; i < counts.length; i++) {
            for (int n = 0; n < counts[i]; n++) click(list(tabs.get(0)).getChildAt(i), R.id.add);
        }
        click(gifts.findViewById(R.id.lq));
        return follow(CommitOrderActivity.class);
    }

    @Test
    public void anOrderFromTheDefaultAddressReachesTheSuccessPageAndSpendsTheCredits() throws Exception {
        String token = signIn();
        defaultAddress(token, "1112", "湖滨路1号");
        CommitOrderActivity order = exchange(1, 2);
        waitUntil(() -> text(order.getWindow().getDecorView(), R.id.xxdz_edt).equals("湖滨路1号"));
        View form = order.getWindow().getDecorView();
        assertEquals("李雷 13900001111 浙江省 杭州市 上城区", text(form, R.id.shr_edt) + " " + text(form, R.id.lxdh_edt)
                + " " + text(form, R.id.sheng_edt) + " " + text(form, R.id.city_edt) + " " + text(form, R.id.qu_edt));
        int[] fields = {R.id.xxdz_edt, R.id.qu_edt, R.id.city_edt, R.id.sheng_edt, R.id.lxdh_edt, R.id.shr_edt};
        String[] refusals = {"请填写详细地址", "请选择区", "请选择市", "请选择省", "请填写联系人电话", "请填写收货人姓名"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText("");
            click(form, R.id.commit_btn);
            assertEquals(refusals[i], toast());
        }
        ((EditText) form.findViewById(R.id.shr_edt)).setText("韩梅梅");
        ((EditText) form.findViewById(R.id.lxdh_edt)).setText("13900002222");
        pick(form.findViewById(R.id.sheng_edt), 1);
        pick(form.findViewById(R.id.city_edt), 1);
        pick(form.findViewById(R.id.qu_edt), 1);
        ((EditText) form.findViewById(R.id.xxdz_edt)).setText("人民路8号");
        click(form, R.id.commit_btn);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        View done = follow(GetSuccessActivity.class).getWindow().getDecorView();
        JsonObject placed = server.orders(PHONE).get(0).getAsJsonObject();
        assertEquals("韩梅梅 13900002222 江苏省苏州市吴中区人民路8号", placed.get("consignee").getAsString() + " "
                + placed.get("address").getAsString());
        assertEquals("378", text(done, R.id.jf));
        assertEquals("【邮寄到家】山泉茶礼盒 \n 数量: x1\n\n【邮寄到家】陶瓷马克杯  \n 数量: x2", text(done, R.id.hlxx_tv));
        assertTrue(text(done, R.id.ddxx_tv).endsWith(placed.get("order_sn").getAsString()));
        assertEquals("122", server.user(PHONE).get("credits").getAsString());
    }

    @Test
    public void anOrderBeyondTheCreditsIsRefusedWithTheServersMessage() throws Exception {
        String token = signIn();
        defaultAddress(token, "1111", "北山街1号");
        CommitOrderActivity order = exchange(1, 0, 1);
        waitUntil(() -> text(order.getWindow().getDecorView(), R.id.xxdz_edt).equals("北山街1号"));
        click(order.findViewById(R.id.commit_btn));
        waitUntil(() -> "积分不足，还差172积分".equals(toast()));
        assertEquals(0, server.orders(PHONE).size());
        assertEquals("500", server.user(PHONE).get("credits").getAsString());
    }
}
