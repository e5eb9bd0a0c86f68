/*
 * Collects a profile id, shows how many of 500 characters it uses, and turns it into a profile
 * address shown by ShowQrCodeFragment when the QR button is pressed. Views and listeners are wired
 * in onCreateView, and onClick dispatches the back and QR actions by view id.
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

public class FacebookFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    private ImageView backButton;
    private EditText input;
    private RelativeLayout qrButton;
    private TextView countText;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_facebook, container, false);
        backButton = rootView.findViewById(R.id.imv_BackFacebook);
        input = rootView.findViewById(R.id.edt_FacebookId);
        qrButton = rootView.findViewById(R.id.relative_QrCodeFacebook);
        countText = rootView.findViewById(R.id.txt_CountFacebook);
        ((MainActivity) getActivity()).hideToolBars();
        backButton.setOnClickListener(this);
        qrButton.setOnClickListener(this);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs after every edit, so the label tracks the current length; for example, 12
                // characters gives "12/500".
                countText.setText(input.length() + "/500");
                // Fires only when the length is exactly 500, so the notice appears on reaching
                // that length.
                if (input.length() == 500)
                    Toast.makeText(getContext(), getResources().getString(R.string.Darkly_entered_information_has) + " 500 " + getResources().getString(R.string.Characters), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_BackFacebook:
                getActivity().onBackPressed();
                break;
            case R.id.relative_QrCodeFacebook:
                // Only the empty string is refused; an id made of spaces passes this check.
                if (input.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), getResources().getString(R.string.information_must_not_be_blank), Toast.LENGTH_SHORT).show();
                } else {
                    String formatCode = getResources().getString(R.string.qr_code);
                    ShowQrCodeFragment fragment = new ShowQrCodeFragment();
                    Bundle bundle = new Bundle();
                    // The id is appended as typed, with no encoding, to a fixed profile address
                    // prefix, and that address becomes the QR content.
                    bundle.putString("QRCODE", "https://www.facebook.com/" + input.getText().toString());
                    // The format label is the localized qr_code string resource.
                    bundle.putString("FORMATCODE", formatCode);
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain, fragment).commit();
                }

                break;
        }
    }
}
