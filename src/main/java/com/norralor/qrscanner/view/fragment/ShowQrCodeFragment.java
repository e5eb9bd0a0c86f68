/*
 * Displays a code passed in the fragment arguments, records it in the scan history, and draws it
 * as a barcode image that can be shared. onViewCreated reads the "QRCODE", "COUNTRY" and
 * "FORMATCODE" arguments. Unless the content is the value "NOTTHING", it inserts a HistoryItem
 * stamped with the current date and time, fills the labels, and renders the code:
 * generateEan13Code handles the format "ean_13" in any letter case, and generateQrCode handles
 * everything else. Both generators fill qrBitmap, display it, save it as a PNG in the cache
 * directory and store a FileProvider Uri in qrUri, which shareQrCode sends through a chooser from
 * the popup menu.
 */
package com.norralor.qrscanner.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.norralor.qrscanner.R;
import com.norralor.qrscanner.database.HistoryDatabaseHelper;
import com.norralor.qrscanner.model.HistoryItem;
import com.norralor.qrscanner.view.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

public class ShowQrCodeFragment extends Fragment {
    private View rootView;

    private ImageView backButton;
    private TextView moreButton;
    private TextView bigCategoryText;
    private TextView categoryText;
    private TextView qrCodeText;
    private TextView countryText;
    private ImageView qrCodeImage;
    private TextView unableToDisplayText;

    /**
     * This holds the code's text exactly as received; the generators encode it and the "NOTTHING"
     * checks compare against it.
     */
    private String qrContent;
    private HistoryDatabaseHelper historyStore;

    /**
     * qrBitmap and qrUri stay null until a generator succeeds, and shareQrCode checks qrUri before
     * sending anything.
     */
    private Bitmap qrBitmap;
    private Uri qrUri;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_show_qrcode, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A helper is created for each view creation and is used here only for the single insert
        // below.
        historyStore = new HistoryDatabaseHelper(getContext());

        backButton = rootView.findViewById(R.id.imv_BackShowQRCode);
        moreButton = rootView.findViewById(R.id.txt_MoreDotShowQRCode);
        categoryText = rootView.findViewById(R.id.txt_CategoryShowQRCode);
        bigCategoryText = rootView.findViewById(R.id.txt_BigCategoryShowQRCode);
        qrCodeText = rootView.findViewById(R.id.txt_QRCodeShowQRCode);
        countryText = rootView.findViewById(R.id.txt_CountryShowQRCode);
        qrCodeImage = rootView.findViewById(R.id.imv_ShowQRCode);
        unableToDisplayText = rootView.findViewById(R.id.txt_UnableToDisplay);

        Bundle bundle = getArguments();
        // Arguments are required. QRCODE must be present, and FORMATCODE must be present whenever
        // QRCODE is not "NOTTHING", because the code below calls methods on both. COUNTRY is
        // optional.
        qrContent = bundle.getString("QRCODE");
        String country = bundle.getString("COUNTRY");
        String formatCode = bundle.getString("FORMATCODE");

        Log.d("#33333", qrContent);

        // Without a country, the label keeps the text from its layout.
        if (country != null)
            countryText.setText(country);

        if (!qrContent.equals("NOTTHING")) {

            // The date uses two-digit day/month/four-digit year, and the time is in 24-hour form
            // such as 14:07, both in the device's default locale.
            String date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());

            // Each time this view is created the code is handed to the history, which keeps one
            // row per code, so coming back to it (e.g. from the back stack) adds no copy.
            historyStore.insert(new HistoryItem(qrContent, formatCode, "", time, date, "false"));

            Log.d("#33333", "onViewCreated: ");
            // The same format string fills both category labels.
            bigCategoryText.setText(formatCode);
            categoryText.setText(formatCode);
            qrCodeText.setText(qrContent);

        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is anchored to the three-dot button, and only its share item is acted
                // on.
                PopupMenu popupMenu = new PopupMenu(getContext(), moreButton);
                popupMenu.inflate(R.menu.item_share_png);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.menu_SharePng)
                            shareQrCode();
                        // Returning false marks the click as not consumed; the popup still closes
                        // after a selection.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });

        if(!qrContent.equals("NOTTHING")) {
            // The format is lowercased before comparison, so "EAN_13" and "ean_13" both choose the
            // EAN-13 writer; any other format string is drawn as a QR code.
            if (formatCode.toLowerCase().equals("ean_13"))
                generateEan13Code();
            else
                generateQrCode();
        }

        // For "NOTTHING", the message is shown and the menu is hidden, so sharing cannot be
        // reached when no image was made.
        if (qrContent.equals("NOTTHING")) {
            unableToDisplayText.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ((MainActivity) getActivity()).showToolBars();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).hideToolBars();
    }

    /**
     * Encodes qrContent with QRCodeWriter's default hints at a requested 512 by 512. The writer
     * enlarges the modules to fill the request, so the matrix is at least 512 pixels on each side.
     * On a WriterException nothing is shown and qrUri keeps its previous value.
     */
    public void generateQrCode() {
        QRCodeWriter writer = new QRCodeWriter();

        try {
            BitMatrix bitMatrix = writer.encode(qrContent, BarcodeFormat.QR_CODE, 512, 512);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // Each matrix cell becomes one pixel, black where the bit is set and white otherwise.
            // RGB_565 is enough because the image has no transparency.
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    qrBitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            // The image is shown before the file is written, so a failed write still leaves it on
            // screen while qrUri stays unset.
            Glide.with(getContext()).load(qrBitmap).into(qrCodeImage);
            try {
                File file = new File(getContext().getCacheDir(), getResources().getString(R.string.images));
                file.mkdirs();
                String fileName = getResources().getString(R.string.imagepng);
                // Each call writes to the same cache file name, so only the most recent code is
                // kept there.
                final FileOutputStream outputStream = new FileOutputStream(file + "/" + fileName);
                // PNG is lossless, so the quality value of 70 does not change the output.
                qrBitmap.compress(Bitmap.CompressFormat.PNG, 70, outputStream);
                outputStream.close();

                File imagePath = new File(getContext().getCacheDir(), getResources().getString(R.string.images));
                File newFile = new File(imagePath, getResources().getString(R.string.imagepng));
                // The Uri is built for the path just written, using an authority taken from a
                // string resource; FileProvider only accepts files under paths configured for that
                // authority.
                qrUri = FileProvider.getUriForFile(getContext(), getResources().getString(R.string.comqrscannerqrmaker212fileprovider), newFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as generateQrCode but uses the EAN-13 writer. zxing rejects content
     * that is not 12 or 13 digits with a valid check digit by throwing IllegalArgumentException.
     * That exception is caught below, so invalid input leaves the image empty and qrUri unchanged.
     */
    public void generateEan13Code() {
        EAN13Writer writer = new EAN13Writer();
        try {
            BitMatrix bitMatrix = writer.encode(qrContent, BarcodeFormat.EAN_13, 512, 512);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int i = 0; i < width; ++i) {
                for (int j = 0; j < height; ++j) {
                    qrBitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            try {
                File file = new File(getContext().getCacheDir(), "images");
                file.mkdirs();
                String fileName = "image.png";
                final FileOutputStream outputStream = new FileOutputStream(file + "/" + fileName);
                qrBitmap.compress(Bitmap.CompressFormat.PNG, 70, outputStream);
                outputStream.close();

                File imagePath = new File(getContext().getCacheDir(), "images");
                File newFile = new File(imagePath, "image.png");
                qrUri = FileProvider.getUriForFile(getContext(), getResources().getString(R.string.comqrscannerqrmaker212fileprovider), newFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Here the bitmap is shown only after the file step has run, whether or not the write
            // succeeded.
            Glide.with(getContext()).load(qrBitmap).into(qrCodeImage);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void shareQrCode() {
        // Does nothing until a generator has set qrUri. The chooser lets the user pick the
        // receiving app, and the app name is sent as the subject.
        if (qrUri != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, qrUri);
            intent.putExtra(Intent.EXTRA_SUBJECT, getContext().getResources().getString(R.string.app_name));
            getContext().startActivity(Intent.createChooser(intent, ""));
        }
    }

    /**
     * Builds a QR or CODE_128 bitmap with low error correction; any other format throws
     * RuntimeException, while encoding errors return null.
     */
    public static Bitmap encodeBarcode(String barcodeValue, BarcodeFormat barcodeFormat, int codeWidth, int codeHeight) {
        try {
            Writer codeWriter;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            // L is the lowest of the four QR error-correction levels: it allows the most data for
            // a given code size but tolerates the least damage.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            if (barcodeFormat == BarcodeFormat.QR_CODE) {
                codeWriter = new QRCodeWriter();
            } else if (barcodeFormat == BarcodeFormat.CODE_128) {
                codeWriter = new Code128Writer();
            } else {
                throw new RuntimeException("Format Not supported.");
            }

            BitMatrix bitMatrix = codeWriter.encode(barcodeValue, barcodeFormat, codeWidth, codeHeight, hints);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // ARGB_8888 keeps full color depth, unlike the RGB_565 bitmaps made by the instance
            // methods.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            return bmp;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
