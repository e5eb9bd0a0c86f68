package com.norralor.qrscanner.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Toast;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.model.HistoryItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Asks a file name and writes the CSV text to the app's external files folder. The QRCODE
 * argument is the text, followed by ",FORMATCODE" unless that argument is empty.
 */
public class ExportCsvDialog extends DialogFragment {

    /**
     * Shows the dialog for the selected items, one "code,format" line each. The whole export
     * travels in the QRCODE key, so the format key is left empty.
     */
    public static void showSelected(FragmentManager manager, List<HistoryItem> items) {
        String history = "";
        for (HistoryItem item : items) {
            if (item.getSelected()) {
                history += item.getQrCode() + "," + item.getFormatCode() + "\n";
            }
        }
        ExportCsvDialog dialog = new ExportCsvDialog();
        Bundle bundle = new Bundle();
        bundle.putString("QRCODE", history);
        bundle.putString("FORMATCODE", "");
        dialog.setArguments(bundle);
        dialog.show(manager, "DIALOG");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText nameInput = new EditText(getActivity());
        nameInput.setText("history");
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.export_csv)
                .setView(nameInput)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        writeCsv(nameInput.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void writeCsv(String name) {
        String text = getArguments().getString("QRCODE");
        String formatCode = getArguments().getString("FORMATCODE");
        if (!formatCode.isEmpty()) {
            text += "," + formatCode + "\n";
        }
        File file = new File(getActivity().getExternalFilesDir(null), name + ".csv");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
            Toast.makeText(getActivity(), getString(R.string.saved_to) + " " + file.getPath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
