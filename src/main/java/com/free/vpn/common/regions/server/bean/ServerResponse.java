/*
 * Top-level shape of the server list JSON, holding its groups.
 */
package com.free.vpn.common.regions.server.bean;

import java.util.List;

public class ServerResponse {

    public List<ServerGroup> serverGroups;
}
