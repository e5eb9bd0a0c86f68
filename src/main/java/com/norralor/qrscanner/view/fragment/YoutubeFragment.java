/*
 * Form that turns a typed YouTube path into a URL and shows it as a QR code through
 * ShowQrCodeFragment. A text watcher keeps an "n/500" counter up to date and shows a toast when
 * the length reaches exactly 500. onClick rejects empty input; otherwise it replaces the main
 * container with the QR fragment on the back stack and passes the URL under "QRCODE".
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

public class YoutubeFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ImageView backButton;
    private EditText idEdit;
    private RelativeLayout qrCodeButton;
    private TextView countText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_youtube, container, false);

        backButton = rootView.findViewById(R.id.imv_BackYoutube);
        idEdit = rootView.findViewById(R.id.edt_YoutubeId);
        qrCodeButton = rootView.findViewById(R.id.relative_QrCodeYoutube);
        countText = rootView.findViewById(R.id.txt_CountYoutube);

        ((MainActivity) getActivity()).hideToolBars();

        backButton.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);

        idEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Uses the field's length after the change, so typing 12 characters shows
                // "12/500".
                countText.setText(idEdit.length() + "/500");
                // The test is for equality, so the toast appears only when the length lands on 500
                // and not for longer text.
                if (idEdit.length() == 500) {
                    Toast.makeText(getContext(), getResources().getString(R.string.Darkly_entered_information_has)
                            + " 500 " + getResources().getString(R.string.Characters), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return rootView;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imv_BackYoutube:
                getActivity().onBackPressed();
                break;

            case R.id.relative_QrCodeYoutube:
                if (!idEdit.getText().toString().isEmpty()) {
                    String formatCode = getResources().getString(R.string.qr_code);
                    ShowQrCodeFragment showQrCodeFragment = new ShowQrCodeFragment();
                    Bundle data = new Bundle();
                    data.putString("QRCODE", "https://www.youtube.com/" + idEdit.getText().toString());
                    data.putString("FORMATCODE", formatCode);
                    showQrCodeFragment.setArguments(data);
                    // Going on the back stack means back returns to this form.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.linear_MainHomeMain, showQrCodeFragment)
                            .commit();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.information_must_not_be_blank), Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }
}
