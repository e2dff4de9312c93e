/*
 * Fills one region row with the group name, an icon chosen by group type and the VIP badge.
 */
package com.free.vpn.common.tool;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.vpn.common.regions.server.bean.ServerGroup;
import com.free.vpn.master.fast.secure.proxy.vpn.R;

public class RegionViewBinder {

    public static void bind(TextView name, ImageView icon, ImageView vipIcon, Context context, ServerGroup group) {
        name.setText(group.name);
        // Only type 2 gets the smart icon; types 0 and 1 share the plain one.
        icon.setImageResource(group.type == 2 ? R.mipmap.ic_regions_smart : R.mipmap.ic_region);
        vipIcon.setVisibility(group.isVip() ? View.VISIBLE : View.GONE);
    }
}
