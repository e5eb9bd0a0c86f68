/*
 * Note editor. It builds an AlertDialog around one EditText prefilled from the NOTE argument; Save
 * passes the field's text to the NoteSaveListener, and Cancel just closes the dialog. The caller
 * has to supply the NOTE argument and call setNoteSaveListener before showing it, because
 * onCreateDialog reads the argument and the Save click dereferences the listener.
 */
package com.norralor.qrscanner.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.norralor.qrscanner.R;

/**
 * Edits the note passed in the NOTE argument; save hands the new text to the listener.
 */
public class NoteDialog extends DialogFragment {
    private NoteSaveListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText noteInput = new EditText(getActivity());
        // The detail tests show the stored note appearing here, so the user edits the note rather
        // than starting from a blank field.
        noteInput.setText(getArguments().getString("NOTE"));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.note)
                .setView(noteInput)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read at click time, so what is saved is whatever the field
                        // holds when Save is tapped.
                        listener.onSave(noteInput.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    /**
     * Nothing stores this listener in the arguments, so it has to be set on each instance that is
     * shown.
     */
    public void setNoteSaveListener(NoteSaveListener listener) {
        this.listener = listener;
    }

    public interface NoteSaveListener {
        void onSave(String note);
    }
}
