/*
 * Covers sign-in: WelecomeActivity's delayed hand-off, LoginUI's code request with its 60-second
 * countdown, code checking against the inherited server, and the terms pages. askCode() opens
 * LoginUI into the login field, types a phone and taps code_tv, so later steps drive that same
 * instance. splashLeadsTo() advances three seconds of main-looper time and expects the named
 * activity to start next.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.belvelia.highlandwind.activity.HomeUI;
import com.belvelia.highlandwind.activity.LoginUI;
import com.belvelia.highlandwind.activity.SettingActivity;
import com.belvelia.highlandwind.activity.UserAgreementWebViewActivity;
import com.belvelia.highlandwind.activity.WelecomeActivity;
import com.belvelia.highlandwind.tools.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SignInJobsTest extends JobTest {

    /**
     * Set by askCode(); tests then read code_tv and code_edt from this instance.
     */
    private LoginUI login;

    /** Types the phone into LoginUI and taps "获取验证码". */
    private void askCode(String phone) {
        login = open(LoginUI.class, null);
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        login.findViewById(R.id.code_tv).performClick();
    }

    private void splashLeadsTo(Class<? extends Activity> next) {
        open(WelecomeActivity.class, null);
        // Three seconds of looper time lets the splash's delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        follow(next);
    }

    @Test
    public void splashOpensLoginWithoutTokenAndHomeWithOne() throws Exception {
        // Before signIn() there is no token, so the splash leads to login; after it, the same
        // splash leads home.
        splashLeadsTo(LoginUI.class);
        signIn();
        splashLeadsTo(HomeUI.class);
    }

    @Test
    public void goodPhoneGetsACodeFromTheServerAndCountsDown() throws Exception {
        askCode(PHONE);
        // The server records the code only once the request has gone through, so this is the
        // signal that it was sent.
        waitUntil(() -> server.smsCode(PHONE) != null);
        waitUntil(() -> ("验证码已发送至" + PHONE).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60s", text(login, R.id.code_tv));
        // One second of looper time per tick: 60s becomes 50s after 10 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50s", text(login, R.id.code_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        // After 60 seconds in all, the label returns and the phone field is editable again.
        assertEquals("获取验证码", text(login, R.id.code_tv));
        assertTrue(login.findViewById(R.id.phone_edt).isFocusableInTouchMode());
    }

    @Test
    public void leavingTheSplashBeforeItsWaitOpensNothing() {
        ActivityController<WelecomeActivity> splash = Robolectric.buildActivity(WelecomeActivity.class).setup();
        splash.get().finish();
        // The splash is finished and destroyed before its wait ends. Idling past three seconds
        // must then start nothing, so teardown cancels the pending start.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void malformedPhoneIsRefusedAndNothingSent() throws Exception {
        // Ten digits, which the app's phone check refuses.
        askCode("1380013800");
        // Real time and then looper time pass, so any request that had been sent would show up in
        // the server by the null check below.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请检查手机号是否正确", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("1380013800"));
        assertEquals("获取验证码", text(login, R.id.code_tv));
    }

    @Test
    public void rightCodeCachesTheUserAndOpensHome() throws Exception {
        askCode(PHONE);
        waitUntil(() -> server.smsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.code_edt)).setText(server.smsCode(PHONE));
        login.findViewById(R.id.start).performClick();
        // The home start follows the server's answer, so this waits for login to finish before
        // following.
        waitUntil(login::isFinishing);
        follow(HomeUI.class);
        // Token and userid must equal what the server issued for PHONE; the phone is cached as
        // typed.
        assertEquals(server.user(PHONE).get("api_token").getAsString(), UserInfoUtils.getInstance().getApiToken(app));
        assertEquals(server.user(PHONE).get("userid").getAsString(), UserInfoUtils.getInstance().getUserInfo(app, "userId"));
        assertEquals(PHONE, UserInfoUtils.getInstance().getUserInfo(app, "phone"));
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStays() throws Exception {
        askCode(PHONE);
        waitUntil(() -> server.smsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.code_edt)).setText("1");
        login.findViewById(R.id.start).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // An empty token and no started activity show that nothing was cached or opened.
        assertEquals("", UserInfoUtils.getInstance().getApiToken(app));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLoginAnswerThatIsNotJsonIsShownAndTheCodeCanBeAskedAgain() throws Exception {
        askCode(PHONE);
        waitUntil(() -> server.smsCode(PHONE) != null);
        ((EditText) login.findViewById(R.id.code_edt)).setText(server.smsCode(PHONE));
        // Switched after the code request, so only the login call gets the HTML body.
        everyAnswerIs("<html>502</html>");
        login.findViewById(R.id.start).performClick();
        waitUntil(() -> "服务器异常".equals(ShadowToast.getTextOfLatestToast()));
        // code_tv accepts taps again after the failure, so a new code can be requested.
        assertTrue(login.findViewById(R.id.code_tv).isClickable());
    }

    @Test
    public void termsPagesLoadTheirUrlsUnderTheirTitles() throws Exception {
        open(LoginUI.class, null).findViewById(R.id.mdfw).performClick();
        termsShow("《买单服务条款》", "http://www.shop-app.example/7/6");
        signIn();
        // Runs anything left queued on the main looper before SettingActivity opens.
        shadowOf(Looper.getMainLooper()).idle();
        open(SettingActivity.class, null).findViewById(R.id.hyxy_layout).performClick();
        termsShow("用户协议", "http://www.app-server.example/7/1");
    }

    /**
     * Both terms pages are one activity that takes its header title and URL from whichever screen
     * opened it.
     */
    private void termsShow(String title, String url) {
        UserAgreementWebViewActivity page = follow(UserAgreementWebViewActivity.class);
        assertEquals(title, text(page, R.id.qiandw_system_header_center_text));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
    }
}
