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
public class DeleteItemHistoryDialog extends DialogFragment {
    private DeleteItemHistoryListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.delete_this_code)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmDeleteHistory();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    public void setListener(DeleteItemHistoryListener listener) {
        this.listener = listener;
    }

    public interface DeleteItemHistoryListener {
        void onConfirmDeleteHistory();
    }
}
