// Stand-in for the VPN core's connection tester: times a TCP connect to the profile's server.
package com.github.shadowsocks.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.preference.c_2;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.function.LongConsumer;

public class HttpsTester {
    public static final HttpsTester d = new HttpsTester();

    public void e(Context context, LongConsumer callback) {
        if (Core.k.n() != State.Connected) {
            return;
        }
        String host = c_2.b.c();
        int port = c_2.b.e();
        new Thread(() -> {
            long start = SystemClock.elapsedRealtime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), 3000);
            } catch (Exception e) {
                return;
            }
            long ms = SystemClock.elapsedRealtime() - start;
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.accept(ms));
            }
        }).start();
    }
}
