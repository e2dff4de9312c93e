/*
 * Persists the chosen server group as JSON in preferences. When nothing is saved, it falls back to
 * the first non-VIP group of the server list without storing that choice.
 */
package com.free.vpn.regions;

import com.free.vpn.base.app.BaseApplication;
import com.free.vpn.common.cloud.ServerConfigStore;
import com.free.vpn.common.regions.server.bean.ServerGroup;
import com.free.vpn.regions.select.DefaultGroupSelector;
import com.google.gson.Gson;

public class RegionsStore {

    public static ServerGroup getCurrentGroup() {
        // A missing key gives a null string, which Gson turns into a null group.
        ServerGroup group = new Gson().fromJson(BaseApplication.prefs().getString("current_group", null), ServerGroup.class);
        return group != null ? group : DefaultGroupSelector.select(ServerConfigStore.getServerResponse().serverGroups);
    }

    public static void setCurrentGroup(ServerGroup group) {
        BaseApplication.prefs().edit().putString("current_group", new Gson().toJson(group)).apply();
    }
}
