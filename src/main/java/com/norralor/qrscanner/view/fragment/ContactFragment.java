/*
 * Shows the contact screen with the toolbars hidden and a back button that leaves through the
 * activity's back handling.
 */
package com.norralor.qrscanner.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.view.activity.MainActivity;

public class ContactFragment extends Fragment {

    private View rootView;
    private ImageView backButton;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The toolbars are hidden right after inflation, and a replace destroys this view while a
        // pop rebuilds it, so they are hidden again on every return.
        rootView=inflater.inflate(R.layout.fragment_contact,container,false);
        ((MainActivity)getActivity()).hideToolBars();
        backButton =rootView.findViewById(R.id.imv_BackContact);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the back-stack entry that CreateFragment added when it opened this
                // screen.
                getActivity().onBackPressed();
            }
        });
        return rootView;
    }
}
