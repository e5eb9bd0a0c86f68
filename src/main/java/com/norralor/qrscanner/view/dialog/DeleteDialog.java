/*
 * Base for the delete confirmations. A subclass supplies the message resource and the confirm
 * action, and onCreateDialog builds an AlertDialog from them with a delete button and a cancel
 * button.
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
 * Asks before deleting; only a tap on delete calls onConfirm.
 */
abstract class DeleteDialog extends DialogFragment {

    /**
     * Read each time the dialog is built, so a subclass returns a string resource id rather than
     * text.
     */
    abstract int getMessage();

    abstract void onConfirm();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel has a null click listener, so it only dismisses the dialog; onConfirm runs from
        // the positive button alone.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getMessage())
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
