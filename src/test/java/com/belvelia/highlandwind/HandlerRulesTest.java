package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvelia.highlandwind.activity.HomeUI;
import com.belvelia.highlandwind.tools.HandlerManager;
import com.belvelia.highlandwind.tools.MsgKey;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class HandlerRulesTest extends JobTest {
    private final List<String> got = new ArrayList<>();

    private Handler handler(final String name) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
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
        m.addHandler(101, c);
        assertTrue(m.sendEmptyMessage(101, 7));
        m.deleteHandler(102);
        assertFalse(m.sendEmptyMessage(102, 8));
        assertFalse(m.sendEmptyMessage(103, 9));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a5", "b6", "c7"), got);
    }

    @Test
    public void aClosedScreenNoLongerReceivesItsMessages() {
        Robolectric.buildActivity(HomeUI.class).setup().pause().stop().destroy();
        assertFalse(HandlerManager.getInstance().sendEmptyMessage(MsgKey.MSG_DH_SEARCH, MsgKey.MSG_DH_SEARCH));
        assertFalse(HandlerManager.getInstance().sendEmptyMessage(MsgKey.POP_SHOW, MsgKey.POP_SHOW));
    }
}
