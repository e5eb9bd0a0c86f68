/*
 * Shows a list of MediaItem entries as rows with a title and an icon, forwarding row taps to an
 * AppClickListener. Each bind sets the label, passes the icon through Glide, and installs a click
 * handler that captures that row's item. setListener must be called before the first tap, since
 * the listener is only read when a row is clicked.
 */
package com.norralor.qrscanner.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norralor.qrscanner.R;
import com.norralor.qrscanner.model.MediaItem;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MediaItem> apps;
    private AppClickListener listener;

    public AppListAdapter(Context context, List<MediaItem> apps) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.apps = apps;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the root layout parameters in item_app are not
        // applied.
        View view = inflater.inflate(R.layout.item_app, null);

        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The click handler below captures this item, so each bind replaces the handler to match
        // the row's current position.
        MediaItem item = apps.get(i);
        AppViewHolder holder = (AppViewHolder) viewHolder;
        holder.label.setText(item.getTitle());
        Glide.with(context)
                .load(item.getIcon())
                .into(holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time; a null listener here throws NullPointerException.
                listener.onAppClick(item);
            }
        });

    }

    public void setListener(AppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The adapter holds the caller's list, so list changes must be followed by a notify call
        // to reach the view.
        return apps.size();
    }

    public interface AppClickListener {
        void onAppClick(MediaItem app);
    }

    private class AppViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private ImageView icon;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imv_IconItemApp);
            label = itemView.findViewById(R.id.txt_ItemApp);

        }
    }
}
