/*
 * Form screen that collects a label, a URL, an auto-execute toggle and an activation mode, then
 * stores them as a CustomSearchOption through CustomSearchOptionDatabaseHelper. onCreateView hides
 * the host's toolbars by casting to MainActivity, so the fragment must be hosted there.
 * onViewCreated binds the views and sends every click to onClick. The activation mode comes back
 * from an ActivationModeDialog through onActivationModeSelected and is saved exactly as the text
 * view shows it. Saving, cancelling and the back icon all leave the screen through the activity's
 * back handling.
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
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norralor.qrscanner.R;
import com.norralor.qrscanner.database.CustomSearchOptionDatabaseHelper;
import com.norralor.qrscanner.model.CustomSearchOption;
import com.norralor.qrscanner.view.activity.MainActivity;
import com.norralor.qrscanner.view.dialog.ActivationModeDialog;

public class AddCustomSearchOptionFragment extends Fragment implements View.OnClickListener, ActivationModeDialog.ActivationModeListener {


    private View rootView;
    private ImageView backButton;
    private EditText labelEdit;
    private EditText urlEdit;
    private ImageView switchIcon;
    private RelativeLayout activationModeLayout;
    private TextView okButton;
    private TextView cancelButton;
    /**
     * Starts false. It is saved as the string "true" or "false" through String.valueOf.
     */
    private boolean autoExecute;
    private TextView activationModeText;
    private CustomSearchOptionDatabaseHelper searchOptionRepository;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_add_custom_search_option, container, false);
        ((MainActivity) getActivity()).hideToolBars();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The helper is built from the fragment's context each time the view is created.
        searchOptionRepository = new CustomSearchOptionDatabaseHelper(getContext());

        labelEdit = rootView.findViewById(R.id.edt_LabelAddCustomSearchOption);
        urlEdit = rootView.findViewById(R.id.edt_UrlAddCustomSearchOption);
        switchIcon = rootView.findViewById(R.id.imv_ExcuteAutomatucallyAddCustomSearchOption);
        activationModeLayout = rootView.findViewById(R.id.relative_SelectActivationModeAddCustomSearchOption);
        okButton = rootView.findViewById(R.id.txt_OkAddCustomSearchOption);
        cancelButton = rootView.findViewById(R.id.txt_CancelAddCustomSearchOption);
        backButton = rootView.findViewById(R.id.imv_BackAddCustomSearchOption);
        activationModeText = rootView.findViewById(R.id.txt_SelectActivationModeAddCustomSearchOption);

        activationModeLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        switchIcon.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imv_BackAddCustomSearchOption:
                getActivity().onBackPressed();
                break;

            case R.id.relative_SelectActivationModeAddCustomSearchOption:

                ActivationModeDialog activationModeDialog = new ActivationModeDialog();
                activationModeDialog.show(getActivity().getSupportFragmentManager(), "DIALOG");
                // The dialog reports the user's choice back through onActivationModeSelected on
                // this fragment.
                activationModeDialog.setListener(this);

                break;

            case R.id.imv_ExcuteAutomatucallyAddCustomSearchOption:

                // The flag and the switch drawable are flipped together, so the icon matches the
                // value that will be saved.
                if (!autoExecute) {
                    Glide.with(this).load(R.drawable.ic_switch_on).into(switchIcon);
                    autoExecute = true;
                } else {
                    Glide.with(this).load(R.drawable.ic_switch_off).into(switchIcon);
                    autoExecute = false;

                }
                break;


            case R.id.txt_OkAddCustomSearchOption:

                // Only the label and URL are checked, and whitespace counts as non-empty. The
                // activation-mode text is saved as displayed, even if no mode was picked.
                if (!labelEdit.getText().toString().isEmpty() && !urlEdit.getText().toString().isEmpty()) {
                    searchOptionRepository.insert(new CustomSearchOption(labelEdit.getText().toString(), urlEdit.getText().toString(),
                            String.valueOf(autoExecute), activationModeText.getText().toString()));
                    // After the insert, the screen closes the same way cancel does.
                    getActivity().onBackPressed();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.Label_or_Url_can_not_be_empty), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.txt_CancelAddCustomSearchOption:
                getActivity().onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivationModeSelected(String activationMode) {
        // This text is read back verbatim when OK is pressed.
        activationModeText.setText(activationMode);

    }
}
