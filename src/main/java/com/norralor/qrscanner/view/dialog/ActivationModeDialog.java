/*
 * Builds an alert dialog from the activation_modes string array and passes the tapped string to a
 * listener set from outside. setListener must be called before the dialog is shown, and the field
 * is not restored when the fragment is recreated.
 */
package com.norralor.qrscanner.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.norralor.qrscanner.R;

/**
 * Offers the activation modes of a custom search option; the tapped one goes to the listener.
 */
public class ActivationModeDialog extends DialogFragment {
    private ActivationModeListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] modes = getResources().getStringArray(R.array.activation_modes);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.activation_mode)
                .setItems(modes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index into the same array that was shown, so
                        // modes[which] is the label the user saw.
                        listener.onActivationModeSelected(modes[which]);
                    }
                })
                .create();
    }

    public void setListener(ActivationModeListener listener) {
        this.listener = listener;
    }

    public interface ActivationModeListener {
        void onActivationModeSelected(String activationMode);
    }
}
