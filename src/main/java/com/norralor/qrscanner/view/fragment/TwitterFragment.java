/*
 * Takes an account id, counts its characters against 500, and builds a profile web address from it
 * as the QR payload for ShowQrCodeFragment. The TextWatcher updates the counter and warns at
 * exactly 500 characters. onClick goes back, or, when the id is present, replaces the main
 * container with the QR screen and adds the change to the back stack.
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

public class TwitterFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ImageView backImage;
    /**
     * Shows the id's length out of 500.
     */
    private TextView countText;
    private EditText twitterIdInput;
    private RelativeLayout qrCodeLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_twitter, container, false);

        this.backImage = rootView.findViewById(R.id.imv_BackTwitter);
        this.twitterIdInput = rootView.findViewById(R.id.edt_TwitterId);
        this.qrCodeLayout = rootView.findViewById(R.id.relative_QrCodeTwitter);
        this.countText = rootView.findViewById(R.id.txt_CountTwitter);

        ((MainActivity) getActivity()).hideToolBars();

        this.backImage.setOnClickListener(this);
        this.qrCodeLayout.setOnClickListener(this);

        this.twitterIdInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the field's current length; for example, typing "abc" shows "3/500".
                countText.setText(twitterIdInput.length()+"/500");

                // The warning fires only when the length is exactly 500.
                if(twitterIdInput.length() == 500){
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
            case R.id.imv_BackTwitter:
                getActivity().onBackPressed();
                break;

            case R.id.relative_QrCodeTwitter:
                // An empty id shows the blank-input message and stays on this screen.
                if(this.twitterIdInput.getText().toString().isEmpty()){

                    Toast.makeText(getContext(),getResources().getString(R.string.information_must_not_be_blank)
                            ,Toast.LENGTH_SHORT).show();

                }else {
                    String formatCode = getResources().getString(R.string.qr_code);

                    Fragment fragment = new ShowQrCodeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("QRCODE", "https://www.twitter.com/"+this.twitterIdInput.getText().toString());
                    bundle.putString("FORMATCODE",formatCode);
                    fragment.setArguments(bundle);
                    // addToBackStack makes back return from the QR screen to this form.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain,fragment).commit();
                }
                break;
        }
    }
}
