/*
 * Shows every saved scan from HistoryDatabaseHelper in a list and switches to a multi-select mode
 * for deleting or exporting them. Both modes share one records list: the normal RecordAdapter and
 * the SelectAdapter made on long-press are both built over it. Each delete path refills that same
 * list from the database and notifies the adapter in use. Selection state lives in the items' own
 * selected flags, and selectedCount mirrors it in the count label. pendingQrCode carries the code
 * chosen in onDelete to the single-delete confirmation.
 */
package com.norralor.qrscanner.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.adapter.RecordAdapter;
import com.norralor.qrscanner.adapter.SelectAdapter;
import com.norralor.qrscanner.database.HistoryDatabaseHelper;
import com.norralor.qrscanner.model.HistoryItem;
import com.norralor.qrscanner.view.activity.MainActivity;
import com.norralor.qrscanner.view.dialog.DeleteChosenHistoryItemsDialog;
import com.norralor.qrscanner.view.dialog.DeleteItemHistoryDialog;
import com.norralor.qrscanner.view.dialog.ExportCsvDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseHistoryFragment extends Fragment implements View.OnClickListener, SelectAdapter.SelectAdapterListener, RecordAdapter.RecordAdapterListener, DeleteItemHistoryDialog.DeleteItemHistoryListener, DeleteChosenHistoryItemsDialog.DeleteChosenHistoryItemsListener {

    private View rootView;
    private RecyclerView recyclerView;
    private RecordAdapter adapter;
    private SelectAdapter selectAdapter;
    /**
     * Shared by both adapters, so it is cleared and refilled in place rather than replaced; a new
     * list object would leave the attached adapter showing stale rows.
     */
    private List<HistoryItem> records = new ArrayList<>();
    private RelativeLayout chooseToolbar;
    private ImageView backButton;
    private TextView countText;
    private ImageView deleteButton;
    private ImageView csvButton;
    /**
     * Number of rows currently marked in selection mode; it is reset to 0 on entering the mode and
     * after a bulk delete.
     */
    private int selectedCount;
    private HistoryDatabaseHelper database;
    /**
     * Set in onDelete and read by onConfirmDeleteHistory once the user confirms the dialog.
     */
    private String pendingQrCode;
    private RelativeLayout favoriteToolbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list field outlives the view, so clearing it here keeps a rebuilt view from showing
        // each record twice.
        records.clear();
        Log.d("!00", "onViewCreated: ");
        ((MainActivity) getActivity()).showToolBars();
        database = new HistoryDatabaseHelper(getContext());
        recyclerView = rootView.findViewById(R.id.rcv_History);
        chooseToolbar = rootView.findViewById(R.id.relative_ToolbarChooseHistory);
        backButton = rootView.findViewById(R.id.imv_BackChooseHistory);
        deleteButton = rootView.findViewById(R.id.imv_DeleteChooseHistory);
        csvButton = rootView.findViewById(R.id.imv_CSVChooseHistory);
        countText = rootView.findViewById(R.id.txt_CountSelectChooseHistory);
        favoriteToolbar = rootView.findViewById(R.id.relative_ToolbarFavorite);
        // The favourites header in the shared fragment_history layout stays hidden here;
        // HistoryFragment is the one that shows it.
        favoriteToolbar.setVisibility(View.GONE);
        countText.setText("" + selectedCount);
        chooseToolbar.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        csvButton.setOnClickListener(this);
        records.addAll(database.getAll());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecordAdapter(getContext(), records);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void onItemLongClick() {
        // Every flag is cleared first, so selection mode starts with nothing marked, matching the
        // selectedCount of 0 set below.
        for (int i = 0; i < records.size(); i++) {
            records.get(i).setSelected(false);
        }
        selectAdapter = new SelectAdapter(getContext(), records);
        recyclerView.setAdapter(selectAdapter);
        ((MainActivity) getActivity()).hideToolBars();
        chooseToolbar.setVisibility(View.VISIBLE);
        selectAdapter.setListener(this);
        selectedCount = 0;
        countText.setText("" + selectedCount);
    }

    @Override
    public void onDelete(HistoryItem item) {
        DeleteItemHistoryDialog dialog = new DeleteItemHistoryDialog();
        dialog.show(getActivity().getSupportFragmentManager(), "DIALOG");
        dialog.setListener(this);
        // Stores the code that onConfirmDeleteHistory will delete when the dialog confirms.
        pendingQrCode = item.getQrCode();
    }

    @Override
    public void onItemClick(HistoryItem item) {
        DetailQrCodeFragment fragment = new DetailQrCodeFragment();
        Bundle bundle = new Bundle();
        // Each field is passed under its own key, so DetailQrCodeFragment receives strings rather
        // than the HistoryItem.
        bundle.putString("QRCODE", item.getQrCode());
        bundle.putString("DATE", item.getDate());
        bundle.putString("TIME", item.getTime());
        bundle.putString("NOTE", item.getNote());
        bundle.putString("FAVORITE", item.getFavorite());
        bundle.putString("FORMATCODE", item.getFormatCode());
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain, fragment).commit();
    }

    @Override
    public void onFavoriteToggle(HistoryItem item) {
        // Writes a copy of the item with the favourite field set to the string "false" and the
        // other fields unchanged; the in-memory records list is not touched here.
        database.update(new HistoryItem(item.getQrCode(), item.getFormatCode(), item.getNote(), item.getDate(), item.getTime(), "false"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_BackChooseHistory: {
                // Leaving selection mode builds a new RecordAdapter over the same records, so any
                // deletions made while selecting are already reflected.
                adapter = new RecordAdapter(getContext(), records);
                recyclerView.setAdapter(adapter);
                adapter.setListener(this);
                ((MainActivity) getActivity()).showToolBars();
                chooseToolbar.setVisibility(View.GONE);

                break;
            }
            case R.id.imv_DeleteChooseHistory: {
                DeleteChosenHistoryItemsDialog dialog = new DeleteChosenHistoryItemsDialog();
                dialog.show(getActivity().getSupportFragmentManager(), "DIALOG");
                dialog.setListener(this);
                break;
            }
            case R.id.imv_CSVChooseHistory: {
                // Passes the whole records list, unmarked rows included, to
                // ExportCsvDialog.showSelected.
                ExportCsvDialog.showSelected(getActivity().getSupportFragmentManager(), records);
            }
        }
    }

    @Override
    public void onHistoryClick(HistoryItem item) {
        // Reads the flag as it stands when the adapter calls back. Selected adds one; unselected
        // subtracts one but never goes below zero. For example, with a count of 2 an unselect
        // gives 1, and with a count of 0 it stays 0.
        if (item.getSelected()) {
            selectedCount++;
        } else {
            if (selectedCount > 0) {
                selectedCount--;
            }
        }
        countText.setText("" + selectedCount);
    }

    @Override
    public void onConfirmDeleteChosenHistory() {
        // Every marked row is deleted by its QR code before the list is reloaded, since the reload
        // replaces the items that carry the selected flags.
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getSelected()) {
                database.delete(records.get(i).getQrCode());
            }
        }
        records.clear();
        records.addAll(database.getAll());
        // The select adapter holds this same list, so notifying it redraws the remaining records;
        // the counter then goes back to 0.
        selectAdapter.notifyDataSetChanged();
        selectedCount = 0;
        countText.setText("" + selectedCount);
    }

    @Override
    public void onConfirmDeleteHistory() {
        // Deletes the code captured in onDelete, then refills the shared list from the database
        // and redraws the normal list.
        database.delete(pendingQrCode);
        records.clear();
        records.addAll(database.getAll());
        adapter.notifyDataSetChanged();
        adapter.setListener(this);
    }
}
