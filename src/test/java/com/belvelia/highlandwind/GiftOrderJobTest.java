/*
 * Places gift orders through the commit screen and checks what reaches the server and the success
 * page. exchange opens the gifts screen, taps plus on mail-tab rows and follows 兑换 to the commit
 * form. Each test waits until the default address has filled the form before acting on it. The
 * tests cover the order of field checks, the area pickers, a pause and resume, a failed submit
 * followed by a double tap, and a refusal for too few credits.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belvelia.highlandwind.activity.CommitOrderActivity;
import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.activity.GetSuccessActivity;
import com.google.gson.JsonObject;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class GiftOrderJobTest extends GiftJobBase {

    /** Opens the gifts screen, picks the given counts of the mail tab's rows and taps 兑换. */
    private CommitOrderActivity exchange(int... counts) throws Exception {
        GetGiftActivity gifts = open(GetGiftActivity.class, new Intent(app, GetGiftActivity.class).putExtra("type", 1));
        List<View> tabs = giftTabs(gifts);
        // counts[i] is the number of plus taps on row i, so exchange(1, 2) picks one of row 0 and
        // two of row 1, and a zero skips a row.
        for (int i = 0; i < counts.length; i++) {
            for (int n = 0; n < counts[i]; n++) click(list(tabs.get(0)).getChildAt(i), R.id.add);
        }
        click(gifts.findViewById(R.id.lq));
        return follow(CommitOrderActivity.class);
    }

    /** Han Meimei's address at 江苏省苏州市吴中区, typed and picked by hand. */
    private static void fillByHand(View form) {
        ((EditText) form.findViewById(R.id.shr_edt)).setText("韩梅梅");
        ((EditText) form.findViewById(R.id.lxdh_edt)).setText("13900002222");
        // Item 1 at each level, province first, because picking a level clears the levels below
        // it.
        pick(form.findViewById(R.id.sheng_edt), 1);
        pick(form.findViewById(R.id.city_edt), 1);
        pick(form.findViewById(R.id.qu_edt), 1);
        ((EditText) form.findViewById(R.id.xxdz_edt)).setText("人民路8号");
    }

    @Test
    public void anOrderFromTheDefaultAddressReachesTheSuccessPageAndSpendsTheCredits() throws Exception {
        String token = signIn();
        defaultAddress(token, "1112", "湖滨路1号");
        CommitOrderActivity order = exchange(1, 2);
        // The form fills from the default address only after a server answer, so nothing is read
        // before the street shows.
        waitUntil(() -> text(order.getWindow().getDecorView(), R.id.xxdz_edt).equals("湖滨路1号"));
        View form = order.getWindow().getDecorView();
        assertEquals("李雷 13900001111 浙江省 杭州市 上城区", text(form, R.id.shr_edt) + " " + text(form, R.id.lxdh_edt)
                + " " + text(form, R.id.sheng_edt) + " " + text(form, R.id.city_edt) + " " + text(form, R.id.qu_edt));
        // Fields are emptied from the bottom up and stay empty, while the form checks from the top
        // down. Each submit therefore reports the field just emptied: with street and district
        // both blank, the toast names the district.
        int[] fields = {R.id.xxdz_edt, R.id.qu_edt, R.id.city_edt, R.id.sheng_edt, R.id.lxdh_edt, R.id.shr_edt};
        String[] refusals = {"请填写详细地址", "请选择区", "请选择市", "请选择省", "请填写联系人电话", "请填写收货人姓名"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText("");
            click(form, R.id.commit_btn);
            assertEquals(refusals[i], toast());
        }
        fillByHand(form);
        click(form, R.id.commit_btn);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        View done = follow(GetSuccessActivity.class).getWindow().getDecorView();
        JsonObject placed = server.orders(PHONE).get(0).getAsJsonObject();
        assertEquals("韩梅梅 13900002222 江苏省苏州市吴中区人民路8号", placed.get("consignee").getAsString() + " "
                + placed.get("address").getAsString());
        // 500 credits held before the order minus the 378 shown here leaves the 122 checked below.
        assertEquals("378", text(done, R.id.jf));
        assertEquals("【邮寄到家】山泉茶礼盒 \n 数量: x1\n\n【邮寄到家】陶瓷马克杯  \n 数量: x2", text(done, R.id.hlxx_tv));
        assertTrue(text(done, R.id.ddxx_tv).endsWith(placed.get("order_sn").getAsString()));
        assertEquals("122", server.user(PHONE).get("credits").getAsString());
    }

    @Test
    public void thePickersStartAtTheDefaultAddressAndFollowTheProvincePicked() throws Exception {
        post("add_addr", "api_token", signIn(), "name", "李雷", "phone", "13900001111", "province", "12", "city", "122",
                "district", "1222", "address", "干将路1号", "is_default", "1");
        // With the default address in province 12, the city picker offers only that province's
        // cities and the district picker only that city's districts.
        View form = exchange(1).getWindow().getDecorView();
        waitUntil(() -> text(form, R.id.xxdz_edt).equals("干将路1号"));
        assertEquals("南京市 苏州市", choices(form.findViewById(R.id.city_edt)));
        assertEquals("姑苏区 吴中区", choices(form.findViewById(R.id.qu_edt)));
        // After picking the first province, the district list follows it rather than the saved
        // address.
        pick(form.findViewById(R.id.sheng_edt), 0);
        assertEquals("西湖区 上城区 拱墅区", choices(form.findViewById(R.id.qu_edt)));
    }

    @Test
    public void anAreaPickedByHandStaysWhenTheScreenComesBack() throws Exception {
        // A non-default address exists; the pause and resume below must not let it replace the
        // area picked by hand.
        post("add_addr", "api_token", signIn(), "name", "李雷", "phone", "13900001111", "province", "11", "city", "111",
                "district", "1111", "address", "北山街1号", "is_default", "0");
        CommitOrderActivity order = exchange(1);
        View form = order.getWindow().getDecorView();
        fillByHand(form);
        // Pause and resume run the screen's resume path again. The short sleep and idle let any
        // reload it starts finish before the submit.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(order);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(order);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        click(form, R.id.commit_btn);
        waitUntil(() -> server.orders(PHONE).size() == 1);
        assertEquals("江苏省苏州市吴中区人民路8号", server.orders(PHONE).get(0).getAsJsonObject().get("address").getAsString());
    }

    @Test
    public void aSubmitEndsItsSpinnerShowsEachGiftOnceAndTheSuccessPageDialsWithoutPermission() throws Exception {
        defaultAddress(signIn(), "1111", "北山街1号");
        CommitOrderActivity order = exchange(1);
        View form = order.getWindow().getDecorView();
        waitUntil(() -> text(form, R.id.xxdz_edt).equals("北山街1号"));
        // The real api.base is kept so it can be restored once the null answer has been seen.
        String real = System.getProperty("api.base");
        everyAnswerIs("null");
        click(form, R.id.commit_btn);
        // A null answer must hide the spinner so the form can be sent again.
        waitUntil(() -> form.findViewById(R.id.skv).getVisibility() == View.GONE);
        System.setProperty("api.base", real);
        // Two quick taps. The loop below collects started screens until it has two and opens the
        // second, which must still list the single gift once.
        click(form, R.id.commit_btn);
        click(form, R.id.commit_btn);
        List<Intent> shown = new ArrayList<>();
        waitUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) shown.add(next);
            return shown.size() == 2;
        });
        GetSuccessActivity done = open(GetSuccessActivity.class, shown.get(1));
        assertEquals("【邮寄到家】山泉茶礼盒  \n 数量: x1", text(done.getWindow().getDecorView(), R.id.hlxx_tv));
        click(done.findViewById(R.id.call_layout));
        // Request code 3 with CALL_PHONE denied still ends in ACTION_DIAL, which needs no
        // permission.
        done.onRequestPermissionsResult(3, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0571-81000001", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void anOrderBeyondTheCreditsIsRefusedWithTheServersMessage() throws Exception {
        String token = signIn();
        defaultAddress(token, "1111", "北山街1号");
        // This pick costs 172 more than the 500 credits held, so the server refuses it and neither
        // the orders nor the balance change.
        CommitOrderActivity order = exchange(1, 0, 1);
        waitUntil(() -> text(order.getWindow().getDecorView(), R.id.xxdz_edt).equals("北山街1号"));
        click(order.findViewById(R.id.commit_btn));
        waitUntil(() -> "积分不足，还差172积分".equals(toast()));
        assertEquals(0, server.orders(PHONE).size());
        assertEquals("500", server.user(PHONE).get("credits").getAsString());
    }
}
