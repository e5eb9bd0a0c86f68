/*
 * Lets the user type an Instagram username and turns it into a profile link, which is handed to
 * ShowQrCodeFragment to be shown as a QR code. onCreateView binds the views, hides the activity's
 * toolbars and wires a live character counter. onClick either goes back or checks the input and
 * swaps in the QR screen. That transaction is added to the back stack, so pressing back returns to
 * this form.
 */
package com.norralor.qrscanner.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.view.activity.MainActivity;

public class InstagramFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ImageView backImage;
    private RelativeLayout qrButton;
    private EditText usernameInput;
    private TextView countText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_instagram, container, false);

        backImage = rootView.findViewById(R.id.imv_BackInstagram);
        usernameInput = rootView.findViewById(R.id.edt_UserNameInstagram);
        qrButton = rootView.findViewById(R.id.relative_QrCodeInstagram);
        countText = rootView.findViewById(R.id.txt_CountInstagram);

        ((MainActivity) getActivity()).hideToolBars();

        backImage.setOnClickListener(this);
        qrButton.setOnClickListener(this);


        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refreshes the counter on every edit from the field's current length, so typing
                // the fifth letter shows "5/500". The toast fires whenever an edit leaves the
                // length at exactly 500, including an edit that replaces one character while
                // already at 500.
                countText.setText(usernameInput.length() + "/500");
                if (usernameInput.length() == 500) {
                    Toast.makeText(getContext(), getResources().getString(R.string.Darkly_entered_information_has) + " 500 " + getResources().getString(R.string.Characters), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_BackInstagram:
                getActivity().onBackPressed();
                break;
            case R.id.relative_QrCodeInstagram:
                // Only a completely empty field is rejected; whitespace-only text passes and is
                // appended to the link unchanged.
                if (usernameInput.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), getResources().getString(R.string.information_must_not_be_blank), Toast.LENGTH_SHORT).show();
                } else {
                    String formatCode = getResources().getString(R.string.qr_code);
                    ShowQrCodeFragment showQrCodeFragment = new ShowQrCodeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("QRCODE", "https://www.instagram.com/" + usernameInput.getText().toString());
                    bundle.putString("FORMATCODE", formatCode);
                    showQrCodeFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.linear_MainHomeMain, showQrCodeFragment)
                            .commit();
                }
                break;
        }
    }
}
