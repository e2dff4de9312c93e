/*
 * Shows a DialogFragment by adding it to a fragment manager, tagged with its simple class name.
 */
package com.free.vpn.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class DialogHelper {

    public static void showDialog(AppCompatActivity activity, DialogFragment dialog) {
        showFragment(dialog, activity.getSupportFragmentManager());
    }

    public static void showFragment(DialogFragment dialog, FragmentManager manager) {
        // commitAllowingStateLoss does not throw once state is saved, though the dialog may then
        // be lost on restore.
        manager.beginTransaction().add(dialog, dialog.getClass().getSimpleName()).commitAllowingStateLoss();
    }
}
