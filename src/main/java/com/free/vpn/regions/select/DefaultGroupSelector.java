/*
 * Narrows the first non-VIP server group to one random free server, returning null if the list is
 * empty or every group is VIP.
 */
package com.free.vpn.regions.select;

import com.free.vpn.common.regions.server.bean.ServerGroup;

import java.util.List;

public class DefaultGroupSelector {

    /**
     * The first non-VIP group.
     */
    public static ServerGroup select(List<ServerGroup> groups) {
        for (ServerGroup group : groups) {
            if (!group.isVip()) {
                return GroupSelector.select(group, false);
            }
        }
        return null;
    }
}
