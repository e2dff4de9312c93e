/*
 * Opens HomeActivity and finishes at once, so the splash screen does not stay in the back stack.
 */
package com.free.vpn.tool;

import android.content.Intent;
import android.os.Bundle;

import com.free.vpn.HomeActivity;
import com.free.vpn.common.ui.CommonActivity;

public class SplashActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
