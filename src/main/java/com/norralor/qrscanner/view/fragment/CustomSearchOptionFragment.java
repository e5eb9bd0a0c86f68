/*
 * Shows an edit screen for one stored custom search option, fills it from the fragment's
 * arguments, and lets the user change, save or delete that option. onCreateView inflates the
 * layout and hides the host activity's toolbars. onViewCreated then creates the database helper,
 * binds the views, and copies the LABEL, URL, ExecuteAutomatically and ActivationMode arguments
 * into fields and widgets, so the arguments must be set before the fragment is shown. All clicks
 * go through onClick. It opens the activation-mode and delete dialogs with this fragment as their
 * listener, and their callbacks either update the mode text or delete the row by its original
 * label.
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
import com.norralor.qrscanner.view.dialog.DeleteCustomSearchOptionDialog;

public class CustomSearchOptionFragment extends Fragment implements View.OnClickListener, ActivationModeDialog.ActivationModeListener, DeleteCustomSearchOptionDialog.DeleteCustomSearchOptionListener {

    /**
     * Kept so onViewCreated can look up child views in the layout inflated by onCreateView.
     */
    private View rootView;
    private ImageView backImage,executeAutoSwitch,deleteImage;
    private RelativeLayout activationModeLayout;
    private EditText labelInput, urlInput;
    private TextView okText,cancelText,activationModeText;
    /**
     * label keeps the value from the arguments and is never updated from the text field, so it
     * keeps identifying the stored row for both save and delete.
     */
    private String label,url,executeAutomaticallyValue,activationMode;
    /**
     * Holds the switch state that the icon shows; on save it is written as the text "true" or
     * "false".
     */
    private boolean executeAutomatically;
    private CustomSearchOptionDatabaseHelper database;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_add_custom_search_option, container, false);

        ((MainActivity) getActivity()).hideToolBars();

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, before any listener is attached, so insert and deleteByLabel always have a
        // helper to call.
        this.database = new CustomSearchOptionDatabaseHelper(getContext());
        this.labelInput = this.rootView.findViewById(R.id.edt_LabelAddCustomSearchOption);
        this.urlInput = this.rootView.findViewById(R.id.edt_UrlAddCustomSearchOption);
        this.executeAutoSwitch = this.rootView.findViewById(R.id.imv_ExcuteAutomatucallyAddCustomSearchOption);
        this.activationModeLayout = this.rootView.findViewById(R.id.relative_SelectActivationModeAddCustomSearchOption);
        this.okText = this.rootView.findViewById(R.id.txt_OkAddCustomSearchOption);
        this.cancelText = this.rootView.findViewById(R.id.txt_CancelAddCustomSearchOption);
        this.backImage = this.rootView.findViewById(R.id.imv_BackAddCustomSearchOption);
        this.deleteImage = this.rootView.findViewById(R.id.imv_DeleteCustomSearchOption);
        // Shows the delete icon and its parent container, because this screen edits an option that
        // already exists.
        this.deleteImage.setVisibility(View.VISIBLE);
        ((View) this.deleteImage.getParent()).setVisibility(View.VISIBLE);
        this.activationModeText = rootView.findViewById(R.id.txt_SelectActivationModeAddCustomSearchOption);

        this.activationModeLayout.setOnClickListener(this);
        this.deleteImage.setOnClickListener(this);
        this.okText.setOnClickListener(this);
        this.cancelText.setOnClickListener(this);
        this.backImage.setOnClickListener(this);
        this.executeAutoSwitch.setOnClickListener(this);

        // The fragment expects arguments; for example, a missing ExecuteAutomatically key gives
        // null, and the equals call below would then throw.
        Bundle bundle = getArguments();
        this.label = bundle.getString("LABEL");
        this.url = bundle.getString("URL");
        this.executeAutomaticallyValue = bundle.getString("ExecuteAutomatically");
        this.activationMode = bundle.getString("ActivationMode");

        this.labelInput.setText(this.label);
        this.urlInput.setText(this.url);
        // Only the exact text "true" starts the switch on; any other value, such as "True" or
        // "false", shows it off.
        if(this.executeAutomaticallyValue.equals("true")){
            Glide.with(this).load(R.drawable.ic_switch_on).into(this.executeAutoSwitch);
            this.executeAutomatically = true;
        }else {
            Glide.with(this).load(R.drawable.ic_switch_off).into(this.executeAutoSwitch);
            this.executeAutomatically = false;
        }

        this.activationModeText.setText(this.activationMode);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imv_BackAddCustomSearchOption:
                getActivity().onBackPressed();
                break;
            case R.id.imv_DeleteCustomSearchOption:
                // The user's confirmation comes back through onConfirmDelete, which does the
                // actual removal.
                DeleteCustomSearchOptionDialog dialog = new DeleteCustomSearchOptionDialog();
                dialog.show(getActivity().getSupportFragmentManager(), "DIALOG");
                dialog.setListener(this);
                break;

            case R.id.txt_OkAddCustomSearchOption:
                // Both fields are required; isEmpty checks only length, so text made of spaces
                // passes.
                if(this.labelInput.getText().toString().isEmpty() || this.urlInput.getText().toString().isEmpty()){
                    Toast.makeText(getContext(),
                            getResources().getString(R.string.Label_or_Url_can_not_be_empty)
                            ,Toast.LENGTH_SHORT).show();

                }else {
                    // Saves the edited values together with the label from the arguments. The
                    // activation mode is read from the text view, so a mode picked in the dialog
                    // is included.
                    this.database.insert(new CustomSearchOption(this.labelInput.getText().toString(),
                            this.urlInput.getText().toString(),
                            String.valueOf(this.executeAutomatically),
                            this.activationModeText.getText().toString()),this.label);
                    // Leaves the screen only after insert has been called; on a failed check above
                    // the user stays on the form.
                    getActivity().onBackPressed();
                }
                break;
            case R.id.txt_CancelAddCustomSearchOption:
                getActivity().onBackPressed();
                break;

            case R.id.imv_ExcuteAutomatucallyAddCustomSearchOption:
                // Each tap flips the flag and the icon together, so the saved value always matches
                // what the switch shows.
                if(!this.executeAutomatically){
                    Glide.with(this).load(R.drawable.ic_switch_on).into(this.executeAutoSwitch);
                    this.executeAutomatically = true;
                }else {
                    Glide.with(this).load(R.drawable.ic_switch_off).into(this.executeAutoSwitch);
                    this.executeAutomatically = false;
                }
                break;

            case R.id.relative_SelectActivationModeAddCustomSearchOption:
                // The chosen mode comes back through onActivationModeSelected.
                ActivationModeDialog activationModeDialog = new ActivationModeDialog();
                activationModeDialog.show(getActivity().getSupportFragmentManager(),"DIALOG");
                activationModeDialog.setListener(this);
                break;
        }
    }

    /**
     * Changes only the displayed text; the mode is read back when OK is pressed, so picking a mode
     * and then cancelling stores nothing.
     */
    @Override
    public void onActivationModeSelected(String activationMode) {
        this.activationModeText.setText(activationMode);
    }

    /**
     * Deletes by the label the screen was opened with, so text typed into the label field does not
     * change which row is removed.
     */
    @Override
    public void onConfirmDelete() {
        this.database.deleteByLabel(this.label);
        getActivity().onBackPressed();
    }
}
