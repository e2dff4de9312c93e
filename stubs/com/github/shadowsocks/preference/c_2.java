// Stand-in for the VPN core's profile store: the server the core connects to.
package com.github.shadowsocks.preference;

public final class c_2 {
    public static final c_2 b = new c_2();

    private String host = "";
    private int port;
    private String name = "";

    public void set(String host, int port, String name) {
        this.host = host;
        this.port = port;
        this.name = name;
    }

    public String c() {
        return host;
    }

    public String d() {
        return name;
    }

    public int e() {
        return port;
    }
}
