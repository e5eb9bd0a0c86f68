/*
 * Lists the saved custom search options from the database and opens either the add screen or a
 * detail screen for a tapped option. onViewCreated loads every stored option synchronously, binds
 * them to a one-column list and registers this fragment as the adapter's click listener.
 * onSearchOptionClick copies the tapped option's fields into the arguments of a new
 * CustomSearchOptionFragment.
 */
package com.norralor.qrscanner.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.adapter.CustomSearchOptionAdapter;
import com.norralor.qrscanner.database.CustomSearchOptionDatabaseHelper;
import com.norralor.qrscanner.model.CustomSearchOption;
import com.norralor.qrscanner.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomSearchOptionsFragment extends Fragment implements CustomSearchOptionAdapter.CustomSearchOptionClickListener {

    private View rootView;

    private ImageView backButton;
    private ImageView addButton;

    private RecyclerView optionsRecyclerView;

    private CustomSearchOptionAdapter optionsAdapter;

    private List<CustomSearchOption> options = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The toolbars are hidden during inflation, and returning from the add or detail screen
        // rebuilds this view, so they are hidden again each time.
        rootView = inflater.inflate(R.layout.fragment_custom_search_option, container, false);
        ((MainActivity)getActivity()).hideToolBars();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backButton = rootView.findViewById(R.id.imv_BackCustomSearchOptions);
        addButton = rootView.findViewById(R.id.imv_AddCustomSearchOption);

        optionsRecyclerView = rootView.findViewById(R.id.rcv_CustomSearchOption);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushed on the back stack, so Back from the add screen recreates this view and
                // onViewCreated reloads the list from the database as it then stands.
                AddCustomSearchOptionFragment fragment = new AddCustomSearchOptionFragment();

                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain, fragment)
                        .commit();
            }
        });

        // The query runs on the main thread at every view creation and replaces the options field,
        // so the empty list it started with is discarded.
        options = new CustomSearchOptionDatabaseHelper(getContext()).getAll();

        // A span count of 1 lays the options out as a single column.
        GridLayoutManager manager = new GridLayoutManager(getContext(),1);
        optionsRecyclerView.setLayoutManager(manager);

        optionsAdapter = new CustomSearchOptionAdapter(getContext(), options);
        optionsRecyclerView.setAdapter(optionsAdapter);
        optionsAdapter.setListener(this);
        }
    /**
     * Each option field goes under its own key; this is only reached through the adapter, which
     * knows this fragment from the setListener call in onViewCreated.
     */
    @Override
    public void onSearchOptionClick(CustomSearchOption option) {
        CustomSearchOptionFragment fragment = new CustomSearchOptionFragment();
        Bundle bundle=new Bundle();
        bundle.putString("LABEL", option.getLabel());
        bundle.putString("URL", option.getUrl());
        bundle.putString("ExecuteAutomatically", option.getAutoExecute());
        bundle.putString("ActivationMode", option.getActivationMode());
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.linear_MainHomeMain, fragment)
                .commit();

    }
}
