/*
 * Shows saved scan history rows with code, time and date, a favorite icon and an overflow menu,
 * and routes actions to a RecordAdapterListener. Un-favoriting, deleting, tapping and
 * long-pressing are only reported to the listener; persisting those changes is left to the
 * listener. Copy, CSV export and share run here. Copy writes to the system clipboard and, when the
 * copy setting allows, also stores the code and its format in the app preferences. The context
 * must be an AppCompatActivity, since export shows a dialog through its fragment manager.
 */
package com.norralor.qrscanner.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norralor.qrscanner.AppConstants;
import com.norralor.qrscanner.R;
import com.norralor.qrscanner.model.HistoryItem;
import com.norralor.qrscanner.view.dialog.ExportCsvDialog;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<HistoryItem> items;
    private RecordAdapterListener listener;

    public RecordAdapter(Context context, List<HistoryItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Shares item_history_home_main with SelectAdapter; a null parent means the root layout
        // parameters are not applied.
        View view = inflater.inflate(R.layout.item_history_home_main, null);
        return new ScanHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        HistoryItem item = items.get(i);
        ScanHistoryViewHolder viewHolder = (ScanHistoryViewHolder) holder;
        viewHolder.textContent.setText(item.getQrCode());
        viewHolder.textTime.setText(item.getTime());
        viewHolder.textDate.setText(item.getDate());
        // INVISIBLE keeps the icon's space in the row, so text stays aligned whether or not an
        // item is a favorite.
        viewHolder.imgFavorite.setVisibility(View.VISIBLE);
        if (item.getFavorite().equals(AppConstants.TRUE_VALUE))
            Glide.with(context).load(R.drawable.ic_favorite_active)
                    .into(viewHolder.imgFavorite);
        else viewHolder.imgFavorite.setVisibility(View.INVISIBLE);

        viewHolder.imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only un-favoriting is possible from here: the item is changed and hidden first,
                // then the listener is told so it can persist the change.
                if (item.getFavorite().equals(AppConstants.TRUE_VALUE)) {
                    item.setFavorite("false");
                    ((ScanHistoryViewHolder) holder).imgFavorite.setVisibility(View.INVISIBLE);
                    listener.onFavoriteToggle(item);
                }
            }
        });

        viewHolder.textMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new menu is built on each tap and anchored to the dots view of the holder
                // being tapped.
                PopupMenu popupMenu = new PopupMenu(context, ((ScanHistoryViewHolder) holder).textMore);
                popupMenu.inflate(R.menu.item_history);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.menu_Copy:
                                // The clipboard is always written; saveCopyToPrefs then stores the
                                // code only if the copy setting is on.
                                copyToClipboard(item.getQrCode());
                                saveCopyToPrefs(item.getQrCode(), item.getFormatCode());
                                break;
                            case R.id.menu_ExportCSV:
                                ExportCsvDialog exportCsvDialog = new ExportCsvDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString(AppConstants.QR_CODE, item.getQrCode());
                                bundle.putString(AppConstants.FORMAT_CODE, item.getFormatCode());
                                exportCsvDialog.setArguments(bundle);
                                // This cast throws ClassCastException if the adapter was built
                                // with a context that is not an AppCompatActivity.
                                exportCsvDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), AppConstants.DIALOG);
                                break;
                            case R.id.menu_share:
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                                sendIntent.putExtra(Intent.EXTRA_TEXT, item.getQrCode());
                                // The empty chooser title leaves the system default heading in
                                // place.
                                context.startActivity(Intent.createChooser(sendIntent, ""));
                                break;
                            case R.id.menu_Delete:
                                // Removal is left to the listener; this adapter neither changes
                                // its list nor notifies itself.
                                listener.onDelete(item);
                        }
                        // false is returned for every item, reporting the click as not handled
                        // here.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });


        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick();
                // Returning true consumes the long press, so the plain click handler does not also
                // fire.
                return true;
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(item);
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(RecordAdapterListener listener) {
        this.listener = listener;
    }

    public void copyToClipboard(String data) {
        // Below API 11 only the older text ClipboardManager exists; newer devices get a ClipData
        // with a plain-text label.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(data);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label is only a description shown with the clip; the copied content is data.
            android.content.ClipData clip = android.content.ClipData.newPlainText("Your OTP", data);
            clipboard.setPrimaryClip(clip);
        }

        Toast.makeText(context.getApplicationContext(), context.getResources().getText(R.string.copy_barcode_successfully), Toast.LENGTH_SHORT).show();

    }

    private void saveCopyToPrefs(String qrCode, String formatCode) {
        // Defaults to true when the setting was never saved, so copying is recorded unless the
        // user turned it off.
        Boolean copyToClipboard = context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(AppConstants.COPY_TO_CLIPBOARD, true);
        Log.d("CheckromClipBoard", String.valueOf(copyToClipboard));
        if (copyToClipboard) {
            // Each commit writes to disk synchronously on the calling thread, here the UI thread,
            // as two separate edits.
            context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(AppConstants.QR_CODE_BOARD, qrCode).commit();
            context.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(AppConstants.FORMAT_CODE_BOARD, formatCode).commit();
        }

    }

    public class ScanHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView textContent, textTime, textDate, textMore;
        public ImageView imgFavorite;

        public ScanHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            textContent = itemView.findViewById(R.id.txt_QrCodeItemHistoryHomeMain);
            textTime = itemView.findViewById(R.id.txt_TimeItemHistoryHomeMain);
            textDate = itemView.findViewById(R.id.txt_DateItemHistoryHomeMain);
            textMore = itemView.findViewById(R.id.txt_MoreDotItemHistoryHomeMain);
            imgFavorite = itemView.findViewById(R.id.imv_FavoriteItemHistoryHomeMain);

        }
    }

    /**
     * Implemented by the screen that owns the list; setListener must be called before any row,
     * icon or menu action, because every handler dereferences it.
     */
    public interface RecordAdapterListener {
        void onItemLongClick();

        void onDelete(HistoryItem item);

        void onItemClick(HistoryItem item);

        void onFavoriteToggle(HistoryItem item);
    }
}
