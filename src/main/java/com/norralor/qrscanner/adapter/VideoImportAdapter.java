/*
 * Binds a list of text items, each holding a file path, to a RecyclerView grid. onCreateViewHolder
 * inflates one cell layout and wraps it in a holder that looks up its image and name views once.
 * onBindViewHolder fills those views for the item at a position and attaches a tap handler. The
 * list and listener given at construction are kept as they are, so later changes to the list
 * appear only after the adapter is notified.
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
import com.norralor.qrscanner.model.QrCodeText;

import java.io.File;
import java.util.List;

/**
 * Shows media files, whose paths are the items' text, as thumbnails with their file names, and
 * reports the tapped item to the listener. Glide shows a picture or a video's frame alike, so the
 * isVideo flag changes nothing in the grid.
 */
public class VideoImportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<QrCodeText> items;
    private OnItemSelectedListener listener;

    public VideoImportAdapter(Context context, List<QrCodeText> items, boolean isVideo, OnItemSelectedListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent the cell root gets no layout parameters from the RecyclerView. The
        // view type i is ignored because every cell uses the same layout.
        View view = inflater.inflate(R.layout.item_import_album, null);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The item is final so the click handler reports the item bound now; each bind replaces
        // the handler, so a reused holder reports its new item.
        final QrCodeText item = items.get(i);
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        // Glide loads straight from the path string and cancels any earlier load into the same
        // ImageView, so a reused cell does not show an older picture.
        Glide.with(context).load(item.getText()).into(viewHolder.thumb);
        // Only the last path segment is shown, e.g. /sdcard/DCIM/a.mp4 gives a.mp4; building a
        // File here does not touch the disk.
        viewHolder.nameText.setText(new File(item.getText()).getName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(QrCodeText item);
    }

    private class MediaViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumb;
        private TextView nameText;

        MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.imv_ImportAlbum);
            nameText = itemView.findViewById(R.id.txt_NameAlbumImportAlbum);
        }
    }
}
