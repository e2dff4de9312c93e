/*
 * One server endpoint; equality and hash use host and port only, so the vip flag plays no part in
 * set or map lookups.
 */
package com.free.vpn.common.regions.server.bean;

import java.util.Objects;

public class Server {

    public String host;
    public int port;
    public boolean vip;

    public boolean isVip() {
        return vip;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Server && ((Server) o).port == port && Objects.equals(((Server) o).host, host);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, port);
    }
}
