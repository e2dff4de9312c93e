/*
 * Builds a one-server copy of a group by filtering its servers on the VIP flag and picking one at
 * random; the input group's fields are only read.
 */
package com.free.vpn.regions.select;

import com.free.vpn.common.regions.server.bean.Server;
import com.free.vpn.common.regions.server.bean.ServerGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GroupSelector {

    /**
     * A copy of the group holding one random server of the given VIP flag.
     */
    public static ServerGroup select(ServerGroup group, boolean vip) {
        List<Server> servers = new ArrayList<>();
        for (Server server : group.servers) {
            if (server.isVip() == vip) {
                servers.add(server);
            }
        }
        ServerGroup copy = new ServerGroup();
        copy.type = group.type;
        copy.name = group.name;
        copy.vip = group.vip;
        // nextInt(0) throws IllegalArgumentException, so the group needs at least one server with
        // the given flag; with three matches the index is 0, 1 or 2.
        copy.servers = Collections.singletonList(servers.get(new Random().nextInt(servers.size())));
        return copy;
    }
}
