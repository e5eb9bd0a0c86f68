package com.norralor.qrscanner.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.norralor.qrscanner.R;

/**
 * Asks before deleting; only a tap on delete reaches the listener.
 */
public class DeleteCustomSearchOptionDialog extends DialogFragment {
    private DeleteCustomSearchOptionListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.delete_this_option)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmDelete();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public void setListener(DeleteCustomSearchOptionListener listener) {
        this.listener = listener;
    }

    public interface DeleteCustomSearchOptionListener {
        void onConfirmDelete();
    }
}
