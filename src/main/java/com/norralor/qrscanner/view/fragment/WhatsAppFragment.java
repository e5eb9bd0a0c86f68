/*
 * Takes a contact value, counts its characters against 500, and passes a prefixed payload to
 * ShowQrCodeFragment. The TextWatcher updates the counter and warns when the field reaches exactly
 * 500 characters. onClick either goes back or, for non-empty input, replaces the main container
 * with the QR screen and adds the change to the back stack.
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

public class WhatsAppFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private ImageView backImage;
    /**
     * Shows the input's length out of 500.
     */
    private TextView countText;
    private EditText whatsAppInput;
    private RelativeLayout qrCodeLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_whatsapp, container, false);

        this.backImage = rootView.findViewById(R.id.imv_BackWhatsApp);
        this.whatsAppInput = rootView.findViewById(R.id.edt_WhatsApp);
        this.qrCodeLayout = rootView.findViewById(R.id.relative_QrCodeWhatsApp);
        this.countText = rootView.findViewById(R.id.txt_CountWhatsApp);

        ((MainActivity) getActivity()).hideToolBars();

        this.backImage.setOnClickListener(this);
        this.qrCodeLayout.setOnClickListener(this);

        this.whatsAppInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's length; for example, 10 characters show "10/500".
                countText.setText(whatsAppInput.length()+"/500");

                // The warning fires only when the length is exactly 500.
                if(whatsAppInput.length() == 500){
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.Darkly_entered_information_has)+" 500 "+getResources().getString(R.string.Characters)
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
            case R.id.imv_BackWhatsApp:
                getActivity().onBackPressed();
                break;
            case R.id.relative_QrCodeWhatsApp:
                // Empty input shows the blank-input message and does not navigate.
                if(this.whatsAppInput.getText().toString().isEmpty()){
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.information_must_not_be_blank)
                            ,Toast.LENGTH_SHORT).show();

                }else {
                    String formatCode = getResources().getString(R.string.qr_code);

                    Fragment fragment = new ShowQrCodeFragment();
                    Bundle bundle = new Bundle();
                    // The payload is the whatsapp resource text, a colon, then the input as typed,
                    // for example "<whatsapp text>:12345".
                    bundle.putString("QRCODE", getResources().getString(R.string.whatsapp)+":"+this.whatsAppInput.getText().toString());
                    bundle.putString("FORMATCODE", formatCode);
                    fragment.setArguments(bundle);
                    // Back pops the QR screen and returns to this form.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain,fragment).commit();
                }
                break;
        }
    }
}
