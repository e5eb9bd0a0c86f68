/*
 * Confirmation dialog for deleting the chosen history codes. DeleteDialog shows the
 * delete_chosen_codes message, and a tap on delete reaches onConfirm, which forwards to the
 * listener given to setListener.
 */
package com.norralor.qrscanner.view.dialog;

import com.norralor.qrscanner.R;

public class DeleteChosenHistoryItemsDialog extends DeleteDialog {
    private DeleteChosenHistoryItemsListener listener;

    @Override
    int getMessage() {
        return R.string.delete_chosen_codes;
    }

    @Override
    void onConfirm() {
        // Dereferences the listener, so setListener must be called before the user can tap delete.
        listener.onConfirmDeleteChosenHistory();
    }

    public void setListener(DeleteChosenHistoryItemsListener listener) {
        this.listener = listener;
    }

    public interface DeleteChosenHistoryItemsListener {
        void onConfirmDeleteChosenHistory();
    }
}
