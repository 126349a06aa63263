/*
 * Drives the invite, message and error flows of the app's screens under Robolectric, against the
 * server that JobTest starts for each test. Each test signs in or seeds data with direct HTTP
 * posts, opens the gift centre and follows each started activity in turn. It waits on the main
 * looper for OkHttp answers before it checks views, toasts or the server's records. The adapter
 * test skips the network and binds a MessageAdapter row directly.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvelia.highlandwind.activity.InviteFriendActivity;
import com.belvelia.highlandwind.activity.InviteGiftActivity;
import com.belvelia.highlandwind.activity.MessageActivity;
import com.belvelia.highlandwind.activity.MessageWebView;
import com.belvelia.highlandwind.activity.ShippingAddressActivity;
import com.belvelia.highlandwind.adapter.MessageAdapter;
import com.belvelia.highlandwind.entity.MessageEntity;
import com.belvelia.highlandwind.tools.UserInfoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class InviteAndMessageJobsTest extends JobTest {

    @Test
    public void aFriendSignedUpThroughTheInviteLinkCountsInTheTotalsAndTheList() throws Exception {
        // The friend gets an SMS code and posts it to the invite page with the signed-in user's
        // token as yqm_token, so the server records that friend as this user's invitee.
        String friend = "13900139000";
        post("getSMSCode", "phone", friend);
        post("/page/1?yqm_token=" + signIn() + "&type=ty", "phone", friend, "code", server.smsCode(friend));
        click(gifts().findViewById(R.id.yqyl_tv));
        InviteGiftActivity invite = follow(InviteGiftActivity.class);
        // The count comes from the server's answer, so it is awaited; the reward total is checked
        // only after it has arrived.
        waitUntil(() -> text(invite, R.id.yyq).equals("已邀请1位好友"));
        assertEquals("奖励总额50积分", text(invite, R.id.jlze));

        click(invite.findViewById(R.id.hphy_layout));
        // Item 1 of the share dialog shares to the circle; with no client installed on the test
        // device the app shows a failure toast instead.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("失败未安装WEIXIN_CIRCLE客户端", ShadowToast.getTextOfLatestToast());

        click(invite.findViewById(R.id.ck));
        InviteFriendActivity friends = follow(InviteFriendActivity.class);
        // list() lays the RecyclerView out on a tall frame so that child 0 exists; the friend's
        // phone fills both the name and the phone field.
        waitUntil(() -> list(friends.findViewById(R.id.p_rv)).getAdapter().getItemCount() == 1);
        RecyclerView list = list(friends.findViewById(R.id.p_rv));
        assertEquals(friend, ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(friend, ((TextView) list.getChildAt(0).findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void aMessageRowOpensItsPageWithItsUrlAndTitle() throws Exception {
        signIn();
        click(gifts().findViewById(R.id.message));
        MessageActivity messages = follow(MessageActivity.class);
        // Three messages come from the server's data; row 1 is clicked, and its title and URL must
        // reach the web page screen.
        waitUntil(() -> list(messages.findViewById(R.id.rv)).getAdapter().getItemCount() == 3);
        click(list(messages.findViewById(R.id.rv)).getChildAt(1));
        MessageWebView page = follow(MessageWebView.class);
        assertEquals("买单返积分", text(page, R.id.qiandw_system_header_center_text));
        assertEquals("http://www.app-server.example/msg/2.html", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void aMessageWithoutAPictureShowsNoneInARowThatShowedOne() {
        // The adapter holds one empty MessageEntity, so the row binds with no picture.
        MessageAdapter adapter = new MessageAdapter(app, new ArrayList<>(Collections.singletonList(new MessageEntity())), LayoutInflater.from(app));
        MessageAdapter.MyViewHolder row = adapter.onCreateViewHolder(new RecyclerView(app), 0);
        ImageView picture = row.itemView.findViewById(R.id.img);
        // The image view gets a drawable first, as a recycled row would carry, so a null after
        // binding shows that the bind clears it.
        picture.setImageResource(R.mipmap.logo);
        adapter.onBindViewHolder(row, 0);
        assertNull(picture.getDrawable());
    }

    @Test
    public void refusedOrFailedRequestsTellTheUser() throws Exception {
        // An unknown token makes each screen's first request refused; the toast is reset per
        // screen so each wait sees that screen's own toast.
        UserInfoUtils.getInstance().setData(app, "api_token", "expired");
        for (Class<? extends Activity> screen : Arrays.asList(InviteGiftActivity.class, InviteFriendActivity.class, ShippingAddressActivity.class)) {
            ShadowToast.reset();
            open(screen, new Intent(app, screen));
            waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        }
        // With the server stopped, MessageActivity and InviteGiftActivity each show their own
        // connection error toast, so both texts are checked.
        server.stop();
        open(MessageActivity.class, new Intent(app, MessageActivity.class));
        waitUntil(() -> "请求出错".equals(ShadowToast.getTextOfLatestToast()));
        open(InviteGiftActivity.class, new Intent(app, InviteGiftActivity.class));
        waitUntil(() -> "连接服务器出错".equals(ShadowToast.getTextOfLatestToast()));
    }
}
