/*
 * Shows drawer item codes as plain text rows and reports taps by code. setItems must run before
 * the RecyclerView lays out, since getItemCount reads the list; the click listener is read only
 * when a row is tapped, so it may be set later.
 */
package com.free.vpn.drawer.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.free.vpn.drawer.OnDrawerItemClickListener;
import com.free.vpn.master.fast.secure.proxy.vpn.R;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Integer> items;
    private OnDrawerItemClickListener listener;

    public void setItems(List<Integer> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnDrawerItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(0, 24, 0, 24);
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int item = items.get(position);
        TextView view = (TextView) holder.itemView;
        // Code 1 maps to index 0 of the drawer_items array, so the array order must match the
        // codes.
        view.setText(view.getResources().getStringArray(R.array.drawer_items)[item - 1]);
        // Passes the code, not the position, so reordering the list does not change what a tap
        // means.
        view.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
