/*
 * Checks HomeActivity's screen: defaults on a fresh start, replacement of a saved group missing
 * from the list, and picking a region through RegionsActivity. It also covers the drawer items,
 * the back key and refreshing the server list from a local HTTP server.
 */
package com.free.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.free.vpn.base.app.BaseApplication;
import com.free.vpn.common.cloud.ServerConfigStore;
import com.free.vpn.feature.config.AppConfig;
import com.free.vpn.master.fast.secure.proxy.vpn.R;
import com.free.vpn.regions.RegionsActivity;
import com.free.vpn.regions.RegionsStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

public class HomeScreenTest extends AppTest {

    @Test
    public void opensWithDefaultRegionIdleStateAndTime() {
        // commit writes synchronously, so the user is stored before Home reads it.
        BaseApplication.prefs().edit().putString("user", "{\"uid\":\"u7\",\"token\":\"t7\"}").commit();
        startHome();
        assertEquals("Smart Location", text(R.id.tv_main_current_regions_name));
        assertEquals("Tap to connect", text(R.id.tv_main_connect));
        assertEquals("0 B/s", text(R.id.tv_main_download));
        // A fresh install's 1800 seconds, as formatted by TimeCounter.
        assertEquals("00:30:00", text(R.id.tv_home_time_normal_btn));
        assertEquals("UID: u7", text(R.id.tv_drawer_uid));
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.rl_drawer_list)).getAdapter().getItemCount());
    }

    @Test
    public void savedFixedGroupMissingFromTheListIsReplaced() throws Exception {
        // Type 1 with a name absent from the list; Home swaps it for the default group and stores
        // the swap, since RegionsStore returns it afterwards.
        useListener(1, "Atlantis", false);
        startHome();
        assertEquals("Smart Location", text(R.id.tv_main_current_regions_name));
        assertEquals("Smart Location", RegionsStore.getCurrentGroup().name);
    }

    @Test
    public void pickedRegionIsShownAndConnectedButNotWhileConnecting() throws Exception {
        startHome();
        click(R.id.tv_main_select_source);
        IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RegionsActivity.class.getName(), request.intent.getComponent().getClassName());

        // Robolectric records the start request without launching anything, so RegionsActivity is
        // built by hand; its ListView is the only child of the content view.
        ActivityController<RegionsActivity> regions = Robolectric.buildActivity(RegionsActivity.class).setup();
        ListView list = (ListView) ((ViewGroup) regions.get().findViewById(android.R.id.content)).getChildAt(0);
        // Position 2 yields the group named Germany, as the later assertion shows.
        list.performItemClick(null, 2, 2);
        assertEquals(10, shadowOf(regions.get()).getResultCode());

        // The shadow's recorded result is handed to Home directly, because nothing delivers it
        // here.
        home.onActivityResult(request.requestCode, 10, shadowOf(regions.get()).getResultIntent());
        assertEquals("Germany", text(R.id.tv_main_current_regions_name));
        assertEquals("Connecting…", text(R.id.tv_main_connect));

        click(R.id.tv_main_select_source);
        // While connecting, the region button starts nothing and only shows a toast.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        assertEquals("The VPN is connecting, please wait", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemsAndBack() {
        startHome();
        DrawerLayout drawer = home.findViewById(R.id.dl_drawer_main);
        RecyclerView list = home.findViewById(R.id.rl_drawer_list);
        // Walks items 3, 2 and 1, each from an open drawer; only item 3 leaves the drawer open.
        for (int item = 3; item >= 1; item--) {
            click(R.id.iv_toolbar_drawer);
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            list.findViewHolderForAdapterPosition(item - 1).itemView.performClick();
            settle(drawer);
            assertEquals(item == 3, drawer.isDrawerOpen(Gravity.START));
        }
        // Item 3 showed the version toast; the other two started RegionsActivity and a chooser.
        assertEquals("Version 1.0.712", ShadowToast.getTextOfLatestToast());
        assertEquals(RegionsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        home.onBackPressed();
        // Back moves the task behind others instead of finishing Home.
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    @Test
    public void refreshReplacesTheListAndABadAddressKeepsIt() throws Exception {
        // Port 0 picks a free port; the /servers handler answers with one group named Local.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/servers", exchange -> {
            byte[] body = "{\"serverGroups\":[{\"type\":1,\"name\":\"Local\",\"servers\":[{\"host\":\"127.0.0.1\",\"port\":1}]}]}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AppConfig.coreConfig = "http://127.0.0.1:" + server.getAddress().getPort() + "/servers";
            assertTrue(refresh());
            assertEquals("Local", ServerConfigStore.getServerResponse().serverGroups.get(0).name);

            // No context matches /missing, so the server answers 404; refresh reports false and
            // the earlier list stays.
            AppConfig.coreConfig = "http://127.0.0.1:" + server.getAddress().getPort() + "/missing";
            assertFalse(refresh());
            assertEquals(1, ServerConfigStore.getServerResponse().serverGroups.size());
        } finally {
            server.stop(0);
            // Restores the shared static, so later tests see the default address.
            AppConfig.coreConfig = "YOUR_CONFIG_URL";
        }
    }

    /** Runs the drawer's slide to its end (nothing draws here to drive it). */
    private static void settle(DrawerLayout drawer) {
        idle(1);
        // computeScroll steps the drawer's settling slide, and the final idle runs whatever that
        // posted.
        drawer.computeScroll();
        idle(0);
    }

    private static boolean refresh() throws InterruptedException {
        AtomicReference<Boolean> result = new AtomicReference<>();
        ServerConfigStore.refresh(BaseApplication.getInstance(), true, result::set);
        // Polls for up to 5 s of real time, idling each round so a result posted to the main
        // thread is delivered.
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            idle(0);
        }
        // A timeout leaves null, and unboxing it throws NullPointerException instead of returning
        // false.
        return result.get();
    }
}
