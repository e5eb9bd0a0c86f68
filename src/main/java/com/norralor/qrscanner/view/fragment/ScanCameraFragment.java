/*
 * Runs a live ZXing camera preview and, on each decoded barcode, plays feedback and opens
 * DetailQrCodeFragment with the text, a timestamp and the format. onViewCreated builds the views,
 * shows the newest gallery image on the album button and inserts the scanner view into
 * content_frame. onResume then attaches the result handler and starts the camera, and onPause stops
 * it, so scannerView must exist before the first resume. Vibration, beep and camera choice are
 * read from the shared settings file on each use, so a changed setting applies on the next scan or
 * resume.
 */
package com.norralor.qrscanner.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.bumptech.glide.Glide;
import com.norralor.qrscanner.R;
import com.norralor.qrscanner.view.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanCameraFragment extends Fragment implements View.OnClickListener, ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;
    private ViewGroup contentFrame;
    private ImageView flashButton, questionButton, albumButton;
    private Boolean flashOn = false;
    /**
     * Camera id passed to startCamera; setCameraId recomputes it on every resume.
     */
    private int cameraId = -1;
    private String imagePath;
    private SharedPreferences preferences;


    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scan_camera, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentFrame = rootView.findViewById(R.id.content_frame);
        flashButton = rootView.findViewById(R.id.imv_FlashScanCamera);
        questionButton = rootView.findViewById(R.id.imv_QuestionScanCamera);
        albumButton = rootView.findViewById(R.id.imv_OpenAlbumScanCamera);

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID};

        // Same preferences file and keys as ScanImageFragment; vibrate, playSound and
        // setCameraId read from it later.
        preferences = getActivity().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE);
        // The last gallery image becomes the thumbnail of the album button
        Cursor cursor = getContext().getContentResolver().query(uri, projection, null, null, null);
        // Any failure here is caught and only printed, leaving imagePath null. For example, on an
        // empty gallery moveToLast finds no row and getString then throws. The cursor is closed
        // either way.
        try {
            cursor.moveToLast();
            do {
                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            } while (imagePath.length() < 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        Glide.with(getContext())
                .load(imagePath)
                .into(albumButton);



        questionButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);

        // Created in code rather than in the layout, then added to content_frame;
        // setShouldScaleToFill makes the preview fill that frame.
        scannerView = new ZXingScannerView(getContext());
        flashOn = false;
        scannerView.setShouldScaleToFill(true);
        contentFrame.addView(scannerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MainActivity) getActivity()).showToolBars();
    }

    /**
     * Toolbars are shown again each time this screen returns, including after a detail screen is
     * popped. The result handler is attached before the camera starts, then the camera choice and
     * a 0.2 aspect tolerance are applied.
     */
    @Override
    public void onResume() {
        ((MainActivity) getActivity()).showToolBars();
        super.onResume();
        scannerView.setResultHandler(this);
        setCameraId();
        scannerView.setAspectTolerance(0.2f);
        scannerView.startCamera(cameraId);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped in onPause, so the camera is released whenever this screen is covered, replaced
        // or sent to the background, and onResume opens it again.
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // Every successful decode plays the beep and vibration, each subject to its setting, and
        // then replaces this screen with the detail view.
        playSound();
        vibrate();
        DetailQrCodeFragment detailQrCodeFragment = new DetailQrCodeFragment();
        final Bundle bundle = new Bundle();
        Log.d("#33", result.getText());
        bundle.putString("QRCODE", result.getText());
        // Date and time are formatted separately, with the device locale, as dd/MM/yyyy and HH:mm.
        // With FAVORITE "false" and the format name from the BarcodeFormat enum, e.g. "QR_CODE",
        // they make up the bundle DetailQrCodeFragment reads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDate = simpleDateFormat.format(new Date());
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String currentTime = simpleTimeFormat.format(new Date());
        bundle.putString("DATE", currentDate);
        bundle.putString("TIME", currentTime);
        bundle.putString("FAVORITE", "false");
        bundle.putString("FORMATCODE", String.valueOf(result.getBarcodeFormat()));

        detailQrCodeFragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .replace(R.id.linear_MainHomeMain, detailQrCodeFragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_FlashScanCamera:
                if (!flashOn) {
                    Glide.with(getContext())
                            .load(R.drawable.ic_flash_active)
                            .into(flashButton);
                    scannerView.setFlash(true);
                    flashOn = true;
                } else {
                    Glide.with(getContext())
                            .load(R.drawable.ic_flash)
                            .into(flashButton);
                    scannerView.setFlash(false);
                    flashOn = false;
                }
                break;
            case R.id.imv_OpenAlbumScanCamera:
                // Opens the album picker on the back stack; while it is shown, onPause has stopped
                // the camera.
                ImportAlbumFragment importAlbumFragment = new ImportAlbumFragment();
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain, importAlbumFragment)
                        .commit();

        }
    }

    public void vibrate() {
        // Defaults to on when the key was never saved. API 26 and above gets a 500 ms one-shot
        // VibrationEffect, older versions the same length through vibrate(long).
        Boolean vibrateChecked = preferences.getBoolean("Vibrate", true);
        if (vibrateChecked) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(500);
            }
        }

    }

    public void playSound() {
        Boolean playChecked = preferences.getBoolean("PlaySound", true);
        if (playChecked) {
            MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.zxing_beep);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
        }
    }


    public void setCameraId() {
        // The saved value is compared with the localized back_camera string, which is also the
        // default. The back choice maps to id -1 (the default, back-facing camera) and any other
        // saved value to 1.
        String savedCamera = preferences.getString("CameraSetting", getResources().getString(R.string.back_camera));
        if (savedCamera.equals(getResources().getString(R.string.back_camera))) {
            cameraId = -1;
        } else {
            cameraId = 1;
        }
    }
}
