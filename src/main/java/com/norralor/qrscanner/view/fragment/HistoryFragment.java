/*
 * Shows the scans marked as favourite and offers the same multi-select delete and CSV export as
 * the full history list. allRecords is loaded from HistoryDatabaseHelper and filtered into
 * favoriteRecords, the list that both RecordAdapter and SelectAdapter are built on. Every delete
 * re-reads the database and rebuilds both lists in place before notifying the attached adapter.
 * The favourites header and the selection toolbar take turns being visible. onResume hides the
 * activity's toolbars and onDestroy restores them.
 */
package com.norralor.qrscanner.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class HistoryFragment extends Fragment implements View.OnClickListener, SelectAdapter.SelectAdapterListener, RecordAdapter.RecordAdapterListener, DeleteItemHistoryDialog.DeleteItemHistoryListener, DeleteChosenHistoryItemsDialog.DeleteChosenHistoryItemsListener {

    private View rootView;
    private RecyclerView recyclerView;
    private RecordAdapter adapter;
    private SelectAdapter selectAdapter;
    /**
     * Full database contents, kept only to filter from; nothing is displayed from it directly.
     */
    private List<HistoryItem> allRecords = new ArrayList<>();
    /**
     * The subset of allRecords whose favourite field is "true". Both adapters hold this exact list
     * object, so it is only ever cleared and refilled.
     */
    private List<HistoryItem> favoriteRecords = new ArrayList<>();
    private RelativeLayout chooseToolbar;
    private ImageView backButton;
    private TextView countText;
    private ImageView deleteButton;
    private ImageView csvButton;
    private int selectedCount;
    private HistoryDatabaseHelper database;
    /**
     * Captured by onDelete and consumed by onConfirmDeleteHistory.
     */
    private String pendingQrCode;
    private RelativeLayout favoriteToolbar;
    private ImageView favoriteBackButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lists outlive the view, so they are emptied before reloading to avoid duplicate
        // rows when the view is rebuilt.
        allRecords.clear();
        favoriteRecords.clear();
        database = new HistoryDatabaseHelper(getContext());
        recyclerView = rootView.findViewById(R.id.rcv_History);
        chooseToolbar = rootView.findViewById(R.id.relative_ToolbarChooseHistory);
        backButton = rootView.findViewById(R.id.imv_BackChooseHistory);
        deleteButton = rootView.findViewById(R.id.imv_DeleteChooseHistory);
        csvButton = rootView.findViewById(R.id.imv_CSVChooseHistory);
        countText = rootView.findViewById(R.id.txt_CountSelectChooseHistory);
        favoriteBackButton = rootView.findViewById(R.id.imv_BackFavorite);
        countText.setText("" + selectedCount);
        chooseToolbar.setVisibility(View.GONE);
        favoriteToolbar = rootView.findViewById(R.id.relative_ToolbarFavorite);
        // Normal mode shows the favourites header and hides the selection toolbar. onItemLongClick
        // swaps them, and the selection back button swaps them back.
        favoriteToolbar.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        csvButton.setOnClickListener(this);
        allRecords.addAll(database.getAll());
        for (int i = 0; i < allRecords.size(); i++) {
            // The match is exact and case-sensitive: only the string "true" counts, so "True" or
            // "1" would not be listed.
            if (allRecords.get(i).getFavorite().equals("true")) {
                favoriteRecords.add(allRecords.get(i));
            }

        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecordAdapter(getContext(), favoriteRecords);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        favoriteBackButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).hideToolBars();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MainActivity) getActivity()).showToolBars();
    }

    @Override
    public void onItemLongClick() {
        // Clears every favourite's flag so selection starts empty, in step with the selectedCount
        // reset below.
        for (int i = 0; i < favoriteRecords.size(); i++) {
            favoriteRecords.get(i).setSelected(false);
        }
        selectAdapter = new SelectAdapter(getContext(), favoriteRecords);
        recyclerView.setAdapter(selectAdapter);
        ((MainActivity) getActivity()).hideToolBars();
        chooseToolbar.setVisibility(View.VISIBLE);
        selectAdapter.setListener(this);
        selectedCount = 0;
        countText.setText("" + selectedCount);
        favoriteToolbar.setVisibility(View.GONE);
    }

    @Override
    public void onDelete(HistoryItem item) {
        DeleteItemHistoryDialog dialog = new DeleteItemHistoryDialog();
        dialog.show(getActivity().getSupportFragmentManager(), "DIALOG");
        dialog.setListener(this);
        pendingQrCode = item.getQrCode();
    }

    @Override
    public void onItemClick(HistoryItem item) {
        DetailQrCodeFragment fragment = new DetailQrCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("QRCODE", item.getQrCode());
        bundle.putString("FORMATCODE", item.getFormatCode());
        bundle.putString("DATE", item.getDate());
        bundle.putString("TIME", item.getTime());
        bundle.putString("NOTE", item.getNote());
        bundle.putString("FAVORITE", item.getFavorite());
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain, fragment).commit();
    }

    @Override
    public void onFavoriteToggle(HistoryItem item) {
        // Stores a copy with the favourite field set to "false". favoriteRecords is not refiltered
        // here, so the row stays on screen until the list is rebuilt.
        database.update(new HistoryItem(item.getQrCode(), item.getFormatCode(), item.getNote(), item.getDate(), item.getTime(), "false"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_BackFavorite:
                // The header is hidden after the activity is asked to go back.
                getActivity().onBackPressed();
                favoriteToolbar.setVisibility(View.GONE);
                break;
            case R.id.imv_BackChooseHistory: {
                // A fresh RecordAdapter over favoriteRecords reflects any deletions made while
                // selecting.
                adapter = new RecordAdapter(getContext(), favoriteRecords);
                recyclerView.setAdapter(adapter);
                adapter.setListener(this);
                chooseToolbar.setVisibility(View.GONE);
                favoriteToolbar.setVisibility(View.VISIBLE);

                break;
            }
            case R.id.imv_DeleteChooseHistory: {
                DeleteChosenHistoryItemsDialog dialog = new DeleteChosenHistoryItemsDialog();
                dialog.show(getActivity().getSupportFragmentManager(), "DIALOG");
                dialog.setListener(this);
                break;
            }
            case R.id.imv_CSVChooseHistory: {
                // Only favoriteRecords is passed, unmarked rows included;
                // ExportCsvDialog.showSelected decides what gets written.
                ExportCsvDialog.showSelected(getActivity().getSupportFragmentManager(), favoriteRecords);
            }
        }
    }

    @Override
    public void onHistoryClick(HistoryItem item) {
        // Selected adds one; unselected subtracts one but stops at zero. For example, a count of 3
        // followed by an unselect gives 2.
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
        // Deletes happen before the reload, because the reload replaces the items that carry the
        // selected flags.
        for (int i = 0; i < favoriteRecords.size(); i++) {
            if (favoriteRecords.get(i).getSelected()) {
                database.delete(favoriteRecords.get(i).getQrCode());
            }
        }
        allRecords.clear();
        favoriteRecords.clear();
        allRecords.addAll(database.getAll());
        for (int i = 0; i < allRecords.size(); i++) {
            // Uses the same exact "true" filter as onViewCreated, so the rebuilt list matches what
            // a fresh view would show.
            if (allRecords.get(i).getFavorite().equals("true")) {
                favoriteRecords.add(allRecords.get(i));
            }
        }
        // SelectAdapter holds favoriteRecords, so notifying it redraws the remaining favourites.
        selectAdapter.notifyDataSetChanged();
        selectedCount = 0;
        countText.setText("" + selectedCount);
    }

    @Override
    public void onConfirmDeleteHistory() {
        // Uses the code captured in onDelete; if no item was chosen first this is null.
        database.delete(pendingQrCode);
        allRecords.clear();
        favoriteRecords.clear();
        allRecords.addAll(database.getAll());
        for (int i = 0; i < allRecords.size(); i++) {
            if (allRecords.get(i).getFavorite().equals("true")) {
                favoriteRecords.add(allRecords.get(i));
            }
        }
        // The normal adapter is redrawn from the rebuilt favoriteRecords.
        adapter.notifyDataSetChanged();
        adapter.setListener(this);
    }
}
