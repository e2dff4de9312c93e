// Stand-in for the VPN core's keep-alive service: it only counts the requests.
package com.github.shadowsocks.bg.service.manager;

import android.content.Context;

public enum KeepAliveManager {
    INSTANCE;

    public int requests;

    public void startKeepAliveService(Context context) {
        requests++;
    }
}
