// Stand-in for the VPN core's service states.
package com.github.shadowsocks.bg;

public class BaseService {
    public enum State {
        Idle, Connecting, Connected, Stopping, Stopped;

        public boolean getCanStop() {
            return this == Connecting || this == Connected;
        }
    }
}
