// Stand-in for the VPN core (a device-level service, not rebuilt here): it keeps the settings the
// app hands it and "connects" by a plain TCP connect to the profile's host and port.
package com.github.shadowsocks;

import android.app.Application;

import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.h.b;
import com.github.shadowsocks.preference.c_2;

import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.Triple;
import kotlin.reflect.KClass;

public final class Core {
    public static final Core k = new Core();

    private Application app;
    /** The 16 settings given to p(), in the order given. */
    public Object[] settings = new Object[16];
    public String appName;
    private volatile State state = State.Idle;

    /**
     * Only stores the application and ignores homeActivity; shadowsocks' init also creates
     * notification channels and uses that class for the intent its notification opens.
     */
    public void init(Application app, KClass<?> homeActivity) {
        this.app = app;
    }

    public void p(int color, int notifyIcon, int smartIcon, int launcherIcon, int appNameRes, boolean debug,
            String version, String packageName, String uid, String token, String config, String secret,
            int rawRes, String launchAction, String launchExtra, boolean notify) {
        settings = new Object[]{color, notifyIcon, smartIcon, launcherIcon, appNameRes, debug, version, packageName,
                uid, token, config, secret, rawRes, launchAction, launchExtra, notify};
        D();
    }

    public void q(int a, int b) {
    }

    public void D() {
        appName = app.getString((Integer) settings[4]);
    }

    public State n() {
        return state;
    }

    public void A(boolean byUser) {
        set(State.Stopping, "");
        set(State.Stopped, "");
    }

    public void start() {
        set(State.Connecting, "");
        String host = c_2.b.c();
        int port = c_2.b.e();
        new Thread(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), 3000);
                set(State.Connected, "");
            } catch (Exception e) {
                set(State.Stopped, "connect to " + host + ":" + port + " failed: " + e.getMessage());
            }
        }).start();
    }

    public void reload() {
        start();
    }

    private void set(State s, String msg) {
        state = s;
        b.send(b::r, new Triple<>(s, c_2.b.d(), msg));
    }
}
