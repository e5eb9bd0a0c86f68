/*
 * Form that builds a Wi-Fi text payload from an SSID, an encryption type and a password, then
 * opens ShowQrCodeFragment to show it as a QR code. onCreateView inflates the layout, hides
 * MainActivity's toolbars, fills the encryption spinner and keeps encryptionType in step with the
 * selected item. onClick checks the input, then replaces the main container with the QR fragment
 * on the back stack. It passes the payload under "QRCODE" and a format label under "FORMATCODE".
 */
package com.norralor.qrscanner.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class WifiFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ImageView backButton;
    private EditText ssidEdit;
    private EditText passwordEdit;
    private RelativeLayout qrCodeButton;
    private Spinner encryptionSpinner;
    /**
     * The default equals the first spinner item, so the value is correct even before any selection
     * event arrives.
     */
    private String encryptionType="WPA/WPA2";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_wifi, container, false);

        backButton = rootView.findViewById(R.id.imv_BackWifi);
        ssidEdit = rootView.findViewById(R.id.edt_ssidWifi);
        passwordEdit = rootView.findViewById(R.id.edt_PasswordWifi);
        qrCodeButton = rootView.findViewById(R.id.relative_QrCodeWifi);
        encryptionSpinner = rootView.findViewById(R.id.SpinnerWifi);

        ((MainActivity) getActivity()).hideToolBars();

        backButton.setOnClickListener(this);
        qrCodeButton.setOnClickListener(this);

        List<String> spinnerArray = new ArrayList<>();
        spinnerArray.add("WPA/WPA2");
        spinnerArray.add("WEP");
        // "-" is the option that lets the password be empty when the form is checked.
        spinnerArray.add("-");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(), android.R.layout.simple_spinner_item, spinnerArray);

        // The dropdown rows use the single-choice layout, while the closed spinner uses the simple
        // item layout.
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        encryptionSpinner.setAdapter(adapter);


        encryptionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Reads the item from the spinner rather than from position, and stores its label
                // exactly as shown.
                encryptionType= encryptionSpinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return rootView;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.imv_BackWifi:
                getActivity().onBackPressed();
                break;

            case R.id.relative_QrCodeWifi:
                // Trace: SSID "Home", type "-", empty password passes. Type "WEP" with an empty
                // password shows the toast. An empty SSID always fails.
                if ((!passwordEdit.getText().toString().isEmpty() || encryptionType.equals("-")) && !ssidEdit.getText().toString().isEmpty()) {


                    String formatCode = getResources().getString(R.string.qr_code);
                    ShowQrCodeFragment showQrCodeFragment = new ShowQrCodeFragment();
                    Bundle data = new Bundle();
                    // The payload is three newline-separated lines, for example "<ssid
                    // label>:Home", "WPA/WPA2", "<password label>:secret", where the labels come
                    // from string resources.
                    data.putString("QRCODE",
                            getResources().getString(R.string.ssid)+":"+ssidEdit.getText().toString()+"\n"+encryptionType+"\n"+getResources().getString(R.string.password)+":"+passwordEdit.getText().toString());
                    data.putString("FORMATCODE", formatCode);
                    showQrCodeFragment.setArguments(data);
                    // Adding to the back stack lets back return to this form with its fields.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.linear_MainHomeMain, showQrCodeFragment)
                            .commit();

                }else {
                    Toast.makeText(getContext(), getResources().getString(R.string.information_must_not_be_blank), Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }
}
