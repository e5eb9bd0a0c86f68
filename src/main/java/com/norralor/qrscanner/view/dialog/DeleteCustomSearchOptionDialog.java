/*
 * Confirmation dialog for removing a custom search option. A delete tap reaches onConfirm, which
 * calls onConfirmDelete on the listener given to setListener; that listener must be set
 * beforehand.
 */
package com.norralor.qrscanner.view.dialog;

import com.norralor.qrscanner.R;

public class DeleteCustomSearchOptionDialog extends DeleteDialog {
    private DeleteCustomSearchOptionListener listener;

    @Override
    int getMessage() {
        return R.string.delete_this_option;
    }

    @Override
    void onConfirm() {
        listener.onConfirmDelete();
    }

    public void setListener(DeleteCustomSearchOptionListener listener) {
        this.listener = listener;
    }

    public interface DeleteCustomSearchOptionListener {
        void onConfirmDelete();
    }
}
