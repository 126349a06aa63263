package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.tools.UserInfoUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

/**
 * Runs a job against the stand-in server, started fresh for each test and reached through the
 * api.base setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String PHONE = "13800138000";
    protected ApiServer server;
    protected Context app;
    private HttpServer fixed;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base", "http://127.0.0.1:" + server.port());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        if (fixed != null) {
            fixed.stop(0);
        }
        System.clearProperty("api.base");
    }

    /** From now on every request gets this answer, as from a server that is down or broken. */
    protected void everyAnswerIs(String body) throws Exception {
        if (fixed == null) {
            fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            fixed.start();
        } else {
            fixed.removeContext("/");
        }
        fixed.createContext("/", ex -> {
            byte[] b = body.getBytes("UTF-8");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        System.setProperty("api.base", "http://127.0.0.1:" + fixed.getAddress().getPort());
    }

    /**
     * Pulls the list under root while the server refuses, answers nothing, gives no data and gives
     * no JSON: every pull ends, and the refused one leaves no stale rows on the screen.
     */
    protected void pullsEndOnBadAnswers(View root) throws Exception {
        String real = System.getProperty("api.base");
        everyAnswerIs("{\"code\":\"1\",\"message\":\"请稍后再试\"}");
        ShadowToast.reset();
        SwipeRefreshLayout swipe = pull(root);
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(swipe.isRefreshing());
        assertEquals(0, list(root).getChildCount());
        for (String answer : new String[]{"null", "{\"code\":\"0\"}", "oops"}) {
            everyAnswerIs(answer);
            pull(root);
            waitUntil(() -> !swipe.isRefreshing());
        }
        System.setProperty("api.base", real);
    }

    /** Pulls a list down to refresh it, as a user does; answers the spinner that the pull shows. */
    protected static SwipeRefreshLayout pull(View list) throws Exception {
        SwipeRefreshLayout swipe = find(list, SwipeRefreshLayout.class);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /** Runs the main looper until cond holds: the app's answers come from OkHttp's threads. */
    protected void waitUntil(Callable<Boolean> cond) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Posts a form to the server, as the app does (to an api call, or to a path from "/"). */
    protected JsonObject post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + (path.startsWith("/") ? path : "/api/" + path)).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** Signs in on the server and caches the token, as LoginUI leaves it. */
    protected String signIn() throws Exception {
        post("getSMSCode", "phone", PHONE);
        JsonObject data = post("getLogin", "phone", PHONE, "code", server.smsCode(PHONE)).getAsJsonObject("data");
        String token = data.get("api_token").getAsString();
        UserInfoUtils.getInstance().setData(app, "api_token", token);
        UserInfoUtils.getInstance().setData(app, "phone", PHONE);
        return token;
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen that the last startActivity asked for. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + cls.getSimpleName() + ", got " + next);
        }
        return open(cls, next);
    }

    /** The screen's first list, laid out on a tall screen so that its rows exist. */
    protected static RecyclerView rows(Activity a) {
        return list(a.getWindow().getDecorView());
    }

    /** The first list under root, laid out so that its rows exist. */
    protected static RecyclerView list(View root) {
        RecyclerView rv = find(root, RecyclerView.class);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 20000);
        return rv;
    }

    protected static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks a view and ends the frame (ButterKnife drops a second click in the same frame). */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The gift centre, as HomeUI's bottom bar opens it (its drawer leads to the user's screens). */
    protected GetGiftActivity gifts() {
        return open(GetGiftActivity.class, new Intent(app, GetGiftActivity.class).putExtra("type", 1));
    }
}
