/*
 * Static helpers the home screen calls at its lifecycle points and for its drawer, guide and
 * dialogs. Ads go through RewardAdManager, NativeAdManager and InterstitialAdManager, which only
 * load here; showing happens elsewhere. The three static flags are shared state: the VIP dialog
 * sets rewardVideoShown and rewardVideoCompleted, and homePaused gates showSceneAd. The guide flag
 * and the version code persist in BaseApplication's preferences file.
 */
package com.free.vpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.free.vpn.ad.config.reward.RewardAdManager;
import com.free.vpn.base.app.BaseApplication;
import com.free.vpn.base.util.ToastUtils;
import com.free.vpn.common.auth.User;
import com.free.vpn.common.auth.UserManager;
import com.free.vpn.dialog.time.TimeLimitDialog;
import com.free.vpn.feature.ads.placement.InterstitialAdManager;
import com.free.vpn.feature.ads.placement.NativeAdManager;
import com.free.vpn.timer.TimeCounter;
import com.free.vpn.ui.DialogHelper;

public class HomeHelper {

    /** A reward video was shown from the VIP dialog; home handles it when it resumes. */
    public static boolean rewardVideoShown;
    /** That video was watched whole. */
    public static boolean rewardVideoCompleted;
    public static boolean homePaused;

    /**
     * Loads the scene's interstitial, unless home is paused.
     */
    public static void showSceneAd(Activity activity, String scene) {
        // Only loads, and InterstitialAdManager.load skips that when an ad is already loaded;
        // showing is left to the caller.
        if (!homePaused) {
            InterstitialAdManager.load(activity);
        }
    }

    /**
     * Keeps the guide container hidden until showConnectedGuide fills and reveals it.
     */
    public static void initGuide(Activity activity, ViewGroup container) {
        container.setVisibility(View.GONE);
    }

    /**
     * On the first successful connection only, a guide that a tap hides.
     */
    public static void showConnectedGuide(Activity activity, ViewGroup container) {
        // The flag is saved before the guide is built, so every later call returns here at once.
        if (BaseApplication.prefs().getBoolean("guide_shown", false)) {
            return;
        }
        BaseApplication.prefs().edit().putBoolean("guide_shown", true).apply();
        TextView guide = new TextView(activity);
        guide.setPadding(32, 32, 32, 32);
        guide.setText("You are protected. Tap the region row to change the server.");
        container.removeAllViews();
        container.addView(guide);
        container.setVisibility(View.VISIBLE);
        // The tap only hides the container; the TextView stays attached to it.
        container.setOnClickListener(v -> container.setVisibility(View.GONE));
    }

    /**
     * Codes outside 1 to 3 fall through the switch and do nothing.
     */
    public static void onDrawerItemClick(int item, Activity activity) {
        switch (item) {
            // Servers: the cast holds only when the caller is HomeActivity, otherwise it throws
            // ClassCastException.
            case 1:
                ((HomeActivity) activity).openRegions(activity);
                break;
            // Share: a plain-text send intent carrying this package's store page, offered through
            // the system chooser.
            case 2:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                activity.startActivity(Intent.createChooser(share, null));
                break;
            // About: shows versionName from the running app's own package info.
            case 3:
                try {
                    ToastUtils.showToast(activity, "Version " + activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    // On the checked exception only the stack trace is printed and no toast shows.
                    e.printStackTrace();
                }
                break;
        }
    }

    public static void showUid(TextView uidText) {
        User user = UserManager.getInstance().getCurrentUser();
        // With no saved user, UserManager gives null and the text is left empty.
        uidText.setText(user != null ? "UID: " + user.getUid() : "");
    }

    /**
     * Stored under "version_code" in the shared preferences file; nothing in this class reads it
     * back.
     */
    public static void updateVersionCode(int versionCode) {
        BaseApplication.prefs().edit().putInt("version_code", versionCode).apply();
    }

    /**
     * With no VPN time left, says so at start.
     */
    public static void showStartupDialogs(Context context, FragmentManager manager) {
        // Zero or negative remaining time shows the dialog; with any time left nothing shows.
        if (TimeCounter.getInstance().getRemaining() <= 0) {
            TimeLimitDialog dialog = new TimeLimitDialog();
            // Type 2 is TimeLimitDialog's no-time-added message; duration stays 0, so the text
            // carries no retry delay.
            dialog.setType(2);
            DialogHelper.showFragment(dialog, manager);
        }
    }

    /**
     * Warms both placements; RewardAdManager skips its load when a reward is already loaded.
     */
    public static void onHomeStart(Activity activity) {
        RewardAdManager.loadRewardAd(activity);
        NativeAdManager.load(activity);
    }

    public static void onBackPressed(Activity activity) {
        // Sends the whole task to the background instead of finishing the activity, so home keeps
        // its state.
        activity.moveTaskToBack(true);
    }

    public static void onAppForeground(Context context) {
        // Only loads; InterstitialAdManager.load skips it if an ad is already loaded.
        InterstitialAdManager.load(context);
    }
}
