/*
 * Supplies the fixed drawer item codes in display order.
 */
package com.free.vpn.drawer;

import java.util.Arrays;
import java.util.List;

/**
 * Drawer item codes: 1 servers, 2 share, 3 about.
 */
public class DrawerItems {

    public static List<Integer> getItems() {
        // Arrays.asList gives a fixed-size list that cannot be added to.
        return Arrays.asList(1, 2, 3);
    }
}
