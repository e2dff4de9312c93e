/*
 * A confirm dialog that either plays a reward video or, when none is loaded, starts a load and
 * asks the user to retry. Its outcome travels back only through HomeHelper's static flags, not
 * through a return value or listener.
 */
package com.free.vpn.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.free.vpn.HomeHelper;
import com.free.vpn.ad.config.reward.RewardAdManager;
import com.free.vpn.base.util.ToastUtils;
import com.free.vpn.ui.DialogHelper;

/**
 * Before a VIP server: watch a reward video to use it, or cancel.
 */
public class PreConnectVipServerDialogFragment extends DialogFragment {

    public static PreConnectVipServerDialogFragment showDialog(FragmentManager manager) {
        PreConnectVipServerDialogFragment dialog = new PreConnectVipServerDialogFragment();
        // Shown through DialogHelper; the shown instance is returned to the caller.
        DialogHelper.showFragment(dialog, manager);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds only when the host is an AppCompatActivity, which the reward API needs.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        return new AlertDialog.Builder(activity).setMessage("Watch a video to use this VIP server.")
                .setPositiveButton("Watch", (d, which) -> {
                    if (RewardAdManager.isRewardAdReady(activity)) {
                        // Set before the show call, so the flag is true even if the video is never
                        // completed.
                        HomeHelper.rewardVideoShown = true;
                        RewardAdManager.showRewardAd(activity, "vip_server",
                                (result, time, duration, a) -> HomeHelper.rewardVideoCompleted = result);
                    } else {
                        // Nothing is shown this time; the user must tap Watch again once the load
                        // has finished.
                        RewardAdManager.loadRewardAd(activity);
                        ToastUtils.showToast(activity, "The video is loading, try again in a moment.");
                    }
                })
                .setNegativeButton("Cancel", null).create();
    }
}
