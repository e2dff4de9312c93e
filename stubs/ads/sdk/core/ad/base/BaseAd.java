// Stand-in for the ad network (an ad service, not rebuilt here). It has no fill unless a test
// turns fill on; a loaded ad shows as a plain "Ad" dialog, or as an "Ad" view in a container.
package ads.sdk.core.ad.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yoadx.yoadx.listener.AdLoadListener;

import java.util.List;

import ads.sdk.core.config.bean.AdUnitBean;

public class BaseAd {
    public interface OnClose {
        void onClose(boolean rewarded, long watched, long length);
    }

    /** How long a rewarded ad must stay open to earn its reward. */
    public static final long REWARD_LENGTH = 5000;
    private static boolean fill;

    private final List<AdUnitBean> units;
    private final boolean rewarded;
    private boolean loaded;
    private boolean loading;

    public BaseAd(List<AdUnitBean> units, boolean rewarded) {
        this.units = units;
        this.rewarded = rewarded;
    }

    public static void setFill(boolean on) {
        fill = on;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A load while another is under way is dropped. */
    public void load(Context context, AdLoadListener listener) {
        if (loading) {
            return;
        }
        loading = true;
        AdUnitBean unit = units.get(0);
        if (listener != null) {
            listener.onLoadStart();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onLoadSuccess(context, this, unit.name, unit.platformId);
            } else {
                listener.onLoadFailed(context, unit.name, String.valueOf(unit.platformId), 3, "no fill", unit.unitId);
            }
        });
    }

    public void show(Context context, ViewGroup container, OnClose onClose) {
        loaded = false;
        if (container != null) {
            TextView view = new TextView(context);
            view.setText("Ad");
            container.removeAllViews();
            container.addView(view);
            return;
        }
        long start = SystemClock.elapsedRealtime();
        new AlertDialog.Builder(context).setMessage("Ad").setPositiveButton("Close", null)
                .setOnDismissListener(d -> {
                    long watched = SystemClock.elapsedRealtime() - start;
                    if (onClose != null) {
                        onClose.onClose(rewarded && watched >= REWARD_LENGTH, watched, REWARD_LENGTH);
                    }
                }).show();
    }
}
