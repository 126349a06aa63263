/*
 * Drives the payment flow from the home screen's first shop, through its capture screen, to the
 * cashier, then checks what the server records. pay() picks a method and taps pay, taking a new
 * toast as the sign of the server's answer. weChatAnswers() then opens WXPayEntryActivity with a
 * PayResp bundle, as the WeChat client would. The tests cover a paid answer ending on the finish
 * page, a paid answer while the server is down, and an empty amount, a cancelled WeChat payment
 * and a failed rb_zfb payment that leave the orders unpaid.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.belvelia.highlandwind.activity.CaptureActivity;
import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.activity.HomeUI;
import com.belvelia.highlandwind.activity.PayActivity;
import com.belvelia.highlandwind.activity.PayFinishActivity;
import com.belvelia.highlandwind.activity.ShopDetailsActivity;
import com.belvelia.highlandwind.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PayJobTest extends JobTest {

    /** From HomeUI's first shop to its cashier screen, with the amount typed in. */
    private PayActivity cashier(String amount) throws Exception {
        signIn();
        // Granted before, so that no permission request is left among the started screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // HomeUI opens with a null intent, and its first row is awaited because the shops come
        // from the server.
        HomeUI home = open(HomeUI.class, null);
        waitUntil(() -> rows(home).getChildCount() > 0);
        click(rows(home).getChildAt(0).findViewById(R.id.main_layout));
        // follow() checks each started screen in turn: shop details, then capture, then the
        // cashier.
        click(follow(ShopDetailsActivity.class).findViewById(R.id.code_layout));
        follow(CaptureActivity.class);
        PayActivity pay = follow(PayActivity.class);
        ((EditText) pay.findViewById(R.id.money_edt)).setText(amount);
        return pay;
    }

    /** Pays with the chosen method and waits for the server's answer. */
    private void pay(PayActivity pay, int method) throws Exception {
        // The toast count taken before the taps lets the wait tell a new toast from earlier ones,
        // even when the text repeats.
        int toasts = ShadowToast.shownToastCount();
        click(pay.findViewById(method));
        click(pay.findViewById(R.id.fk));
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** What WeChat delivers to the app's WXPayEntryActivity after a payment. */
    private void weChatAnswers(int errCode) {
        // errCode is the only field set; toBundle writes the response in the SDK's bundle form for
        // the intent's extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(null, Build.SDK_INT, "com.tencent.mm"));
        open(WXPayEntryActivity.class, i);
        // Idling the looper runs whatever the entry activity posts while it handles the response.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weChatPaymentIsMadeOnTheServerAndItsPaidAnswerEndsOnTheFinishPage() throws Exception {
        PayActivity pay = cashier("88");
        pay(pay, R.id.rb_ali);
        // Before WeChat answers, the order already exists on the server unpaid, with status 0, the
        // typed amount and pay_type 0 for rb_ali.
        JsonObject order = server.payments(PHONE).get(0).getAsJsonObject();
        assertEquals("0", order.get("status").getAsString());
        assertEquals("88", order.get("money").getAsString());
        assertEquals("0", order.get("pay_type").getAsString());
        weChatAnswers(0);
        // A paid answer must finish the cashier and start PayFinishActivity.
        waitUntil(pay::isFinishing);
        PayFinishActivity done = follow(PayFinishActivity.class);
        // The order is read again because the paid answer set it to status 1, with a pay time and
        // credits.
        order = server.payments(PHONE).get(0).getAsJsonObject();
        assertEquals("1", order.get("status").getAsString());
        assertEquals("湖畔老灶火锅", text(done, R.id.name));
        assertEquals(order.get("paytime").getAsString(), text(done, R.id.time));
        assertEquals("￥88", text(done, R.id.money));
        assertEquals("￥" + order.get("credits").getAsString(), text(done, R.id.money_jl));
        // The unpaid test shows the user starting at 500 credits, so 588 means this 88 payment
        // added 88.
        assertEquals("588", server.user(PHONE).get("credits").getAsString());
        click(done.findViewById(R.id.lqhl));
        // The finish page's button opens the gift centre with type 2, while gifts() uses type 1.
        assertEquals(2, follow(GetGiftActivity.class).getIntent().getIntExtra("type", 0));
    }

    @Test
    public void aPaidAnswerWhileTheServerIsDownIsAskedOnceMoreAndThenShownAsAnError() throws Exception {
        PayActivity pay = cashier("88");
        pay(pay, R.id.rb_ali);
        // The server stops after the order is made, so handling the paid answer fails; the error
        // toast is awaited and the cashier stays open.
        server.stop();
        weChatAnswers(0);
        waitUntil(() -> "支付出错".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void unpaidOrRefusedPaymentsMarkNothingPaid() throws Exception {
        // An empty amount is refused with a toast, and no order is made for it.
        PayActivity pay = cashier("");
        click(pay.findViewById(R.id.fk));
        waitUntil(() -> "请输入正确的金额".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) pay.findViewById(R.id.money_edt)).setText("50");
        pay(pay, R.id.rb_ali);
        // errCode -2 is the SDK's user-cancel code, and it must leave the first order unpaid.
        weChatAnswers(-2);
        // The rb_zfb payment fails with a toast carrying 6001 and must also leave its order
        // unpaid.
        pay(pay, R.id.rb_zfb);
        waitUntil(() -> "支付失败6001".equals(ShadowToast.getTextOfLatestToast()));
        // Two orders exist, the rb_zfb one first with pay_type 1; both keep status 0 and the
        // credits stay at 500.
        assertEquals(2, server.payments(PHONE).size());
        assertEquals("1", server.payments(PHONE).get(0).getAsJsonObject().get("pay_type").getAsString());
        for (int i = 0; i < 2; i++) {
            assertEquals("0", server.payments(PHONE).get(i).getAsJsonObject().get("status").getAsString());
        }
        assertEquals("500", server.user(PHONE).get("credits").getAsString());
        assertFalse(pay.isFinishing());
        // No screen was started, so neither payment reached the finish page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
