/*
 * Robolectric tests for the Create screens. Each test starts MainActivity through openCreate, then
 * drives it by clicking views and typing into fields. It checks which fragment
 * MainActivityTest.screen reports, the code text, the toasts, the newest history row, and the PNG
 * the code screen writes to the cache, which decodePng reads back with ZXing. The helpers all act
 * on the activity field, so openCreate must run before them.
 */
package com.norralor.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norralor.qrscanner.database.HistoryDatabaseHelper;
import com.norralor.qrscanner.model.HistoryItem;
import com.norralor.qrscanner.view.activity.MainActivity;
import com.norralor.qrscanner.view.fragment.CreateFragment;
import com.norralor.qrscanner.view.fragment.ShowQrCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The Robolectric runner supplies the Android framework, resources and shadows that these view
 * clicks rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCodeTest {

    /**
     * Set by openCreate; click, back, type and text all search this activity's view tree.
     */
    private MainActivity activity;

    /** Menu row, button, code, counter (0: none) and its text, then field ids and values. */
    private static Object[] form(int menu, int button, String code, int counter, String count, Object... fields) {
        // The varargs stay a single Object[] at index 5, and eachFormBuildsItsCode casts it back
        // and walks it in steps of two.
        return new Object[]{menu, button, code, counter, count, fields};
    }

    @Test
    public void eachFormBuildsItsCode() {
        // Counter texts are the counted field's length over its limit. For example, "See you" is 7
        // characters, giving "7/50"; Spotify counts only the song "B", giving "1/500". Text and
        // Wifi rows pass 0 because those forms have no counter.
        Object[][] forms = {
                form(R.id.relative_Text, R.id.relative_QrCodeText, "hello world", 0, null, R.id.edt_Text, "hello world"),
                form(R.id.relative_Wifi, R.id.relative_QrCodeWifi, "SSID:Home\nWEP\nPassword:secret", 0, null,
                        R.id.edt_ssidWifi, "Home", R.id.edt_PasswordWifi, "secret"),
                form(R.id.relative_TelePhone, R.id.relative_QrCodeTelePhone, "Phone number: 0123",
                        R.id.txt_CountNumberPhone, "4/20", R.id.edt_TelePhone, "0123"),
                form(R.id.relative_Email, R.id.relative_QrCodeEmail, "Email address: a@b.com\nMessage content: See you",
                        R.id.txt_CountEmail, "7/50", R.id.edt_Email, "a@b.com", R.id.edt_ContentEmail, "See you"),
                form(R.id.relative_Sms, R.id.relative_QrCodeSms, "Recipient phone number: 555\nMessage content: hi",
                        R.id.txt_CountContentSms, "2/300", R.id.edt_PhoneNumberSms, "555", R.id.edt_ContentSms, "hi"),
                form(R.id.relative_instagram, R.id.relative_QrCodeInstagram, "https://www.instagram.com/ann",
                        R.id.txt_CountInstagram, "3/500", R.id.edt_UserNameInstagram, "ann"),
                form(R.id.relative_Facebook, R.id.relative_QrCodeFacebook, "https://www.facebook.com/bob",
                        R.id.txt_CountFacebook, "3/500", R.id.edt_FacebookId, "bob"),
                form(R.id.relative_WhatsApp, R.id.relative_QrCodeWhatsApp, "WhatsApp:123",
                        R.id.txt_CountWhatsApp, "3/500", R.id.edt_WhatsApp, "123"),
                form(R.id.relative_Youtube, R.id.relative_QrCodeYoutube, "https://www.youtube.com/cat",
                        R.id.txt_CountYoutube, "3/500", R.id.edt_YoutubeId, "cat"),
                form(R.id.relative_Twitter, R.id.relative_QrCodeTwitter, "https://www.twitter.com/jack",
                        R.id.txt_CountTwitter, "4/500", R.id.edt_TwitterId, "jack"),
                form(R.id.relative_Spotify, R.id.relative_QrCodeSpotify, "Artist: A\nSong: B",
                        R.id.txt_CountSongSpotify, "1/500", R.id.edt_ArtistSpotify, "A", R.id.edt_SongSpotify, "B"),
                form(R.id.relative_Viber, R.id.relative_QrCodeViber, "https://chats.viber.com/eve",
                        R.id.txt_CountViber, "3/500", R.id.edt_ViberId, "eve"),
        };
        // One activity serves the whole table, so every row must end back on CreateFragment.
        openCreate();
        for (Object[] f : forms) {
            // Clicking the menu row opens that row's form, and the returned fragment is kept for
            // the same-screen check.
            Fragment form = click((int) f[0]);
            // Cleared so that the blank-field assertion sees a toast from this click and not one
            // left by the previous row.
            ShadowToast.reset();
            // With every field empty, the make-code button keeps the same form fragment on screen
            // instead of navigating.
            assertSame(form, click((int) f[1]));
            assertEquals("Information must not be blank", ShadowToast.getTextOfLatestToast());

            Object[] fields = (Object[]) f[5];
            // Fields are typed in pairs of id and value, so a form with two fields, such as Email,
            // gets two setText calls.
            for (int i = 0; i < fields.length; i += 2) {
                type((int) fields[i], (String) fields[i + 1]);
            }
            // Only rows with a counter view check it, after typing, so the count reflects the
            // typed value.
            if ((int) f[3] != 0) {
                assertEquals(f[4], text((int) f[3]));
            }
            // findViewById returns null unless the current form holds SpinnerWifi. Selection 1
            // yields the "WEP" line in the Wifi row's expected code.
            Spinner encryption = activity.findViewById(R.id.SpinnerWifi);
            if (encryption != null) {
                encryption.setSelection(1);
            }
            // With the fields filled, the same button now opens ShowQrCodeFragment, and its text
            // must equal the row's expected code.
            assertTrue(click((int) f[1]) instanceof ShowQrCodeFragment);
            assertEquals(f[2], text(R.id.txt_QRCodeShowQRCode));
            // The first back leaves the code screen. The second must land on CreateFragment so the
            // next row's menu item exists to click.
            back();
            assertTrue(back() instanceof CreateFragment);
        }
    }

    @Test
    public void openWifiCodeNeedsNoPassword() {
        openCreate();
        click(R.id.relative_Wifi);
        type(R.id.edt_ssidWifi, "Cafe");
        ((Spinner) activity.findViewById(R.id.SpinnerWifi)).setSelection(2);
        // No password is typed, yet the code screen opens, so this form does not treat the
        // password as required.
        assertTrue(click(R.id.relative_QrCodeWifi) instanceof ShowQrCodeFragment);
        assertEquals("SSID:Cafe\n-\nPassword:", text(R.id.txt_QRCodeShowQRCode));
    }

    /**
     * The test uses native graphics mode so that the bitmap written to the cache has real pixels
     * that decodePng can read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void emailCodeHoldsAddressAndContentOnceTheAddressMatchesThePattern() throws Exception {
        openCreate();
        Fragment form = click(R.id.relative_Email);
        type(R.id.edt_Email, "not an address");
        type(R.id.edt_ContentEmail, "See you at 10");
        // An address that fails the pattern check keeps the form on screen with the format toast,
        // even though content is present.
        assertSame(form, click(R.id.relative_QrCodeEmail));
        assertEquals("The email address format is wrong", ShadowToast.getTextOfLatestToast());

        type(R.id.edt_Email, "john.doe@example.org");
        assertTrue(click(R.id.relative_QrCodeEmail) instanceof ShowQrCodeFragment);
        // The decoded image, not just the label, must hold both lines, so the PNG is generated
        // from the same text.
        assertEquals("Email address: john.doe@example.org\nMessage content: See you at 10", decodePng().getText());
    }

    @Test
    public void websiteAndContactBackReturnToCreate() {
        openCreate();
        // Each pair is a menu row and the back arrow on the screen it opens.
        int[][] screens = {{R.id.relative_Website, R.id.imv_BackWebsite}, {R.id.relative_Contact, R.id.imv_BackContact}};
        for (int[] s : screens) {
            assertFalse(click(s[0]) instanceof CreateFragment);
            // The screen's own back arrow, not the system back, must return to CreateFragment.
            assertTrue(click(s[1]) instanceof CreateFragment);
        }
    }

    @Test
    public void installedUserAppsAreListedAndATapMakesTheirStoreCode() {
        // One user app and one flagged FLAG_SYSTEM. The list below has a single row, so system
        // packages are left out.
        install("com.example.notes", "Notes", 0);
        install("com.example.system", "Phone", ApplicationInfo.FLAG_SYSTEM);
        // Running the AsyncTask work inline fills the list before the assertions that follow.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        openCreate();
        click(R.id.relative_App);
        RecyclerView list = activity.findViewById(R.id.rcv_App);
        assertEquals(1, list.getAdapter().getItemCount());
        // The first row's holder exists only if the list has already been laid out by the
        // activity.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Notes", ((TextView) row.findViewById(R.id.txt_ItemApp)).getText().toString());
        row.performClick();
        assertTrue(MainActivityTest.screen(activity) instanceof ShowQrCodeFragment);
        // The Play store link is built from the tapped app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.notes", text(R.id.txt_QRCodeShowQRCode));
    }

    @Test
    public void leavingTheAppListBeforeItsScanEndsKeepsTheAppRunning() {
        List<Runnable> scans = new ArrayList<>();
        // Background runs are queued instead of executed, so the test controls when the scan
        // finishes.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        openCreate();
        click(R.id.relative_App);
        // The user leaves the list while the scan is still pending.
        assertTrue(back() instanceof CreateFragment);
        // Finishing the scan after the list is gone must not throw, and must not pull the screen
        // back to the app list.
        scans.get(0).run();
        assertTrue(MainActivityTest.screen(activity) instanceof CreateFragment);
    }

    /** Also the code screen's EAN-13 branch: valid is drawn as a barcode, invalid leaves nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lastCopiedCodeOpensWithItsCountry() throws Exception {
        openCreate();
        click(R.id.relative_ContentFromClipBoard);
        // With nothing copied yet, the screen shows the unable-to-display text and hides the more
        // menu.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_UnableToDisplay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_MoreDotShowQRCode).getVisibility());
        back();

        // copy writes the two preference keys that this screen reads, always with format EAN_13.
        copy("8930000000019");
        click(R.id.relative_ContentFromClipBoard);
        assertEquals("8930000000019", text(R.id.txt_QRCodeShowQRCode));
        assertEquals("EAN_13", text(R.id.txt_CategoryShowQRCode));
        // The test expects the VN country string for this code.
        assertEquals(activity.getString(R.string.VN), text(R.id.txt_CountryShowQRCode));
        assertEquals("EAN_13", decodePng().getBarcodeFormat().toString());
        back();

        // The PNG from the valid run is removed first, so a missing file afterwards shows that the
        // invalid code wrote nothing.
        assertTrue(png().delete());
        copy("12345");
        click(R.id.relative_ContentFromClipBoard);
        assertFalse(png().exists());
        // No drawable is set either, so the image view is left empty rather than showing the
        // earlier code.
        assertNull(((ImageView) activity.findViewById(R.id.imv_ShowQRCode)).getDrawable());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void codeScreenDrawsQrAddsHistoryAndSharesPng() throws Exception {
        openCreate();
        click(R.id.relative_Text);
        type(R.id.edt_Text, "make me");
        click(R.id.relative_QrCodeText);

        // The QR_CODE format check shows that text from the Text form is drawn as a QR code,
        // unlike the EAN_13 case.
        Result result = decodePng();
        assertEquals("make me", result.getText());
        assertEquals("QR_CODE", result.getBarcodeFormat().toString());

        List<HistoryItem> rows = new HistoryDatabaseHelper(activity).getAll();
        // The last row from getAll is taken to be the one this screen just added.
        HistoryItem row = rows.get(rows.size() - 1);
        assertEquals("make me", row.getQrCode());
        // The date uses the dd/MM/yyyy pattern with today's date; the time is only checked as two
        // digits, a colon and two digits, so the test does not depend on the clock.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()), row.getDate());
        assertTrue(row.getTime().matches("\\d\\d:\\d\\d"));

        click(R.id.txt_MoreDotShowQRCode);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow's click listener is invoked directly with the share item, so the popup never
        // has to be displayed.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_SharePng));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, and the PNG Uri travels in that inner intent's
        // EXTRA_STREAM.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // This FileProvider path is the one png() reads from the cache dir, under
        // images/image.png.
        assertEquals("content://com.norralor.qrscanner.fileprovider/images/image.png", stream.toString());
    }

    /**
     * Starts a new MainActivity and opens the Create tab; every test begins here or from
     * MainActivityTest.start.
     */
    private void openCreate() {
        activity = MainActivityTest.start();
        click(R.id.txt_CreateMain);
    }

    /**
     * Returns the fragment on screen after the click, so callers can assert that it navigated or
     * stayed put.
     */
    private Fragment click(int id) {
        activity.findViewById(id).performClick();
        return MainActivityTest.screen(activity);
    }

    /**
     * Like click, but through the activity's back handling.
     */
    private Fragment back() {
        activity.onBackPressed();
        return MainActivityTest.screen(activity);
    }

    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Writes the same preferences file and keys that the detail copy test reads back, with a fixed
     * EAN_13 format.
     */
    private void copy(String code) {
        // commit writes synchronously, so the screen opened next already sees the code.
        activity.getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE).edit()
                .putString("QRCODEBOARD", code).putString("FORMATCODEBOARD", "EAN_13").commit();
    }

    /**
     * Registers the package in Robolectric's shadow PackageManager; flags decide whether it counts
     * as a system app.
     */
    private static void install(String name, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // Packages are installed before openCreate, so they exist when the app list scans.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private File png() {
        return new File(activity.getCacheDir(), "images/image.png");
    }

    /**
     * Reads the code screen's PNG and decodes it with ZXing. MultiFormatReader tries every
     * supported format, so the Result gives both the text and the barcode format. If no code is
     * found, decode throws and fails the test.
     */
    private Result decodePng() throws Exception {
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(png())) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // The code screen must write a 512 by 512 image; the pixel buffer below is sized for
        // exactly that.
        assertEquals(512, bitmap.getWidth());
        assertEquals(512, bitmap.getHeight());
        int[] pixels = new int[512 * 512];
        bitmap.getPixels(pixels, 0, 512, 0, 0, 512, 512);
        // The ARGB pixels become a luminance source, HybridBinarizer turns it into black and
        // white, and the reader decodes the result.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(512, 512, pixels))));
    }
}
