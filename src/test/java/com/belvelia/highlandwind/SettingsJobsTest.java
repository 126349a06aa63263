/*
 * Walks a signed-in user from HomeUI through hlzx_layout to GetGiftActivity and its setting_btn
 * into SettingActivity. There it checks that clearing with no cache only shows a toast, and that
 * logging out empties the stored token and starts LoginUI. Logging out must also finish every
 * screen opened on the way.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belvelia.highlandwind.activity.GetGiftActivity;
import com.belvelia.highlandwind.activity.HomeUI;
import com.belvelia.highlandwind.activity.LoginUI;
import com.belvelia.highlandwind.activity.SettingActivity;
import com.belvelia.highlandwind.tools.UserInfoUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsJobsTest extends JobTest {

    @Test
    public void clearingTheCacheToastsAndLoggingOutClosesEveryScreenForLogin() throws Exception {
        signIn();
        HomeUI home = open(HomeUI.class, new Intent(app, HomeUI.class));
        click(home.findViewById(R.id.hlzx_layout));
        GetGiftActivity gifts = follow(GetGiftActivity.class);
        click(gifts.findViewById(R.id.setting_btn));
        SettingActivity settings = follow(SettingActivity.class);

        click(settings.findViewById(R.id.qlhc_layout));
        assertEquals("暂时没有缓存，不需要清理", ShadowToast.getTextOfLatestToast());

        click(settings.findViewById(R.id.tcdl_btn));
        assertEquals("", UserInfoUtils.getInstance().getApiToken(app));
        follow(LoginUI.class);
        // All three screens were kept in locals so their state can be read after LoginUI starts.
        // Logging out must finish the whole back stack, not just settings.
        assertTrue(home.isFinishing());
        assertTrue(gifts.isFinishing());
        assertTrue(settings.isFinishing());
    }
}
