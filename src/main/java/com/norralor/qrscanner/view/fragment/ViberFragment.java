/*
 * Takes an id, counts its characters against 500, and turns it into a chat web address that
 * becomes the QR payload for ShowQrCodeFragment. A TextWatcher rewrites the counter on each change
 * and warns at 500 characters. onClick handles back, rejects empty input, and otherwise swaps in
 * the QR screen on the back stack.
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

public class ViberFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ImageView backImage;
    /**
     * Shows the id's length out of 500.
     */
    private TextView countText;
    private EditText viberIdInput;
    private RelativeLayout qrCodeLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_viber, container, false);

        this.backImage = rootView.findViewById(R.id.imv_BackViber);
        this.viberIdInput = rootView.findViewById(R.id.edt_ViberId);
        this.qrCodeLayout = rootView.findViewById(R.id.relative_QrCodeViber);
        this.countText = rootView.findViewById(R.id.txt_CountViber);

        ((MainActivity) getActivity()).hideToolBars();

        this.backImage.setOnClickListener(this);
        this.qrCodeLayout.setOnClickListener(this);

        this.viberIdInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, after 40 characters the counter reads "40/500".
                countText.setText(viberIdInput.length()+"/500");

                // The warning is shown only when the length is exactly 500.
                if(viberIdInput.length() == 500){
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
            case R.id.imv_BackViber:
                getActivity().onBackPressed();
                break;
            case R.id.relative_QrCodeViber:
                // Navigation happens only when the id is not empty.
                if(this.viberIdInput.getText().toString().isEmpty()){

                    Toast.makeText(getContext(),getResources().getString(R.string.information_must_not_be_blank)
                    ,Toast.LENGTH_SHORT).show();

                }else {
                    String formatCode = getResources().getString(R.string.qr_code);

                    Fragment fragment = new ShowQrCodeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("QRCODE", "https://chats.viber.com/"+this.viberIdInput.getText().toString());
                    bundle.putString("FORMATCODE", formatCode);
                    fragment.setArguments(bundle);
                    // The QR screen is added on the back stack, so back returns here.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain,fragment).commit();
                }
                break;
        }
    }
}
