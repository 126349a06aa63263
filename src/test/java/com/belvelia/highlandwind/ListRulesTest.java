/*
 * Checks the pull-to-refresh rules of the app's lists: on each listed screen a pull ends on
 * refused, empty, dataless or non-JSON answers, and a refused refresh clears the rows. The first
 * test seeds data so that each list has a row before JobTest's pullsEndOnBadAnswers runs on it.
 * The second checks that an offline pull on the messages list ends with a toast and keeps its
 * rows.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.belvelia.highlandwind.activity.AllPayActivity;
import com.belvelia.highlandwind.activity.BalanceDetailsActivity;
import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.activity.IntegralActivity;
import com.belvelia.highlandwind.activity.InviteFriendActivity;
import com.belvelia.highlandwind.activity.MessageActivity;
import com.belvelia.highlandwind.activity.ShippingAddressActivity;

import org.junit.Test;

import java.util.Arrays;

public class ListRulesTest extends GiftJobBase {

    @Test
    public void everyListEndsItsPullOnBadAnswersAndDropsTheRowsOfARefusedRefresh() throws Exception {
        // The payment, the default address and a friend signed up through the invite page give the
        // screens their rows; the loop waits for a row before it breaks the answers.
        String token = signIn(), friend = "13900139000";
        paid(token, "12");
        defaultAddress(token, "1111", "北山街1号");
        post("getSMSCode", "phone", friend);
        post("/page/1?yqm_token=" + token + "&type=ty", "phone", friend, "code", server.smsCode(friend));
        for (Class<? extends Activity> screen : Arrays.asList(InviteFriendActivity.class, MessageActivity.class,
                ShippingAddressActivity.class, AllPayActivity.class, BalanceDetailsActivity.class, IntegralActivity.class)) {
            View root = open(screen, new Intent(app, screen)).getWindow().getDecorView();
            waitUntil(() -> list(root).getChildCount() > 0);
            pullsEndOnBadAnswers(root);
        }
        // The gift centre's first tab is pulled the same way as the screens above.
        View gifts = giftTabs(gifts()).get(0);
        pullsEndOnBadAnswers(gifts);
    }

    @Test
    public void messagesEndThePullWhenTheDeviceIsOffline() throws Exception {
        View root = open(MessageActivity.class, new Intent(app, MessageActivity.class)).getWindow().getDecorView();
        waitUntil(() -> list(root).getChildCount() > 0);
        // With the server stopped and no active network, the pull must end on the offline toast,
        // and the three rows loaded before stay.
        server.stop();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SwipeRefreshLayout swipe = pull(root);
        waitUntil(() -> "当前没有可用网络！".equals(toast()));
        assertFalse(swipe.isRefreshing());
        assertEquals(3, rows(root));
    }
}
