/*
 * Lists two localized camera labels, front first. A tap saves the chosen label to the app's
 * settings preferences and then calls the listener. setListener must run before the dialog
 * appears, and the listener is not restored after recreation.
 */
package com.norralor.qrscanner.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.norralor.qrscanner.R;

/**
 * Chooses the front or the back camera. The chosen label is stored under CameraSetting, where the
 * scan and settings screens read it, and then handed to the listener.
 */
public class CameraSettingDialog extends DialogFragment {
    private CameraSettingListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] cameras = {getString(R.string.front_camera), getString(R.string.back_camera)};
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.camera)
                .setItems(cameras, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes synchronously, so the value is stored before the listener
                        // is called. The stored value is the localized label, not an index, so it
                        // changes with the device language.
                        getActivity().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                                .edit().putString("CameraSetting", cameras[which]).commit();
                        listener.onCameraSettingSelected(cameras[which]);
                    }
                })
                .create();
    }

    public void setListener(CameraSettingListener listener) {
        this.listener = listener;
    }

    public interface CameraSettingListener {
        void onCameraSettingSelected(String camera);
    }
}
