/*
 * Robolectric tests of scanning: live camera frames, the sound, vibration and camera settings, the
 * flash button, and decoding pictures picked from the album. setUp registers two shadow cameras,
 * media info for the beep, a listener that records every media player created, and the Media
 * provider under the media authority, whose rows png adds. showCode hands the camera a synthetic
 * preview frame; pick writes images and walks the album screens to the image screen; drag moves
 * the cropper's corners by touch. Camera opening and image loading finish off the main thread,
 * hence waitFor.
 */
package com.norralor.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.norralor.qrscanner.database.HistoryDatabaseHelper;
import com.norralor.qrscanner.model.HistoryItem;
import com.norralor.qrscanner.view.activity.MainActivity;
import com.norralor.qrscanner.view.fragment.DetailQrCodeFragment;
import com.norralor.qrscanner.view.fragment.ScanImageFragment;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Holds the image folders that pick creates; JUnit deletes it after each test, and newFolder
     * fails if a name is reused within one test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Filled by the create listener; each test gets a new list, because JUnit makes a fresh
     * instance per test.
     */
    private final List<ShadowMediaPlayer> beeps = new ArrayList<>();
    /**
     * Static because Robolectric, not the test, creates the provider; png adds rows and setUp
     * clears them.
     */
    private static final List<Object[]> mediaRows = new ArrayList<>();

    /** The device's MediaStore: one row per image file the test wrote. */
    public static class Media extends ContentProvider {
        /**
         * Ignores the projection, selection and sort order, and returns every row on each query;
         * the column order must match the arrays that png adds.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data", "_display_name", "bucket_display_name", "bucket_id"});
            for (Object[] row : mediaRows) c.addRow(row);
            return c;
        }
        /**
         * onCreate returns true so the provider counts as loaded; writes are not supported and do
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // Registers cameras 0 and 1, so both choices in the camera settings dialog can be opened.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id; // as on a phone: 0 is CAMERA_FACING_BACK, 1 is CAMERA_FACING_FRONT
            ShadowCamera.addCameraInfo(id, info);
        }
        // Robolectric's media player needs info for each data source it is given. This one is the
        // app's beep resource, with a 100 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.norralor.qrscanner/" + R.raw.zxing_beep),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // Every player created lands in beeps, so an empty list means no sound player was ever
        // made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps.add(shadow));
        mediaRows.clear();
        // "media" is the authority that MediaStore content URIs use, so the app's image queries
        // reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** Idles every looper (the camera's thread, Glide's results) until the check holds. */
    private static boolean waitFor(BooleanSupplier check) throws InterruptedException {
        // Polls for at most five seconds of real time, sleeping 10 ms between rounds so background
        // threads can progress. Returning false on timeout lets callers fail with their own
        // message.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
            if (check.getAsBoolean()) return true;
        }
        return false;
    }

    private static BitMatrix code(String text, BarcodeFormat format, int w, int h) throws Exception {
        // A margin of one module keeps the quiet zone narrow, so the code fills most of the
        // requested size.
        return new MultiFormatWriter().encode(text, format, w, h, Collections.singletonMap(EncodeHintType.MARGIN, 1));
    }

    /** The scan screen's own scanner, once its camera is open. */
    private static ZXingScannerView openCamera(MainActivity activity) throws Exception {
        // The scanner is content_frame's first child; the wait holds until the scanner's camera
        // wrapper field is set.
        ZXingScannerView scanner = (ZXingScannerView) ((ViewGroup) activity.findViewById(R.id.content_frame)).getChildAt(0);
        assertTrue("camera never opened", waitFor(() -> wrapper(scanner) != null));
        return scanner;
    }

    private static CameraWrapper wrapper(ZXingScannerView scanner) {
        return ReflectionHelpers.getField(scanner, "mCameraWrapper");
    }

    @Test
    public void pauseReleasesTheCameraAndResumeOpensItAgain() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Camera first = wrapper(openCamera(screen.get())).mCamera;
        // Pausing must release the first camera, and resuming must open a camera again for
        // openCamera to return.
        screen.pause().resume();
        assertTrue(shadowOf(first).isReleased());
        openCamera(screen.get());
    }

    /** Shows the camera a frame holding a QR code of the text, as the device's preview would. */
    private static void showCode(ZXingScannerView scanner, String text) throws Exception {
        Camera camera = wrapper(scanner).mCamera;
        CameraPreview preview = ReflectionHelpers.getField(scanner, "mPreview");
        // No real surface exists, so the holder's callbacks are fired by hand before the preview
        // starts.
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(holder);
        preview.showCameraPreview();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Builds an NV21 frame: w*h white luma bytes, then w*h/2 chroma bytes at a neutral 128.
        // The code's dark modules are set to luma 0 in a centred square 2/5 of the shorter side. A
        // 640 by 480 preview would give a 192-pixel code in a 460800-byte frame.
        int w = size.width, h = size.height, side = Math.min(w, h) * 2 / 5;
        BitMatrix qr = code(text, BarcodeFormat.QR_CODE, side, side);
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, 0, w * h, (byte) 255);
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        // Module (x, y) goes to row (h - size)/2 + y and column (w - size)/2 + x of the luma
        // plane.
        for (int y = 0; y < qr.getHeight(); y++)
            for (int x = 0; x < qr.getWidth(); x++)
                if (qr.get(x, y)) nv21[((h - qr.getHeight()) / 2 + y) * w + (w - qr.getWidth()) / 2 + x] = 0;
        // The shadow camera delivers the frame to the registered preview callback, and idling lets
        // the scanner's result reach the screen.
        shadowOf(camera).invokePreviewCallback(nv21);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Vibrator vibrator() {
        return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Test
    public void cameraScanBeepsVibratesAndOpensDetail() throws Exception {
        MainActivity activity = MainActivityTest.start();
        ZXingScannerView scanner = openCamera(activity);
        assertEquals(-1, wrapper(scanner).mCameraId);
        // The clock is read before the scan, so the saved time must not be earlier; zero-padded
        // HH:mm strings compare the same way the times do.
        String now = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        showCode(scanner, "hello camera");

        // A scan opens the detail screen with the text, format and today's date. It also plays the
        // beep, vibrates for 500 ms and saves the code as the first history row.
        assertTrue(MainActivityTest.screen(activity) instanceof DetailQrCodeFragment);
        assertEquals("hello camera", text(activity, R.id.txt_QrCodeDetailQRCode));
        assertEquals("QR_CODE", text(activity, R.id.txt_CategoryDetailQRCode));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()), text(activity, R.id.txt_DateDetailQRCode));
        assertTrue(text(activity, R.id.txt_TimeDetailQRCode).compareTo(now) >= 0);
        assertEquals(ShadowMediaPlayer.State.STARTED, beeps.get(0).getState());
        assertEquals(500, shadowOf(vibrator()).getMilliseconds());
        HistoryItem saved = new HistoryDatabaseHelper(activity).getAll().get(0);
        assertEquals("hello camera QR_CODE", saved.getQrCode() + " " + saved.getFormatCode());
    }

    /** Dialog rows: 0 is "Front camera", 1 is "Back camera". */
    @Test
    public void settingsTurnOffBeepAndVibrationAndTheChosenCameraOpens() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                .edit().putBoolean("PlaySound", false).putBoolean("Vibrate", false).commit();
        MainActivity activity = MainActivityTest.start();
        int[] facings = {Camera.CameraInfo.CAMERA_FACING_FRONT, Camera.CameraInfo.CAMERA_FACING_BACK};
        // Each pass picks a camera in settings, returns to scan and checks the facing of the
        // camera opened last. It then scans and backs out to scan again.
        for (int row = 0; row < 2; row++) {
            activity.findViewById(R.id.txt_SettingsMain).performClick();
            MainActivityTest.screen(activity);
            activity.findViewById(R.id.relative_Camera).performClick();
            SettingsTest.pickItem(activity, row);
            activity.findViewById(R.id.imv_BackSetting).performClick();
            MainActivityTest.screen(activity);
            ZXingScannerView scanner = openCamera(activity);
            Camera.CameraInfo opened = new Camera.CameraInfo();
            Camera.getCameraInfo(ShadowCamera.getLastOpenedCameraId(), opened);
            assertEquals(facings[row], opened.facing);
            showCode(scanner, "quiet " + row);
            assertEquals("quiet " + row, text(activity, R.id.txt_QrCodeDetailQRCode));
            activity.onBackPressed();
        }
        // With both settings off, no media player was created and nothing vibrates.
        assertTrue(beeps.isEmpty());
        assertFalse(shadowOf(vibrator()).isVibrating());
    }

    /** Blue level at the middle of the icon shown (grey or yellow), -1 while none is. */
    private static int centerBlue(ImageView view) {
        if (view.getDrawable() == null) return -1;
        // The drawable is drawn at 48 by 48 and the centre pixel's blue is read. Yellow has little
        // blue and grey a lot, hence the flash test's thresholds below 100 and above 150.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, 48, 48);
        view.getDrawable().draw(new Canvas(bitmap));
        return Color.blue(bitmap.getPixel(24, 24));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void flashButtonAnswersItsFirstTapAfterAScanAndTurnsTorchOnAndOff() throws Exception {
        MainActivity activity = MainActivityTest.start();
        // One scan is done with the torch on, then Back reopens the scan screen, which opens a new
        // camera.
        ZXingScannerView lit = openCamera(activity);
        activity.findViewById(R.id.imv_FlashScanCamera).performClick();
        assertEquals("torch", wrapper(lit).mCamera.getParameters().getFlashMode());
        showCode(lit, "lit");
        activity.onBackPressed();
        MainActivityTest.screen(activity);

        Camera camera = wrapper(openCamera(activity)).mCamera;
        ImageView flash = activity.findViewById(R.id.imv_FlashScanCamera);
        // On that camera, the first tap must turn the torch on and the second must turn it off;
        // the icon colour is polled because the new image arrives asynchronously.
        flash.performClick();
        assertEquals("torch", camera.getParameters().getFlashMode());
        assertTrue("yellow icon", waitFor(() -> centerBlue(flash) >= 0 && centerBlue(flash) < 100));
        flash.performClick();
        assertEquals("off", camera.getParameters().getFlashMode());
        assertTrue("grey icon", waitFor(() -> centerBlue(flash) > 150));
    }

    /** A PNG with the codes side by side from the left, turned a quarter when asked, then a blank as wide as the last. */
    private static void png(File folder, String name, boolean turned, BitMatrix... codes) throws Exception {
        // Width sums each code's width (its height when turned), and height is the tallest code.
        // For example, two.png has a 200 by 200 QR and a 300 by 120 barcode, so w is 500, h is
        // 200, and the 300-pixel blank makes the picture 800 by 200.
        int w = 0, h = 0;
        for (BitMatrix code : codes) {
            w += turned ? code.getHeight() : code.getWidth();
            h = Math.max(h, turned ? code.getWidth() : code.getHeight());
        }
        BitMatrix last = codes[codes.length - 1];
        Bitmap bitmap = Bitmap.createBitmap(w + (turned ? last.getHeight() : last.getWidth()), h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        int left = 0;
        for (BitMatrix code : codes) {
            // When turned, module (x, y) is drawn at (left + y, x), so the code's rows become the
            // picture's columns.
            for (int y = 0; y < code.getHeight(); y++)
                for (int x = 0; x < code.getWidth(); x++)
                    if (code.get(x, y)) bitmap.setPixel(left + (turned ? y : x), turned ? x : y, Color.BLACK);
            left += turned ? code.getHeight() : code.getWidth();
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row follows Media's columns: an id taken from the row count, the path, the file
        // name, the folder name, and the folder name's hash as the bucket id.
        mediaRows.add(new Object[]{mediaRows.size(), file.getPath(), name, folder.getName(), folder.getName().hashCode()});
    }

    private static View item(MainActivity activity, String name) {
        // Looks only at laid-out children and matches by album name; returns null when none
        // matches.
        RecyclerView list = activity.findViewById(R.id.rcv_importAlbum);
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.txt_NameAlbumImportAlbum)).getText().toString().equals(name))
                return list.getChildAt(i);
        return null;
    }

    /** Album button, the Codes folder, the named image, confirm: the image screen after its decode. */
    private MainActivity pick(String name) throws Exception {
        // Both folders get rows, but the album list is expected to show a single entry, Codes; the
        // Gifs folder holds a PNG under a .gif name.
        File codes = tmp.newFolder("Codes"), gifs = tmp.newFolder("Gifs");
        png(codes, "qr.png", false, code("from album", BarcodeFormat.QR_CODE, 200, 200));
        png(codes, "bars.png", true, code("BARS-128", BarcodeFormat.CODE_128, 300, 120));
        png(codes, "two.png", false, code("left of the barcode", BarcodeFormat.QR_CODE, 200, 200),
                code("5901234123457", BarcodeFormat.EAN_13, 300, 120));
        png(gifs, "anim.gif", false, code("gif", BarcodeFormat.QR_CODE, 50, 50));
        MainActivity activity = MainActivityTest.start();
        activity.findViewById(R.id.imv_OpenAlbumScanCamera).performClick();
        MainActivityTest.screen(activity);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rcv_importAlbum)).getAdapter().getItemCount());
        item(activity, "Codes").performClick();
        MainActivityTest.screen(activity);
        assertEquals("Codes", text(activity, R.id.txt_TitleImport));
        item(activity, name).performClick();
        activity.findViewById(R.id.imv_TickToolbar).performClick();
        assertTrue(MainActivityTest.screen(activity) instanceof ScanImageFragment);
        // 600 ms of main-looper time gives the image screen time to decode the picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageFromAlbumIsDecodedAndConfirmed() throws Exception {
        // qr.png decodes as it is, so the hint ends in "Code detected." and the confirm tick
        // shows.
        MainActivity activity = pick("qr.png");
        assertTrue(text(activity, R.id.txt_Comment).endsWith("Code detected."));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imv_TickToolbarScanImage).getVisibility());
        activity.findViewById(R.id.imv_TickToolbarScanImage).performClick();
        assertTrue(MainActivityTest.screen(activity) instanceof DetailQrCodeFragment);
        assertEquals("from album", text(activity, R.id.txt_QrCodeDetailQRCode));
        assertEquals("QR_CODE", text(activity, R.id.txt_CategoryDetailQRCode));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void turnedBarcodeIsFoundAndCropWithoutCodeHidesConfirm() throws Exception {
        // The turned barcode is still found. Dragging the top-left corner from 0,0 to 120,0 leaves
        // only the blank right half of the 240 by 300 picture, so the hint reverts and the tick
        // hides.
        MainActivity activity = pick("bars.png");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imv_TickToolbarScanImage).getVisibility());
        drag(activity, 0, 0, 120, 0);
        assertEquals(activity.getString(R.string.drag_on_orange_markers), text(activity, R.id.txt_Comment));
        assertEquals(View.GONE, activity.findViewById(R.id.imv_TickToolbarScanImage).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void draggedMarkerCropsThePictureToTheOtherCode() throws Exception {
        // Confirmed whole, the 800 by 200 picture yields the barcode's value. Dragging the
        // bottom-right corner to 200,200 then crops it to the QR on the left, which decodes next.
        MainActivity activity = pick("two.png");
        activity.findViewById(R.id.imv_TickToolbarScanImage).performClick();
        MainActivityTest.screen(activity);
        assertEquals("5901234123457", text(activity, R.id.txt_QrCodeDetailQRCode));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        drag(activity, 790, 190, 200, 200);
        activity.findViewById(R.id.imv_TickToolbarScanImage).performClick();
        MainActivityTest.screen(activity);
        assertEquals("left of the barcode", text(activity, R.id.txt_QrCodeDetailQRCode));
    }

    /**
     * Drags the crop window's corner nearest the first point to the second (both in the picture's
     * pixels, as the cropper shows them), then taps the hint to crop and waits for the decode.
     */
    private static void drag(MainActivity activity, float fromX, float fromY, float toX, float toY) {
        CropImageView crop = activity.findViewById(R.id.cropImageView);
        assertTrue(crop.getWidth() > 0);
        // Points are given in picture pixels and mapped to view coordinates through the image
        // matrix, with their midpoint added as a middle step.
        float[] at = {fromX, fromY, (fromX + toX) / 2, (fromY + toY) / 2, toX, toY};
        crop.getImageMatrix().mapPoints(at);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            // p picks points 0, 1, 2, 2: DOWN at the start, MOVE to the midpoint, then MOVE and UP
            // at the end, 20 ms apart.
            int p = Math.min(i, 2) * 2;
            crop.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, actions[i], at[p], at[p + 1], 0));
        }
        activity.findViewById(R.id.txt_Comment).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
