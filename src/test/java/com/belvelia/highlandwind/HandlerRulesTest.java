/*
 * Checks HandlerManager's keyed delivery. A message reaches only the handler last registered under
 * its key, and sends to a deleted, unknown or collected handler return false. Screens and screen
 * parts stop receiving once destroyed. Handlers run on the main looper, so deliveries land in got
 * only when that looper is idled.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belvelia.highlandwind.activity.HomeUI;
import com.belvelia.highlandwind.activity.SalesReturnActivity;
import com.belvelia.highlandwind.baseclass.DCBaseFrament;
import com.belvelia.highlandwind.tools.HandlerManager;
import com.belvelia.highlandwind.tools.MsgKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HandlerRulesTest extends JobTest {
    private final List<String> got = new ArrayList<>();

    private Handler handler(final String name) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each delivery is recorded as the handler's name plus the message's what, e.g.
                // a5.
                got.add(name + msg.what);
            }
        };
    }

    @Test
    public void messagesReachOnlyTheHandlerRegisteredUnderTheirKey() {
        HandlerManager m = HandlerManager.getInstance();
        Handler a = handler("a"), b = handler("b"), c = handler("c");
        m.addHandler(101, a);
        m.addHandler(102, b);
        assertTrue(m.sendEmptyMessage(101, 5));
        assertTrue(m.sendMessage(102, 6, 0, 0, null));
        // c replaces a under 101, yet message 5, queued earlier, still reaches a.
        m.addHandler(101, c);
        assertTrue(m.sendEmptyMessage(101, 7));
        m.deleteHandler(102);
        // After deleteHandler, and for a key never added, the send reports false.
        assertFalse(m.sendEmptyMessage(102, 8));
        assertFalse(m.sendEmptyMessage(103, 9));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a5", "b6", "c7"), got);
    }

    @Test
    public void aKeyWhoseHandlerIsGoneTakesNoMessage() throws Exception {
        HandlerManager m = HandlerManager.getInstance();
        // The test keeps only a weak reference, so the loop runs garbage collection for up to
        // about ten seconds until the handler is gone.
        WeakReference<Handler> gone = new WeakReference<>(handler("e"));
        m.addHandler(105, gone.get());
        for (long end = System.currentTimeMillis() + 10000; gone.get() != null && System.currentTimeMillis() < end; ) {
            System.gc();
            Thread.sleep(10);
        }
        // All four send forms, immediate and delayed, must report false once the handler is
        // collected.
        assertFalse(m.sendEmptyMessage(105, 1));
        assertFalse(m.sendMessage(105, 2, 0, 0, null));
        assertFalse(m.sendEmptyMessageDelay(105, 3, 0));
        assertFalse(m.sendMessageDelay(105, 4, 0, 0, null, 0));
    }

    /** A screen part that listens under key 120 from its start. */
    public static class Listening extends DCBaseFrament {
        @Override
        public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getActivity());
        }

        @Override
        public void initView(View parentView) {
            addHandler(120);
        }

        @Override
        protected EditText getEdittext() {
            return null;
        }
    }

    @Test
    public void aClosedScreenPartNoLongerReceivesItsMessages() {
        ActivityController<SalesReturnActivity> screen = Robolectric.buildActivity(SalesReturnActivity.class).setup();
        Listening part = new Listening();
        // commitNow attaches the part at once, so key 120 is live before the first send.
        screen.get().getSupportFragmentManager().beginTransaction().add(part, "listening").commitNow();
        assertTrue(HandlerManager.getInstance().sendEmptyMessage(120, 1));
        screen.pause().stop().destroy();
        assertFalse(HandlerManager.getInstance().sendEmptyMessage(120, 2));
    }

    @Test
    public void aClosedScreenNoLongerReceivesItsMessages() {
        // Once HomeUI has been set up and destroyed, neither of these keys takes a message.
        Robolectric.buildActivity(HomeUI.class).setup().pause().stop().destroy();
        assertFalse(HandlerManager.getInstance().sendEmptyMessage(MsgKey.MSG_DH_SEARCH, MsgKey.MSG_DH_SEARCH));
        assertFalse(HandlerManager.getInstance().sendEmptyMessage(MsgKey.POP_SHOW, MsgKey.POP_SHOW));
    }
}
