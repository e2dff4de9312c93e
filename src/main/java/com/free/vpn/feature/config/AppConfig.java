/*
 * Keeps the server-list address in one mutable static field, read by whatever fetches the list.
 */
package com.free.vpn.feature.config;

public class AppConfig {

    /**
     * Address of the server list; a run may point it at another server.
     */
    public static String coreConfig = "YOUR_CONFIG_URL";
}
