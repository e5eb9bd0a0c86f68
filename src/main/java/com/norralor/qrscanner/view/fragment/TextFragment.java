/*
 * Takes free text and passes it unchanged to ShowQrCodeFragment as the QR payload. It has no
 * counter or watcher. onClick handles back, checks for empty input, and then swaps in the QR
 * screen on the back stack.
 */
package com.norralor.qrscanner.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.view.activity.MainActivity;

public class TextFragment extends Fragment implements View.OnClickListener {

    private View rootView;

    private ImageView backImage;

    private EditText textInput;

    private RelativeLayout qrCodeLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_text,container,false);

        this.backImage = rootView.findViewById(R.id.imv_BackText);
        this.textInput = rootView.findViewById(R.id.edt_Text);
        this.qrCodeLayout = rootView.findViewById(R.id.relative_QrCodeText);

        ((MainActivity) getActivity()).hideToolBars();

        this.backImage.setOnClickListener(this);
        this.qrCodeLayout.setOnClickListener(this);

        return this.rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imv_BackText:
                getActivity().onBackPressed();
                break;

            case R.id.relative_QrCodeText:
                // isEmpty checks only length, so text made of spaces still passes.
                if(this.textInput.getText().toString().isEmpty()){

                    Toast.makeText(getContext(),getResources().getString(R.string.information_must_not_be_blank)
                    ,Toast.LENGTH_SHORT).show();

                }else {
                    String formatCode = getResources().getString(R.string.qr_code);

                    Fragment fragment = new ShowQrCodeFragment();
                    Bundle bundle = new Bundle();
                    // The text goes into the payload exactly as typed, with no prefix.
                    bundle.putString("QRCODE",this.textInput.getText().toString());
                    bundle.putString("FORMATCODE",formatCode);
                    fragment.setArguments(bundle);
                    // The QR screen replaces this one in the main container, and back pops back to
                    // it.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain,fragment).commit();
                }
                break;
        }
    }
}
