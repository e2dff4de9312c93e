/*
 * Switches three views so that at most one of them is visible for a given state code.
 */
package com.free.vpn.ad.config;

import android.view.View;

/**
 * Code 1 shows the loading view, 2 the ready view, 3 the retry view; the others are gone.
 */
public class AdButtonState {

    /**
     * Each view is set on every call, so for example code 0 or 4 hides all three.
     */
    public static void apply(View ready, View retry, View loading, int code) {
        loading.setVisibility(code == 1 ? View.VISIBLE : View.GONE);
        ready.setVisibility(code == 2 ? View.VISIBLE : View.GONE);
        retry.setVisibility(code == 3 ? View.VISIBLE : View.GONE);
    }
}
