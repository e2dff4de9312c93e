/*
 * Lists every server group by name. On a tap it narrows the tapped group to one random server of
 * the group's own tier and hands it back to the caller inside a nested bundle.
 */
package com.free.vpn.regions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.free.vpn.common.cloud.ServerConfigStore;
import com.free.vpn.common.regions.server.bean.ServerGroup;
import com.free.vpn.common.ui.CommonActivity;
import com.free.vpn.regions.select.GroupSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * The server groups; a tap returns the group (one server picked) with result code 10.
 */
public class RegionsActivity extends CommonActivity {

    public static void start(Activity activity) {
        // The caller gets the picked group in onActivityResult under this request code.
        activity.startActivityForResult(new Intent(activity, RegionsActivity.class), 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ServerGroup> groups = ServerConfigStore.getServerResponse().serverGroups;
        List<String> names = new ArrayList<>();
        for (ServerGroup group : groups) {
            // Names are added in the list's own order, so an adapter position indexes groups
            // directly; the VIP suffix exists only in the label, not in the group.
            names.add(group.isVip() ? group.name + " (VIP)" : group.name);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ServerGroup group = groups.get(position);
            Bundle bundle = new Bundle();
            // Passing the group's own flag keeps VIP servers for VIP groups and free servers for
            // free ones; a group with no server of that flag makes GroupSelector throw.
            bundle.putParcelable("current_server_bundle", GroupSelector.select(group, group.isVip()));
            setResult(10, new Intent().putExtra("current_server", bundle));
            finish();
        });
        setContentView(list);
    }
}
