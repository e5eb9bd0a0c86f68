/*
 * Robolectric tests for the code detail screen. Each test first inserts rows straight into
 * HistoryDatabaseHelper, starts MainActivity, then opens a row from the History or Favorites list.
 * It checks the detail texts, the database rows, the shared preferences, the clipboard and the
 * started intents. Helpers lay the list out before tapping, and they idle the main looper wherever
 * dialogs or menu actions post their work.
 */
package com.norralor.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.norralor.qrscanner.database.HistoryDatabaseHelper;
import com.norralor.qrscanner.model.HistoryItem;
import com.norralor.qrscanner.view.activity.MainActivity;
import com.norralor.qrscanner.view.activity.WebViewPrivacyPolicyActivity;
import com.norralor.qrscanner.view.fragment.ChooseHistoryFragment;
import com.norralor.qrscanner.view.fragment.DetailQrCodeFragment;
import com.norralor.qrscanner.view.fragment.ShowQrCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    /**
     * An EAN-13 code for which the tests expect the VN country string.
     */
    private static final String EAN_VN = "8931234567897";

    /**
     * A new helper over the application context each time; all instances read and write the same
     * database the activity uses.
     */
    private static HistoryDatabaseHelper db() {
        return new HistoryDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Every stored row has format EAN_13, time 10:30 and date 01/02/2024, which
     * showsFieldsCountryAndLinkTitle asserts. Favorite is the string "true" or "false".
     */
    private static void store(String code, String note, String favorite) {
        db().insert(new HistoryItem(code, "EAN_13", note, "10:30", "01/02/2024", favorite));
    }

    /** Opens the list given by the bar button and taps its row at position. */
    private static Fragment tapRow(MainActivity activity, int barButton, int position) {
        activity.findViewById(barButton).performClick();
        // Rows come from rows(), which lays the list out first, so the holder at the given
        // position exists.
        rows(MainActivityTest.screen(activity)).findViewHolderForAdapterPosition(position).itemView.performClick();
        return MainActivityTest.screen(activity);
    }

    /**
     * A RecyclerView creates view holders only during layout, so it is measured and laid out here
     * at a fixed 480 by 4000. The tall height leaves room for every row these tests store.
     */
    private static RecyclerView rows(Fragment list) {
        RecyclerView rows = list.getView().findViewById(R.id.rcv_History);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        return rows;
    }

    /**
     * Visibility of the star icon on the first list row, used to see the favorite flag from the
     * list.
     */
    private static int favoriteIcon(Fragment list) {
        return rows(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imv_FavoriteItemHistoryHomeMain).getVisibility();
    }

    /**
     * Always opens from the History list. Positions follow store order in these tests: position 2
     * is the third stored code.
     */
    private static DetailQrCodeFragment open(MainActivity activity, int position) {
        return (DetailQrCodeFragment) tapRow(activity, R.id.txt_HistoryMain, position);
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /**
     * Opens the more-dots menu, fires the chosen item through the shadow's click listener, and
     * then idles the looper so that posted work finishes before the test checks results.
     */
    private static void menu(Fragment detail, int item) {
        detail.getView().findViewById(R.id.txt_MoreDotDetailQRCode).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The looper is idled first so the committed DialogFragment has been added and created its
     * dialog. It is found by the "DIALOG" tag.
     */
    private static AlertDialog dialog(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG")).getDialog();
    }

    /**
     * Returns the first stored row with that code, or null once it is deleted.
     */
    private static HistoryItem row(String code) {
        for (HistoryItem item : db().getAll()) {
            if (item.getQrCode().equals(code)) return item;
        }
        return null;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE);
    }

    @Test
    public void showsFieldsCountryAndLinkTitle() {
        store(EAN_VN, "milk", "false");
        store("4001234567894", "", "false");
        store("https://example.org", "", "false");
        MainActivity activity = MainActivityTest.start();

        // Position 0 is the first stored row, EAN_VN, with its note "milk" and the fixed date and
        // time.
        Fragment detail = open(activity, 0);
        assertEquals(EAN_VN, text(detail, R.id.txt_QrCodeDetailQRCode));
        assertEquals("EAN_13", text(detail, R.id.txt_CategoryDetailQRCode));
        assertEquals("EAN_13", text(detail, R.id.txt_TitleToolbarDetailQRCode));
        assertEquals("01/02/2024", text(detail, R.id.txt_DateDetailQRCode));
        assertEquals("10:30", text(detail, R.id.txt_TimeDetailQRCode));
        assertEquals("milk", text(detail, R.id.txt_NoteDetailQRCode));
        assertEquals(activity.getString(R.string.VN), text(detail, R.id.txt_CountryDetailQRCode));
        // The main bottom bar is hidden while the detail screen is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_BottomBarMain).getVisibility());

        activity.onBackPressed();
        detail = open(activity, 1);
        // A second EAN-13 code shows a different country, the Germany string.
        assertEquals(activity.getString(R.string.Germany), text(detail, R.id.txt_CountryDetailQRCode));

        activity.onBackPressed();
        detail = open(activity, 2);
        // A link has no country, so the country field is empty, and the toolbar title becomes the
        // website string instead of the format.
        assertEquals("", text(detail, R.id.txt_CountryDetailQRCode));
        assertEquals(activity.getString(R.string.website), text(detail, R.id.txt_TitleToolbarDetailQRCode));
    }

    @Test
    public void starAndMenuSetFavoriteShownInHistoryAndFavorites() {
        store(EAN_VN, "", "false");
        MainActivity activity = MainActivityTest.start();
        Fragment detail = open(activity, 0);

        // The star writes "true" to the database right away, before leaving the screen.
        detail.getView().findViewById(R.id.imv_FavoriteDetailQRCode).performClick();
        assertEquals("true", row(EAN_VN).getFavorite());
        activity.onBackPressed();
        // Back on the History list, the first row's star icon is visible.
        assertEquals(View.VISIBLE, favoriteIcon(MainActivityTest.screen(activity)));
        detail = tapRow(activity, R.id.txt_FavoritesMain, 0);
        assertEquals(EAN_VN, text(detail, R.id.txt_QrCodeDetailQRCode));

        detail.getView().findViewById(R.id.imv_FavoriteDetailQRCode).performClick();
        assertEquals("false", row(EAN_VN).getFavorite());
        activity.onBackPressed();
        // Un-starring from Favorites and going back leaves that list empty.
        assertEquals(0, rows(MainActivityTest.screen(activity)).getAdapter().getItemCount());

        activity.onBackPressed();
        // The menu item sets the same favorite flag as the star.
        menu(open(activity, 0), R.id.menu_detailAddToFavorites);
        assertEquals("true", row(EAN_VN).getFavorite());
    }

    @Test
    public void noteDialogPrefilledSavesNote() {
        store(EAN_VN, "old", "false");
        MainActivity activity = MainActivityTest.start();
        Fragment detail = open(activity, 0);

        detail.getView().findViewById(R.id.imv_NoteDetailQRCode).performClick();
        AlertDialog note = dialog(activity);
        // The EditText passed to setView sits as the first child of the AlertDialog's custom
        // frame.
        EditText input = (EditText) ((ViewGroup) note.findViewById(R.id.custom)).getChildAt(0);
        // The dialog opens prefilled with the stored note.
        assertEquals("old", input.getText().toString());
        input.setText("fresh");
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("fresh", text(detail, R.id.txt_NoteDetailQRCode));
        // Only one row is stored, so every row must carry the new note.
        for (HistoryItem item : db().getAll()) assertEquals("fresh", item.getNote());
        activity.onBackPressed();
        // Reopening the row shows the saved note, so it came from the database and not only from
        // the old view.
        assertEquals("fresh", text(open(activity, 0), R.id.txt_NoteDetailQRCode));
    }

    @Test
    public void deleteAfterConfirmRemovesRowsAndGoesBack() {
        store(EAN_VN, "", "false");
        store("other", "", "false");
        MainActivity activity = MainActivityTest.start();
        Fragment detail = open(activity, 0);

        detail.getView().findViewById(R.id.imv_DeleteDetailQRCode).performClick();
        // The positive button is the delete button of the confirmation dialog.
        dialog(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Fragment back = MainActivityTest.screen(activity);
        // After the delete, the screen returns to the history list fragment.
        assertTrue(back instanceof ChooseHistoryFragment);
        assertNull(row(EAN_VN));
        assertEquals(1, db().getAll().size());
        // The other row survives, both in the database and in the refreshed list.
        assertEquals(1, rows(back).getAdapter().getItemCount());
    }

    @Test
    public void viewCodeOpensCodeScreenAndBackKeepsTheStar() {
        store(EAN_VN, "", "false");
        MainActivity activity = MainActivityTest.start();
        Fragment detail = open(activity, 0);
        // Starring before viewing the code gives a state that must survive going to the code
        // screen and back.
        detail.getView().findViewById(R.id.imv_FavoriteDetailQRCode).performClick();

        detail.getView().findViewById(R.id.relative_ViewCodeDetailQRCode).performClick();
        Fragment show = MainActivityTest.screen(activity);
        assertTrue(show instanceof ShowQrCodeFragment);
        assertEquals(EAN_VN, text(show, R.id.txt_QRCodeShowQRCode));
        assertEquals("EAN_13", text(show, R.id.txt_CategoryShowQRCode));
        assertEquals(activity.getString(R.string.VN), text(show, R.id.txt_CountryShowQRCode));
        activity.onBackPressed();
        // A second tap that sets "false" shows that the detail screen still held the starred state
        // after back.
        MainActivityTest.screen(activity).getView().findViewById(R.id.imv_FavoriteDetailQRCode).performClick();
        assertEquals("false", row(EAN_VN).getFavorite());
    }

    private static String search(MainActivity activity, int position) {
        // Tapping search starts WebViewPrivacyPolicyActivity; the test rebuilds it from the
        // captured intent and reads which URL it loaded.
        open(activity, position).getView().findViewById(R.id.relative_SearchDetailQRCode).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewPrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        WebViewPrivacyPolicyActivity web = Robolectric.buildActivity(WebViewPrivacyPolicyActivity.class, intent).setup().get();
        // Back returns to the list, so the next call can open another row.
        activity.onBackPressed();
        return shadowOf((WebView) web.findViewById(R.id.web_View)).getLastLoadedUrl();
    }

    @Test
    public void searchLoadsLinkOrGoogleQuery() {
        store("https://example.org/a", "", "false");
        store("milk", "", "false");
        MainActivity activity = MainActivityTest.start();

        assertEquals("https://example.org/a", search(activity, 0));
        // A non-link code is loaded as the google string with the code appended.
        assertEquals(activity.getString(R.string.google) + "milk", search(activity, 1));
    }

    @Test
    public void copyPutsCodeOnClipboardAndSavesOnlyWhenSettingOn() {
        store(EAN_VN, "", "false");
        store("second", "", "false");
        MainActivity activity = MainActivityTest.start();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // The first copy also records the code and format in the QRCODEBOARD and FORMATCODEBOARD
        // preferences.
        menu(open(activity, 0), R.id.menu_detailCopyCode);
        assertEquals(EAN_VN, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_barcode_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(EAN_VN, prefs().getString("QRCODEBOARD", null));
        assertEquals("EAN_13", prefs().getString("FORMATCODEBOARD", null));

        // commit writes synchronously, so the setting is off before the next copy.
        prefs().edit().putBoolean("CopyToClipboard", false).commit();
        activity.onBackPressed();
        menu(open(activity, 1), R.id.menu_detailCopyCode);
        // With the setting off, the clipboard still receives the code.
        assertEquals("second", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The preference keeps the first code, so saving only happens while CopyToClipboard is on.
        assertEquals(EAN_VN, prefs().getString("QRCODEBOARD", null));
    }

    @Test
    public void shareStartsChooserWithCode() {
        store(EAN_VN, "", "false");
        MainActivity activity = MainActivityTest.start();
        menu(open(activity, 0), R.id.menu_detailShareTxt);

        // The chooser is read from the application shadow rather than the activity's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(EAN_VN, send.getStringExtra(Intent.EXTRA_TEXT));
        // The send intent has to carry a subject, and the test only checks that it is non-empty.
        assertFalse(send.getStringExtra(Intent.EXTRA_SUBJECT).isEmpty());
    }
}
