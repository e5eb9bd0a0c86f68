/*
 * Form screen for turning an email address and a message into a QR code. onCreateView binds the
 * inputs, hides the host toolbars and attaches live counters that show each field's length against
 * its limit. The fragment itself handles the back and generate clicks. On generate, both fields
 * must be non-empty and the address must match Patterns.EMAIL_ADDRESS; only then is the payload
 * built and handed to ShowQrCodeFragment on the back stack.
 */
package com.norralor.qrscanner.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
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

/**
 * Form that builds a QR code from an email address and a message body. The address is validated,
 * then encoded together with the body text.
 */
public class EmailFragment extends Fragment implements View.OnClickListener{
    private View rootView;

    private ImageView backButton;
    private EditText emailInput;
    private EditText contentInput;
    private RelativeLayout generateLayout;
    private TextView emailCountText;
    private TextView contentCountText;

    /**
     * Filled from R.string.qr_code just before navigation and passed on as FORMATCODE.
     */
    private String formatCode;

    public EmailFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_email,container,false);

        //  find id
        this.backButton = rootView.findViewById(R.id.imv_BackEmail);
        this.emailInput = rootView.findViewById(R.id.edt_Email);
        this.contentInput = rootView.findViewById(R.id.edt_ContentEmail);
        this.generateLayout = rootView.findViewById(R.id.relative_QrCodeEmail);
        this.emailCountText = rootView.findViewById(R.id.txt_CountEmail);
        this.contentCountText = rootView.findViewById(R.id.txt_CountContentEmail);

        ((MainActivity) getActivity()).hideToolBars();

        //  set event on click listener

        this.backButton.setOnClickListener(this);
        // One listener handles both controls, and onClick branches on the view id.
        this.generateLayout.setOnClickListener(this);

        //  count length input

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 50, e.g. "12/50". The toast fires only when a
                // change leaves exactly 50 characters.
                emailCountText.setText(emailInput.length()+"/50");
                if (emailInput.length() == 50){
                    Toast.makeText(getContext(), getResources().getString(R.string.Darkly_entered_information_has) + " 50 "+getResources().getString(R.string.Characters), Toast.LENGTH_SHORT).show();
                }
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
                // Same counter for the body with a limit of 300. The warning toast appears only
                // when the length is exactly 300.
                contentCountText.setText(contentInput.length()+"/300");
                if (contentInput.length() == 300){
                    Toast.makeText(getContext(), getResources().getString(R.string.Darkly_entered_information_has) + " 300 "+getResources().getString(R.string.Characters), Toast.LENGTH_SHORT).show();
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
        switch (v.getId()){
            case R.id.imv_BackEmail:
                getActivity().onBackPressed();
                break;
            case R.id.relative_QrCodeEmail:
                // The blank check comes first: if either field is empty, only this toast shows and
                // the address is not checked. Text made only of spaces counts as non-empty.
                if (emailInput.getText().toString().isEmpty() || contentInput.getText().toString().isEmpty()){
                    //  hien thong bao "Thong tin khong duoc de trong"
                    Toast.makeText(getContext(), getResources().getString(R.string.information_must_not_be_blank), Toast.LENGTH_SHORT).show();
                }
                else {
                    if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString()).matches()){
                        Toast.makeText(getContext(), getResources().getString(R.string.email_Formal_Wrong), Toast.LENGTH_SHORT).show();
                    }
                    else{
                        formatCode= getResources().getString(R.string.qr_code);
                        ShowQrCodeFragment showQrCodeFragment = new ShowQrCodeFragment();
                        // The labels in the payload come from string resources, so the encoded
                        // text follows the app's current language.
                        Bundle bundle= new Bundle();
                        // The encoded payload is the labelled address, a newline, then the
                        // labelled content.
                        bundle.putString("QRCODE",getResources().getString(R.string.email_address) + emailInput.getText().toString() + "\n" + getResources().getString(R.string.message_content) + contentInput.getText().toString());
                        bundle.putString("FORMATCODE",formatCode);
                        showQrCodeFragment.setArguments(bundle);
                        // replace with addToBackStack lets back return to this form. No COUNTRY
                        // argument is passed, unlike the detail screen.
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain, showQrCodeFragment).commit();}

                }


                break;
        }
    }
}
