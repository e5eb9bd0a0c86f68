/*
 * Loads the image named by the PATHIMAGE argument, shows it in a cropper and tries to read a
 * barcode from it with ZXing at several orientations. decodeWithRotations is the shared step: it
 * scales the current bitmap, runs decodeQrCode until one orientation succeeds, then updates the
 * hint text, the feedback and the confirm button. A finished crop sends its bitmap back through
 * that same step. The confirm button forwards the latest decodedText and barcodeFormat to
 * DetailQrCodeFragment on the back stack.
 */
package com.norralor.qrscanner.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norralor.qrscanner.R;
import com.norralor.qrscanner.view.activity.MainActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScanImageFragment extends Fragment {
    private TextView commentText;
    private ImageView confirmButton;
    private ImageView backImage;
    private CropImageView cropView;
    /**
     * The bitmap being decoded. decodeWithRotations replaces it with scaled and rotated copies, so
     * after a failed pass it no longer matches the image on screen.
     */
    private Bitmap bitmap;
    private String imagePath;
    /**
     * decodedText is overwritten by every decode pass and is null when no orientation decoded.
     * barcodeFormat is written only when a decode succeeds.
     */
    private String decodedText;
    private String barcodeFormat;
    private View rootView;
    private SharedPreferences preferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scan_image, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferences = getActivity().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE);
        backImage = rootView.findViewById(R.id.imv_BackScanImage);
        commentText = rootView.findViewById(R.id.txt_Comment);
        confirmButton = rootView.findViewById(R.id.imv_TickToolbarScanImage);
        cropView = rootView.findViewById(R.id.cropImageView);


        commentText.setText(getResources().getString(R.string.drag_on_orange_markers));
        // Adds the underline flag to the existing paint flags; tapping this hint text is what
        // starts a crop.
        commentText.setPaintFlags(commentText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends decodedText and barcodeFormat from the most recent pass, plus the current
                // date, time and FAVORITE "false", under the keys DetailQrCodeFragment expects.
                DetailQrCodeFragment detailQrCodeFragment = new DetailQrCodeFragment();
                final Bundle bundle = new Bundle();
                bundle.putString("QRCODE", decodedText);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                String currentDate = simpleDateFormat.format(new Date());
                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String currentTime = simpleTimeFormat.format(new Date());
                bundle.putString("DATE", currentDate);
                bundle.putString("TIME", currentTime);
                bundle.putString("FAVORITE", "false");
                bundle.putString("FORMATCODE", barcodeFormat);
                detailQrCodeFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain, detailQrCodeFragment)
                        .commit();
            }
        });

        imagePath = getArguments().getString("PATHIMAGE");
        // Called before the file is read below. This works because the decode is posted to run 500
        // ms later on the main thread, after onViewCreated has assigned bitmap.
        decodeWithRotations();

        FileInputStream in = null;
        try {
            in = new FileInputStream(imagePath);
            BufferedInputStream buf = new BufferedInputStream(in);
            // The array is sized from available() and filled by a single read. BitmapFactory
            // returns null for bytes it cannot decode, and a missing file is only printed; both
            // cases leave bitmap null.
            byte[] imageBytes = new byte[buf.available()];
            buf.read(imageBytes);
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            cropView.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A finished crop replaces the bitmap and is decoded again
        cropView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, final CropImageView.CropResult result) {
                // Posted, so the cropped bitmap is taken and decoded on a later pass of the main
                // looper instead of inside the cropper's callback.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        bitmap = result.getBitmap();
                        decodeWithRotations();
                    }
                });

            }
        });
        commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts an asynchronous crop whose result arrives in the listener registered
                // above.
                cropView.saveCroppedImageAsync(null);
                Log.d("LASYTT", "onCropImageComplete:111 ");
            }
        });
    }

    @Override
    public void onResume() {
        // Toolbars are hidden on every resume because the camera screen shows them again in its
        // own onResume.
        super.onResume();
        ((MainActivity) getActivity()).hideToolBars();
    }


    /**
     * Returns the decoded text or null. The pixels are copied as ARGB ints into an
     * RGBLuminanceSource, binarized with HybridBinarizer and tried against all formats by
     * MultiFormatReader. Any exception, including no barcode found, is logged and swallowed.
     * Success also sets the barcodeFormat field.
     */
    public String decodeQrCode(Bitmap bitmap) {
        String decodeText = null;
        try {
            int[] intArray = new int[bitmap.getWidth() * bitmap.getHeight()];
            Log.d("#234", String.valueOf(bitmap.getWidth()));
            bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            MultiFormatReader reader = new MultiFormatReader();
            Result result = reader.decode(binaryBitmap);
            decodeText = result.getText();
            barcodeFormat = String.valueOf(result.getBarcodeFormat());
        } catch (Exception e) {
            Log.d("#1211", e.toString());
        }
        return decodeText;
    }

    /**
     * Fits the longer side to maxSize and keeps the ratio, truncating the other side. 1000x500
     * gives ratio 2, so 500x250; 300x600 gives 0.5, so 250x500. Square images take the else
     * branch, and smaller images are enlarged the same way.
     */
    public Bitmap scaleBitmap(Bitmap src, int maxSize) {
        float ratio = (float) src.getWidth() / src.getHeight();
        int width, height;
        if (ratio > 1) {
            width = maxSize;
            height = (int) (width / ratio);
        } else {
            height = maxSize;
            width = (int) (height * ratio);
        }
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * Rotates about the origin with filtering; at 90 or 270 degrees width and height swap, so
     * 500x250 becomes 250x500.
     */
    public Bitmap rotateBitmap(Bitmap src, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public void vibrate() {
        // Defaults to on when never saved; a 500 ms one-shot, through VibrationEffect on API 26
        // and above.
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

    // Decodes the scaled bitmap, rotating it further after each failed attempt
    public void decodeWithRotations() {
        // The whole pass runs on the main thread 500 ms after the call. Any exception, such as a
        // null bitmap after a failed load, is only logged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Rescaled on every pass, so a cropped bitmap is also brought to a 500 px
                    // longest side before decoding.
                    bitmap = scaleBitmap(bitmap, 500);
                    Log.d("#121 + maxsize500 : ", String.valueOf(bitmap.getWidth()));

                    decodedText = decodeQrCode(bitmap);
                    Log.d("#121 + 0", "" + decodedText);
                    if (decodedText == null) {
                        // Each rotation applies to the bitmap already rotated, so the orientations
                        // tried are 0, 90, 270 (90+180) and 180 (90+180+270 = 540) degrees.
                        bitmap = rotateBitmap(bitmap, 90);
                        decodedText = decodeQrCode(bitmap);
                        Log.d("#121 + 90", "" + decodedText);
                        if (decodedText == null) {
                            bitmap = rotateBitmap(bitmap, 180);
                            decodedText = decodeQrCode(bitmap);
                            Log.d("#121 + 180", "" + decodedText);
                            if (decodedText == null) {
                                bitmap = rotateBitmap(bitmap, 270);
                                decodedText = decodeQrCode(bitmap);
                                Log.d("#121 + 270", "" + decodedText);
                            }
                        }

                    }
                    // The beep and vibration play on both outcomes; only the hint text and the
                    // confirm button's visibility differ.
                    if (decodedText != null) {
                        playSound();
                        vibrate();
                        commentText.setText(getResources().getString(R.string.drag_on_orange_markers) + getResources().getString(R.string.ean_deteced));
                        confirmButton.setVisibility(View.VISIBLE);
                        ((View) confirmButton.getParent()).setVisibility(View.VISIBLE);

                    } else {
                        playSound();
                        vibrate();
                        commentText.setText(getResources().getString(R.string.drag_on_orange_markers));
                        confirmButton.setVisibility(View.GONE);
                        ((View) confirmButton.getParent()).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.d("#121", e.getMessage());
                }
            }
        }, 500);
    }

}
