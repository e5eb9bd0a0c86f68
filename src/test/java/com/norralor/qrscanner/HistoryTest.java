/*
 * Robolectric tests for the history and favorites lists of MainActivity. Each test seeds the
 * history database through openWith, launches the activity with MainActivityTest.start and opens a
 * list from the bar. It then drives rows, popup menus, selection mode and confirmation dialogs.
 * Results are checked both as the list shows them (shown) and as the database keeps them (stored),
 * where stored writes a favorite with a trailing '*'. Helpers idle the main looper after each
 * action, and force a layout pass so that rows have view holders.
 */
package com.norralor.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.norralor.qrscanner.database.HistoryDatabaseHelper;
import com.norralor.qrscanner.model.HistoryItem;
import com.norralor.qrscanner.view.activity.MainActivity;
import com.norralor.qrscanner.view.fragment.DetailQrCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Builds a new helper on the application context on every call, so the tests hold no database
     * object between steps.
     */
    private static HistoryDatabaseHelper database() {
        return new HistoryDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** Stores codes named by the arguments; a leading '*' stores the code as a favorite. */
    private static MainActivity openWith(int barButton, String... codes) {
        // A code's position i fixes its other fields: note "note"+i, time "10:0"+i and day i+1.
        // The second code therefore gets note1 and 10:01, the values the detail screen is checked
        // against.
        for (int i = 0; i < codes.length; i++) {
            // replace strips every '*', not only the leading one.
            boolean favorite = codes[i].startsWith("*");
            database().insert(new HistoryItem(codes[i].replace("*", ""), "QR_CODE", "note" + i,
                    "10:0" + i, "0" + (i + 1) + "/05/2024", favorite ? "true" : "false"));
        }
        // The rows are already stored when the bar click creates the list screen, and screen()
        // idles so that screen is committed.
        MainActivity activity = MainActivityTest.start();
        activity.findViewById(barButton).performClick();
        MainActivityTest.screen(activity);
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        // Idling lets pending adapter changes land, and the fixed 480 by 800 measure and layout
        // then binds view holders. A RecyclerView has view holders only after a layout pass, so
        // every row a test reads must fit in that height.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rcv_History);
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static View row(MainActivity activity, int position) {
        // Each call lays the list out again, so the row reflects the latest data; a position with
        // no bound holder fails here with a NullPointerException.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> shown(MainActivity activity) {
        RecyclerView list = list(activity);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            codes.add(text(row(activity, i), R.id.txt_QrCodeItemHistoryHomeMain));
        }
        return codes;
    }

    private static List<String> stored() {
        List<String> codes = new ArrayList<>();
        for (HistoryItem item : database().getAll()) {
            // Uses openWith's favorite mark but as a suffix, in getAll's order, so one list
            // compares both order and favorite state.
            codes.add(item.getQrCode() + (item.getFavorite().equals("true") ? "*" : ""));
        }
        return codes;
    }

    private static void menu(MainActivity activity, int position, int itemId) {
        // The row's three-dots view opens its popup, and the shadow passes the chosen item
        // straight to the popup's listener, as a tap on that entry would; idling lets whatever it
        // opens appear.
        row(activity, position).findViewById(R.id.txt_MoreDotItemHistoryHomeMain).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmDialog(MainActivity activity) {
        // Idling before the lookup commits the dialog fragment tagged "DIALOG"; idling after the
        // positive click runs the work that click posts.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the export dialog under its offered name and returns what was written. */
    private static String exportCsv(MainActivity activity) throws Exception {
        // The toast must name the exact file under the app's external files folder. Deleting the
        // file proves it existed, and makes a later export in the same test write a new one.
        confirmDialog(activity);
        File file = new File(activity.getExternalFilesDir(null), "history.csv");
        assertEquals("Saved to " + file.getPath(), ShadowToast.getTextOfLatestToast());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(file.delete());
        return text;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void historyListsCodesAndTapOpensDetailWithoutAddingACopy() {
        // alpha is plain and beta a favorite, so the first row's star is INVISIBLE (keeping its
        // space) and the second row's star is visible.
        MainActivity activity = openWith(R.id.txt_HistoryMain, "alpha", "*beta");
        assertEquals(Arrays.asList("alpha", "beta"), shown(activity));
        View first = row(activity, 0);
        assertEquals("10:00", text(first, R.id.txt_TimeItemHistoryHomeMain));
        assertEquals("01/05/2024", text(first, R.id.txt_DateItemHistoryHomeMain));
        assertEquals(View.INVISIBLE, first.findViewById(R.id.imv_FavoriteItemHistoryHomeMain).getVisibility());
        View second = row(activity, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.imv_FavoriteItemHistoryHomeMain).getVisibility());

        // The detail screen is filled from the tapped item; beta was inserted at index 1, hence
        // note1 and 10:01.
        second.performClick();
        assertTrue(MainActivityTest.screen(activity) instanceof DetailQrCodeFragment);
        View detail = activity.getWindow().getDecorView();
        assertEquals("beta", text(detail, R.id.txt_QrCodeDetailQRCode));
        assertEquals("10:01", text(detail, R.id.txt_TimeDetailQRCode));
        assertEquals("02/05/2024", text(detail, R.id.txt_DateDetailQRCode));
        assertEquals("note1", text(detail, R.id.txt_NoteDetailQRCode));

        // Going to the code view and back twice must leave the stored rows unchanged, so opening a
        // stored item does not save it a second time.
        click(activity, R.id.relative_ViewCodeDetailQRCode);
        click(activity, R.id.imv_BackShowQRCode);
        click(activity, R.id.imv_BackDetailQRCode);
        assertEquals(Arrays.asList("alpha", "beta*"), stored());
        assertEquals(Arrays.asList("alpha", "beta"), shown(activity));
    }

    @Test
    public void rowMenuCopiesExportsSharesAndDeletes() throws Exception {
        MainActivity activity = openWith(R.id.txt_HistoryMain, "alpha", "beta", "*gamma");
        SharedPreferences settings = activity.getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE);

        // With CopyToClipboard unset, Copy fills the clipboard, shows a toast and also stores the
        // code and its format in the settings preferences.
        menu(activity, 0, R.id.menu_Copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("alpha", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code copied to clipboard", ShadowToast.getTextOfLatestToast());
        assertEquals("alpha", settings.getString("QRCODEBOARD", null));
        assertEquals("QR_CODE", settings.getString("FORMATCODEBOARD", null));
        // Once CopyToClipboard is false, Copy still reaches the clipboard, but the stored
        // preference stays at alpha.
        settings.edit().putBoolean("CopyToClipboard", false).commit();
        menu(activity, 1, R.id.menu_Copy);
        assertEquals("beta", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("alpha", settings.getString("QRCODEBOARD", null));

        // An export from one row writes only that row, as a "code,format" line.
        menu(activity, 1, R.id.menu_ExportCSV);
        assertEquals("beta,QR_CODE\n", exportCsv(activity));

        // Share starts a chooser that wraps a send intent carrying the row's code as its text.
        menu(activity, 2, R.id.menu_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("gamma", send.getStringExtra(Intent.EXTRA_TEXT));

        // After beta is deleted, gamma moves to position 1 and must still show its star, so a
        // rebound row takes its favorite state from the item, not from the position.
        menu(activity, 1, R.id.menu_Delete);
        confirmDialog(activity);
        assertEquals(Arrays.asList("alpha", "gamma"), shown(activity));
        assertEquals(Arrays.asList("alpha", "gamma*"), stored());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.imv_FavoriteItemHistoryHomeMain).getVisibility());
    }

    @Test
    public void historySelectionModeDeletesExportsAndLeaves() throws Exception {
        MainActivity activity = openWith(R.id.txt_HistoryMain, "alpha", "beta", "gamma", "*delta");
        // The long press enters selection mode, swapping the bottom bar for the selection toolbar,
        // without selecting the pressed row; that is why the count starts at 0.
        row(activity, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_ToolbarChooseHistory).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_BottomBarMain).getVisibility());
        TextView count = activity.findViewById(R.id.txt_CountSelectChooseHistory);
        assertEquals("0", count.getText().toString());
        // Rows 1 to 3 are selected (count 3), then a second tap on row 3 unselects it (count 2),
        // leaving beta and gamma.
        row(activity, 1).performClick();
        row(activity, 2).performClick();
        row(activity, 3).performClick();
        assertEquals("3", count.getText().toString());
        row(activity, 3).performClick();
        assertEquals("2", count.getText().toString());

        // The export writes the selected rows in list order, one line each.
        click(activity, R.id.imv_CSVChooseHistory);
        assertEquals("beta,QR_CODE\ngamma,QR_CODE\n", exportCsv(activity));

        // Delete removes only the selected rows from both the list and the database, keeps delta's
        // star and resets the count to 0.
        click(activity, R.id.imv_DeleteChooseHistory);
        confirmDialog(activity);
        assertEquals(Arrays.asList("alpha", "delta"), shown(activity));
        assertEquals(Arrays.asList("alpha", "delta*"), stored());
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.imv_FavoriteItemHistoryHomeMain).getVisibility());
        assertEquals("0", count.getText().toString());

        // Leaving selection mode brings back the bottom bar and each row's three-dots menu.
        click(activity, R.id.imv_BackChooseHistory);
        assertEquals(View.GONE, activity.findViewById(R.id.relative_ToolbarChooseHistory).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_BottomBarMain).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.txt_MoreDotItemHistoryHomeMain).getVisibility());
    }

    @Test
    public void favoritesListsStarredUnstarsAndSelectionDeletesAndExports() throws Exception {
        MainActivity activity = openWith(R.id.txt_FavoritesMain, "*alpha", "beta", "*gamma", "*delta");
        assertEquals(Arrays.asList("alpha", "gamma", "delta"), shown(activity));

        // Tapping a row's star on this screen unstars alpha, but the list drops it only after Back
        // and reopening favorites; the database keeps alpha as a plain entry.
        row(activity, 0).findViewById(R.id.imv_FavoriteItemHistoryHomeMain).performClick();
        click(activity, R.id.imv_BackFavorite);
        click(activity, R.id.txt_FavoritesMain);
        assertEquals(Arrays.asList("gamma", "delta"), shown(activity));
        assertEquals(Arrays.asList("alpha", "beta", "gamma*", "delta*"), stored());

        // A long press here switches to the history selection views: the favorites toolbar hides,
        // and the shared count records the tap on delta.
        row(activity, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.relative_ToolbarFavorite).getVisibility());
        row(activity, 1).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.txt_CountSelectChooseHistory)).getText().toString());
        click(activity, R.id.imv_CSVChooseHistory);
        assertEquals("delta,QR_CODE\n", exportCsv(activity));
        // Deleting from favorites removes delta from the database entirely, rather than unstarring
        // it.
        click(activity, R.id.imv_DeleteChooseHistory);
        confirmDialog(activity);
        assertEquals(Arrays.asList("gamma"), shown(activity));
        assertEquals(Arrays.asList("alpha", "beta", "gamma*"), stored());

        click(activity, R.id.imv_BackChooseHistory);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_ToolbarFavorite).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.relative_ToolbarChooseHistory).getVisibility());
    }
}
