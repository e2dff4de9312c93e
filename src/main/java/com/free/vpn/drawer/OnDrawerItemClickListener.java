/*
 * Callback for a drawer row tap, given the item code rather than its position.
 */
package com.free.vpn.drawer;

public interface OnDrawerItemClickListener {
    void onItemClick(int item);
}
