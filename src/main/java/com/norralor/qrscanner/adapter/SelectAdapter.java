/*
 * Lists history items in a multi-select mode, reusing the history row layout with its menu dots
 * hidden and a selection mark shown. Each bind fills the code, time and date, chooses the
 * selection and favorite icons from the item's state, and sets two click handlers. Tapping a row
 * flips the item's selected flag and its icon in place, then reports the item to the listener.
 * Tapping the favorite icon only clears the flag on the in-memory item, and nothing is reported.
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
import com.norralor.qrscanner.AppConstants;
import com.norralor.qrscanner.R;
import com.norralor.qrscanner.model.HistoryItem;

import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<HistoryItem> items;
    private SelectAdapterListener listener;

    public SelectAdapter(Context context, List<HistoryItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A null parent means the row root's layout parameters are ignored.
        View view = inflater.inflate(R.layout.item_history_home_main, null);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        HistoryItem item = items.get(i);
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        viewHolder.textContent.setText(item.getQrCode());
        viewHolder.textTime.setText(item.getTime());
        viewHolder.textDate.setText(item.getDate());

        // The selection icon is recomputed from the item on every bind, so a recycled row shows
        // the right mark for its new item.
        if (!item.getSelected())
            Glide.with(context).load(R.drawable.ic_no_choose).into(viewHolder.imgChoose);
        else
            Glide.with(context).load(R.drawable.ic_choose).into(viewHolder.imgChoose);

        // getFavorite must not be null, since equals is called on it; anything other than "true"
        // hides the icon.
        viewHolder.imgFavorite.setVisibility(View.VISIBLE);
        if (item.getFavorite().equals(AppConstants.TRUE_VALUE))
            Glide.with(context).load(R.drawable.ic_favorite_active).into(viewHolder.imgFavorite);
        else
            viewHolder.imgFavorite.setVisibility(View.GONE);

        viewHolder.imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only un-favoriting happens here; the change stays on the item object and the
                // listener is not told.
                if (item.getFavorite().equals(AppConstants.TRUE_VALUE)) {
                    item.setFavorite("false");
                    ((HistoryViewHolder) holder).imgFavorite.setVisibility(View.GONE);
                }
            }
        });

        // This layout is shared with the plain history list, so the menu dots are hidden and the
        // choose box is forced visible.
        viewHolder.textMore.setVisibility(View.GONE);

        viewHolder.imgChoose.setVisibility(View.VISIBLE);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and flag are updated together without notifying the adapter, so the row
                // changes at once and later binds read the same flag.
                if (!item.getSelected()) {
                    Glide.with(context).load(R.drawable.ic_choose).into(((HistoryViewHolder) holder).imgChoose);
                    item.setSelected(true);
                } else {
                    Glide.with(context).load(R.drawable.ic_no_choose).into(((HistoryViewHolder) holder).imgChoose);
                    item.setSelected(false);
                }

                // setListener must have been called first, or this throws NullPointerException.
                listener.onHistoryClick(item);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(SelectAdapterListener listener) {
        this.listener = listener;
    }

    public interface SelectAdapterListener {
        void onHistoryClick(HistoryItem item);
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView textContent, textTime, textDate, textMore;
        public ImageView imgFavorite, imgChoose;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            textContent = itemView.findViewById(R.id.txt_QrCodeItemHistoryHomeMain);
            textTime = itemView.findViewById(R.id.txt_TimeItemHistoryHomeMain);
            textDate = itemView.findViewById(R.id.txt_DateItemHistoryHomeMain);
            textMore = itemView.findViewById(R.id.txt_MoreDotItemHistoryHomeMain);
            imgFavorite = itemView.findViewById(R.id.imv_FavoriteItemHistoryHomeMain);
            imgChoose = itemView.findViewById(R.id.imv_ChooseItemHistoryHomeMain);

        }
    }
}
