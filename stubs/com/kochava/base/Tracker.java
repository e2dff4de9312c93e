// Stand-in for the Kochava attribution tracker (not served by any registry): events are logged.
package com.kochava.base;

import android.util.Log;

public final class Tracker {
    /**
     * Only logs the event here; Kochava's tracker sends it to its servers.
     */
    public static void sendEvent(Event event) {
        Log.i("Tracker", event.type + " " + event.name + " " + event.action);
    }

    public static final class Event {
        private final int type;
        private String name;
        private String action;

        public Event(int type) {
            this.type = type;
        }

        public Event setName(String name) {
            this.name = name;
            return this;
        }

        public Event setAction(String action) {
            this.action = action;
            return this;
        }
    }
}
