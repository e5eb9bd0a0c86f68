/*
 * Collects an artist name and a song name, shows a live character count for each, and passes a
 * two-line text payload to ShowQrCodeFragment. Each input has its own TextWatcher that rewrites
 * its counter and warns when the field reaches 500 characters. onClick either goes back or, when
 * both fields are filled, swaps the QR screen into the main container and adds the change to the
 * back stack, so pressing back returns to this form.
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

public class SpotifyFragment extends Fragment implements View.OnClickListener{

    private View rootView;
    private ImageView backImage;
    /**
     * Each counter shows its field's current length out of 500.
     */
    private TextView songCountText,artistCountText;
    private EditText songInput, artistInput;
    private RelativeLayout qrCodeLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_spotify, container, false);

        this.backImage = rootView.findViewById(R.id.imv_BackSpotify);
        this.artistInput = rootView.findViewById(R.id.edt_ArtistSpotify);
        this.songInput = rootView.findViewById(R.id.edt_SongSpotify);
        this.qrCodeLayout = rootView.findViewById(R.id.relative_QrCodeSpotify);
        this.artistCountText = rootView.findViewById(R.id.txt_CountArtistSpotify);
        this.songCountText = rootView.findViewById(R.id.txt_CountSongSpotify);

        ((MainActivity) getActivity()).hideToolBars();

        this.backImage.setOnClickListener(this);
        this.qrCodeLayout.setOnClickListener(this);

        // Only onTextChanged does any work; the before and after hooks stay empty.
        this.artistInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText's own length rather than the callback's arguments; after 12
                // typed characters the counter reads "12/500".
                artistCountText.setText(artistInput.length()+"/500");

                // The warning fires only when the length is exactly 500, and it fires again on
                // each change that leaves the field at 500.
                if(artistInput.length() == 500){
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.Darkly_entered_information_has)+" 500 "+getResources().getString(R.string.Characters)
                            ,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same counter logic as the artist field, applied to the song input and its own counter.
        this.songInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                songCountText.setText(songInput.length()+"/500");

                if(songInput.length() == 500){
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
        switch(v.getId()){
            case R.id.imv_BackSpotify:
                getActivity().onBackPressed();
                break;
            case R.id.relative_QrCodeSpotify:
                // Both fields are required; if either is empty, the screen shows a message and
                // does not navigate.
                if(songInput.getText().toString().isEmpty() || artistInput.getText().toString().isEmpty()){
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.information_must_not_be_blank),Toast.LENGTH_SHORT).show();

                }else {
                    String formatCode = getResources().getString(R.string.qr_code);

                    Fragment fragment = new ShowQrCodeFragment();
                    Bundle bundle = new Bundle();
                    // Builds the payload from the artist label plus the artist, a newline, then
                    // the song label plus the song. For artist "A" and song "B", this gives the
                    // two lines "<artist label>A" and "<song label>B".
                    bundle.putString("QRCODE", getResources().getString(R.string.artist) + this.artistInput.getText().toString()+"\n"
                        +getResources().getString(R.string.song)+ this.songInput.getText().toString());
                    // FORMATCODE carries the qr_code resource string to the QR screen next to the
                    // payload.
                    bundle.putString("FORMATCODE", formatCode);
                    fragment.setArguments(bundle);
                    // addToBackStack keeps this form, so back pops the QR screen and shows the
                    // entered values again.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.linear_MainHomeMain, fragment).commit();
                }
                break;
        }
    }
}
