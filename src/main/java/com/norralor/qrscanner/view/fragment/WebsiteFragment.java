/*
 * Shows a static website screen, hides the host's toolbars, and wires its back icon to the
 * activity's back action.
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

public class WebsiteFragment extends Fragment {

    private View rootView;

    private ImageView backImage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_website, container, false);

        this.backImage = rootView.findViewById(R.id.imv_BackWebsite);

        ((MainActivity) getActivity()).hideToolBars();

        // The back icon is the only view with a listener here, so back is the only action this
        // code wires up.
        this.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        return rootView;
    }
}
