/*
 * Starts or reloads the connection for a chosen server group; updateConnectionInfo records the
 * connected server separately through its static fields.
 */
package com.free.vpn;

import android.app.Activity;

import com.free.vpn.common.regions.server.bean.Server;
import com.free.vpn.common.regions.server.bean.ServerGroup;
import com.free.vpn.regions.RegionsStore;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.preference.c_2;

public class VpnController {

    /**
     * The server of the current connection, for the summary and the reports.
     */
    public static String host;
    public static int port;
    public static String name;

    public static void connect(Activity activity, ServerGroup group, boolean reload) {
        // The group is recorded in RegionsStore before the server values are passed to c_2.b.
        RegionsStore.setCurrentGroup(group);
        // Always the first server of the group; an empty list throws IndexOutOfBoundsException.
        Server server = group.servers.get(0);
        c_2.b.set(server.host, server.port, group.name);
        if (reload) {
            Core.k.reload();
        } else {
            Core.k.start();
        }
    }

    /**
     * Not called from connect; the static fields change only through this method.
     */
    public static void updateConnectionInfo(String host, int port, String name) {
        VpnController.host = host;
        VpnController.port = port;
        VpnController.name = name;
    }
}
