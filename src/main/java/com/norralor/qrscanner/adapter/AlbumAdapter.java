/*
 * Shows ScanDetail entries as a list of thumbnails with a label, and reports the tapped entry to a
 * listener. Each bind passes the entry's content to Glide for the thumbnail and sets the label from
 * its format. It also installs a click handler that captures that entry. Fields are public, so
 * other code can swap the list or listener directly; list changes still need a notify call.
 */
package com.norralor.qrscanner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norralor.qrscanner.R;
import com.norralor.qrscanner.model.ScanDetail;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<ScanDetail> albums;
    public AlbumAdapterListener listener;

    public AlbumAdapter(Context context, List<ScanDetail> albums) {
        this.context = context;
        this.albums = albums;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the root layout parameters in item_import_album are ignored.
        View view = inflater.inflate(R.layout.item_import_album, null);

        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // final so the click handler can capture it; the handler is replaced on each bind to
        // follow recycling.
        final ScanDetail album = albums.get(position);
        Glide.with(context).load(album.getContent()).into(((AlbumViewHolder) holder).thumb);
        ((AlbumViewHolder) holder).nameText.setText(album.getFormat());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check: setListener must be called before the first tap, or this throws
                // NullPointerException.
                listener.onAlbumClick(album);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public void setListener(AlbumAdapterListener listener) {
        this.listener = listener;
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumb;
        private TextView nameText;
        private TextView titleText;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.imv_ImportAlbum);
            // Only the thumbnail and name views are looked up; onBindViewHolder uses just these
            // two.
            nameText = itemView.findViewById(R.id.txt_NameAlbumImportAlbum);
        }
    }

    public interface AlbumAdapterListener {
        void onAlbumClick(ScanDetail albumEntry);
    }
}
