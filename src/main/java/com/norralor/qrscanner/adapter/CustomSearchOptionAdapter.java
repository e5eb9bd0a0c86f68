/*
 * Shows each CustomSearchOption as a row with its label and URL text, forwarding the tapped option
 * to a listener. Rows are built from item_custom_search_option, and each bind sets both texts and
 * installs a click handler capturing that option. The adapter keeps the caller's list as is, so
 * changes to it must be followed by a notify call. setListener must be called before any row is
 * tapped.
 */
package com.norralor.qrscanner.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.model.CustomSearchOption;

import java.util.List;

public class CustomSearchOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<CustomSearchOption> options;
    private CustomSearchOptionClickListener listener;

    public CustomSearchOptionAdapter(Context context, List<CustomSearchOption> options) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.options = options;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent leaves the row's root layout parameters unapplied.
        View view = inflater.inflate(R.layout.item_custom_search_option, null);
        return new SearchOptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Captured by the click handler below, which is replaced on every bind so a recycled row
        // reports its current option.
        CustomSearchOption option = options.get(i);
        SearchOptionViewHolder viewHolder = (SearchOptionViewHolder) holder;
        viewHolder.label.setText(option.getLabel());
        viewHolder.url.setText(option.getUrl());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time; if none was set this throws
                // NullPointerException.
                listener.onSearchOptionClick(option);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public void setListener(CustomSearchOptionClickListener listener) {
        this.listener = listener;
    }

    public interface CustomSearchOptionClickListener {
        void onSearchOptionClick(CustomSearchOption option);
    }

    public class SearchOptionViewHolder extends RecyclerView.ViewHolder {
        private TextView label, url;

        public SearchOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views must exist in item_custom_search_option, or the setText calls on bind
            // will fail.
            label = itemView.findViewById(R.id.txt_LabelItemCustomSearchOption);
            url = itemView.findViewById(R.id.txt_UrlItemCustomSearchOption);

        }
    }

}
