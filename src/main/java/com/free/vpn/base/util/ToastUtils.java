/*
 * Short toasts from either a string or a string resource.
 */
package com.free.vpn.base.util;

import android.content.Context;
import android.widget.Toast;

import com.free.vpn.base.app.BaseApplication;

public class ToastUtils {

    public static void show(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showGlobal(int resId) {
        // Uses the Application context for callers with no activity at hand; it works only after
        // BaseApplication.onCreate.
        show(BaseApplication.getInstance(), resId);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
