/*
 * Collects a phone number and a message, shows live character counts, and opens ShowQrCodeFragment
 * with both joined into one text to render as a code. onCreateView binds the views, hides
 * MainActivity's toolbars and attaches a text watcher to each field. onClick handles the back
 * button and the generate row, and it refuses to continue while either field is empty.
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

public class SmsFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    private ImageView backButton;
    private EditText phoneNumberInput;
    private EditText contentInput;
    private RelativeLayout qrCodeLayout;
    private TextView phoneCountText;
    private TextView contentCountText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sms, container, false);

        backButton = rootView.findViewById(R.id.imv_BackSms);
        phoneNumberInput = rootView.findViewById(R.id.edt_PhoneNumberSms);
        contentInput = rootView.findViewById(R.id.edt_ContentSms);
        qrCodeLayout = rootView.findViewById(R.id.relative_QrCodeSms);
        phoneCountText = rootView.findViewById(R.id.txt_CountPhoneNumberSms);
        contentCountText = rootView.findViewById(R.id.txt_CountContentSms);

        ((MainActivity) getActivity()).hideToolBars();

        backButton.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);

        phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length out of 20, for example "7/20" after seven
                // characters. The toast fires on any change that leaves the field at exactly 20
                // characters.
                phoneCountText.setText(phoneNumberInput.length() + "/20");
                if (phoneNumberInput.length() == 20)
                    Toast.makeText(getContext(), getResources().getString(R.string.Darkly_entered_information_has) + " 20 " + getResources().getString(R.string.Characters), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The same counter logic applies with a 300-character threshold, for example
                // "42/300"; the toast appears whenever the length is exactly 300.
                contentCountText.setText(contentInput.length() + "/300");
                if (contentInput.length() == 300)
                    Toast.makeText(getContext(), getResources().getString(R.string.Darkly_entered_information_has) + " 300 " + getResources().getString(R.string.Characters), Toast.LENGTH_SHORT).show();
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
            case R.id.imv_BackSms:
                getActivity().onBackPressed();
                break;
            case R.id.relative_QrCodeSms:
                // Only emptiness is checked, so a field containing only spaces still passes.
                if (!phoneNumberInput.getText().toString().isEmpty() && !contentInput.getText().toString().isEmpty()) {
                    // FORMATCODE is the displayed label string; ShowQrCodeFragment draws a QR code
                    // for it unless it lowercases to "ean_13".
                    String formatCode = getResources().getString(R.string.qr_code);
                    ShowQrCodeFragment qrCodeFragment = new ShowQrCodeFragment();
                    Bundle bundle = new Bundle();
                    // The content is the recipient label, the number, a newline, the message
                    // label, then the message. Example: number 555 and message Hi give the
                    // recipient label followed by 555, a line break, then the message label
                    // followed by Hi.
                    bundle.putString("QRCODE", getResources().getString(R.string.recipient_phone_number) + phoneNumberInput.getText().toString() + "\n" + getResources().getString(R.string.message_content) + contentInput.getText().toString());
                    bundle.putString("FORMATCODE", formatCode);
                    qrCodeFragment.setArguments(bundle);
                    // Adding the transaction to the back stack lets back return from the code
                    // screen to this form.
                    getActivity()
                            .getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.linear_MainHomeMain, qrCodeFragment)
                            .commit();
                } else
                    Toast.makeText(getContext(), getResources().getString(R.string.information_must_not_be_blank), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
