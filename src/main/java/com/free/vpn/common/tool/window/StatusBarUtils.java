/*
 * Switches the status bar between dark icons in light mode and the default.
 */
package com.free.vpn.common.tool.window;

import android.view.View;
import android.view.Window;

public class StatusBarUtils {

    public static void setLightMode(Window window, boolean light) {
        // Writing 0 also clears every other system UI flag on the decor view.
        window.getDecorView().setSystemUiVisibility(light ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }
}
