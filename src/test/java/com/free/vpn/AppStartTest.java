/*
 * Checks start-up behaviour: that Core.k.settings entries 8 and 9 follow a stored user, and the
 * analytics log as Splash hands over to Home and each goes to the background.
 */
package com.free.vpn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.free.vpn.base.app.BaseApplication;
import com.free.vpn.tool.SplashActivity;
import com.github.shadowsocks.Core;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends AppTest {

    @Test
    public void coreGetsTheSignedInUserOrEmptyValues() {
        assertArrayEquals(new Object[]{"", ""}, new Object[]{Core.k.settings[8], Core.k.settings[9]});

        // commit writes synchronously. onCreate is rerun by hand because the application was
        // created before the user was stored.
        BaseApplication.prefs().edit().putString("user", "{\"uid\":\"u7\",\"token\":\"t7\"}").commit();
        BaseApplication.getInstance().onCreate();
        assertArrayEquals(new Object[]{"u7", "t7"}, new Object[]{Core.k.settings[8], Core.k.settings[9]});
    }

    @Test
    public void splashOpensHomeAndLifecycleReports() {
        assertTrue(log().startsWith("init"));

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        assertTrue(log().contains("app_active"));
        // Splash starting does not produce app_foreground, even though app_active is logged.
        assertFalse(log().contains("app_foreground"));
        splash.pause().stop();
        // Stopping the only started activity takes the count from 1 to 0; an event with no values
        // logs as app_background [].
        assertTrue(log().endsWith("app_background []\n"));

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(log().contains("app_foreground [HomeActivity]"));
        home.pause().stop();
        // Text follows each occurrence, so split leaves no trailing empty piece and length minus
        // one counts the occurrences: two.
        assertEquals(2, log().split("app_background").length - 1);
    }
}
