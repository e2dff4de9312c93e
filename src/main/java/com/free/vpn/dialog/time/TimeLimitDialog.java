/*
 * A plain alert whose text depends on the type and duration set before it is shown.
 */
package com.free.vpn.dialog.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Type 2: no time was added (try again after the duration, in minutes); else the minutes added.
 */
public class TimeLimitDialog extends DialogFragment {

    private int type;
    private int duration;

    public void setType(int type) {
        this.type = type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // For example, type 1 with duration 30 gives "30 minutes of VPN time added.", and type 2
        // with duration 0 gives the message without a retry time.
        String message = type != 2 ? duration + " minutes of VPN time added."
                : duration > 0 ? "No VPN time was added. Try again in " + duration + " minutes."
                : "No VPN time was added.";
        return new AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton("OK", null).create();
    }
}
