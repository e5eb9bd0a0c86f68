/*
 * Takes a phone number, counts its characters against a limit of 20, and on tap passes a labelled
 * number to ShowQrCodeFragment. The TextWatcher only updates the counter and warns at 20
 * characters. onClick checks for empty input, then replaces the main container with the QR screen
 * and adds the change to the back stack.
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

public class TelephoneFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private ImageView backImage;
    private TextView countText;
    private EditText phoneInput;
    private RelativeLayout qrCodeLayout;

    /**
     * Assigned only in onClick, just before it is put into the bundle.
     */
    private String formatCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_telephone, container, false);

        this.backImage = rootView.findViewById(R.id.imv_BackTelePhone);
        this.phoneInput = rootView.findViewById(R.id.edt_TelePhone);
        this.qrCodeLayout = rootView.findViewById(R.id.relative_QrCodeTelePhone);
        this.countText = rootView.findViewById(R.id.txt_CountNumberPhone);

        ((MainActivity) getActivity()).hideToolBars();

        this.backImage.setOnClickListener(this);
        this.phoneInput.setOnClickListener(this);
        this.qrCodeLayout.setOnClickListener(this);

        this.phoneInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, "5551234" shows "7/20".
                countText.setText(phoneInput.length()+"/20");

                // The warning appears only when the length is exactly 20.
                if(phoneInput.length() == 20){
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.Darkly_entered_information_has)+" 20 "+getResources().getString(R.string.Characters)
                            ,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return this.rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imv_BackTelePhone:
                getActivity().onBackPressed();
                break;
            case R.id.relative_QrCodeTelePhone:
                // The QR screen opens only when the field holds text; otherwise a blank-input
                // message is shown.
                if(this.phoneInput.getText().toString().isEmpty()){
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.information_must_not_be_blank),Toast.LENGTH_SHORT).show();

                }else {
                    this.formatCode = getResources().getString(R.string.qr_code);

                    Fragment fragment = new ShowQrCodeFragment();
                    Bundle bundle = new Bundle();
                    // The phone_number resource text is joined directly to the typed digits; no
                    // separator is added here.
                    bundle.putString("QRCODE", getResources().getString(R.string.phone_number) + this.phoneInput.getText().toString());
                    bundle.putString("FORMATCODE", this.formatCode);
                    fragment.setArguments(bundle);
                    // Adding to the back stack lets back return from the QR screen to this input.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain, fragment).commit();
                }
                break;
        }
    }
}
