/*
 * Confirmation dialog for deleting a single history code. A delete tap forwards through onConfirm
 * to onConfirmDeleteHistory on the listener, which setListener must have set.
 */
package com.norralor.qrscanner.view.dialog;

import com.norralor.qrscanner.R;

public class DeleteItemHistoryDialog extends DeleteDialog {
    private DeleteItemHistoryListener listener;

    @Override
    int getMessage() {
        return R.string.delete_this_code;
    }

    @Override
    void onConfirm() {
        listener.onConfirmDeleteHistory();
    }

    public void setListener(DeleteItemHistoryListener listener) {
        this.listener = listener;
    }

    public interface DeleteItemHistoryListener {
        void onConfirmDeleteHistory();
    }
}
