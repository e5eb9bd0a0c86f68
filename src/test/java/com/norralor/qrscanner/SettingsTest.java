/*
 * Robolectric tests drive the settings screens of MainActivity by clicking views, then check three
 * things: what lands in the "Shared_Preferences_Settings" preferences, what lands in the custom
 * search option database, and which fragment is on screen. Navigation helpers start from
 * MainActivityTest.start and check the reached fragment with MainActivityTest.screen. Dialogs are
 * found through the fragment tagged "DIALOG". Clicks on dialogs and OK buttons post work to the
 * main looper, so the helpers idle it before any result is read. The switch tests walk three
 * parallel arrays by the same index.
 */
package com.norralor.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralor.qrscanner.database.CustomSearchOptionDatabaseHelper;
import com.norralor.qrscanner.model.CustomSearchOption;
import com.norralor.qrscanner.view.activity.MainActivity;
import com.norralor.qrscanner.view.fragment.AddCustomSearchOptionFragment;
import com.norralor.qrscanner.view.fragment.CustomSearchOptionFragment;
import com.norralor.qrscanner.view.fragment.CustomSearchOptionsFragment;
import com.norralor.qrscanner.view.fragment.ScanCameraFragment;
import com.norralor.qrscanner.view.fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Index i of SWITCHES, KEYS and DEFAULTS describes one switch, so the three arrays must keep
     * the same order and length; for example, index 3 is imv_ChromeCustomTabs with key
     * "ChromeCustomTabs" and default false.
     */
    private static final int[] SWITCHES = {R.id.imv_PlaySound, R.id.imv_Vibrate, R.id.imv_CopyToClipboard,
            R.id.imv_ChromeCustomTabs, R.id.imv_TheNotificationBar, R.id.imv_UseAutoFocus,
            R.id.imv_TouchFocos, R.id.imv_InvertScan};
    private static final String[] KEYS = {"PlaySound", "Vibrate", "CopyToClipboard", "ChromeCustomTabs",
            "TheNotificationBar", "UseAutoFocus", "TouchFocos", "InvertScan"};
    private static final boolean[] DEFAULTS = {true, true, true, false, true, true, true, false};

    /**
     * The file name and mode must match what the app writes, otherwise every read here falls back
     * to the default passed in and the flip checks fail.
     */
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE);
    }

    private static MainActivity openSettings() {
        MainActivity activity = MainActivityTest.start();
        activity.findViewById(R.id.txt_SettingsMain).performClick();
        assertTrue(MainActivityTest.screen(activity) instanceof SettingsFragment);
        return activity;
    }

    /** The drawable Glide was asked to show on the switch. */
    private static int icon(MainActivity activity, int id) {
        ImageView view = activity.findViewById(id);
        // The tag's "model" field is read by reflection and cast to Integer, so a switch whose
        // image was loaded from anything but a resource id would throw ClassCastException here.
        return (Integer) ReflectionHelpers.getField(view.getTag(), "model");
    }

    private static int iconFor(boolean on) {
        return on ? R.drawable.ic_switch_on : R.drawable.ic_switch_off;
    }

    private static AlertDialog dialog(MainActivity activity) {
        // Idling first lets the pending fragment transaction commit; before that,
        // findFragmentByTag("DIALOG") can return null and the cast would throw.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("DIALOG")).getDialog();
    }

    static void pickItem(MainActivity activity, int position) {
        // The position doubles as the item id, and no row view is passed; the idle afterwards lets
        // the dialog's click handler finish before callers read preferences or labels.
        dialog(activity).getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity openSearchOptions() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.relative_CustomSearchOption).performClick();
        assertTrue(MainActivityTest.screen(activity) instanceof CustomSearchOptionsFragment);
        return activity;
    }

    private static RecyclerView optionList(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rcv_CustomSearchOption);
        // A RecyclerView creates no child rows until it is measured and laid out, so without these
        // two calls getChildAt(0) would return null; 480 by 800 leaves room for the rows these
        // tests insert.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void fill(MainActivity activity, String label, String url) {
        ((EditText) activity.findViewById(R.id.edt_LabelAddCustomSearchOption)).setText(label);
        ((EditText) activity.findViewById(R.id.edt_UrlAddCustomSearchOption)).setText(url);
    }

    /**
     * The looper is idled after the click so the save, the toast or the back navigation has
     * happened before the caller asserts on it.
     */
    private static void ok(MainActivity activity) {
        activity.findViewById(R.id.txt_OkAddCustomSearchOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachSwitchShowsItsStateFlipsOnTapAndKeepsIt() {
        MainActivity activity = openSettings();
        for (int i = 0; i < SWITCHES.length; i++) {
            // Each switch must first show its default icon; after the tap, the preference must
            // hold the opposite value, for example ChromeCustomTabs goes from ic_switch_off to a
            // stored true.
            assertEquals(KEYS[i], iconFor(DEFAULTS[i]), icon(activity, SWITCHES[i]));
            activity.findViewById(SWITCHES[i]).performClick();
            assertEquals(KEYS[i], !DEFAULTS[i], settings().getBoolean(KEYS[i], DEFAULTS[i]));
        }
        // Leaving settings and opening them again forces the icons to be rebuilt, so the second
        // loop proves they are read back from preferences rather than left from the taps.
        activity.findViewById(R.id.imv_BackSetting).performClick();
        activity.findViewById(R.id.txt_SettingsMain).performClick();
        MainActivityTest.screen(activity);
        for (int i = 0; i < SWITCHES.length; i++) {
            assertEquals(KEYS[i], iconFor(!DEFAULTS[i]), icon(activity, SWITCHES[i]));
        }
    }

    @Test
    public void soundAndVibrationOffSilenceTheScanFeedback() {
        // Registering media info for the beep resource lets ShadowMediaPlayer prepare it, with a
        // 100 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.norralor.qrscanner/"
                + R.raw.zxing_beep), new ShadowMediaPlayer.MediaInfo(100, 0));
        // A one-element array is used because the lambda can only capture an effectively final
        // variable, while the count must change.
        final int[] players = {0};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);

        MainActivity activity = MainActivityTest.start();
        ScanCameraFragment scan = (ScanCameraFragment) MainActivityTest.screen(activity);
        scan.playSound();
        scan.vibrate();
        // With both switches still at their defaults, playSound must have created exactly one
        // player and vibrate must have started the vibrator.
        assertEquals(1, players[0]);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Cancelling clears the vibrating state so the later isVibrating check reflects only the
        // second vibrate call.
        vibrator.cancel();

        activity.findViewById(R.id.txt_SettingsMain).performClick();
        MainActivityTest.screen(activity);
        activity.findViewById(R.id.imv_PlaySound).performClick();
        activity.findViewById(R.id.imv_Vibrate).performClick();
        activity.findViewById(R.id.imv_BackSetting).performClick();
        scan = (ScanCameraFragment) MainActivityTest.screen(activity);
        scan.playSound();
        scan.vibrate();
        // The count staying at 1 shows that no new player was created once PlaySound was turned
        // off.
        assertEquals(1, players[0]);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void cameraLabelStartsAtBackAndTheChosenOneIsStoredAndShown() {
        MainActivity activity = openSettings();
        TextView label = activity.findViewById(R.id.txt_Camera);
        assertEquals("Back camera", label.getText().toString());
        activity.findViewById(R.id.relative_Camera).performClick();
        AlertDialog dialog = dialog(activity);
        // The dialog lists Front first and Back second, so picking position 0 below must store and
        // show "Front camera".
        assertEquals("Front camera", dialog.getListView().getAdapter().getItem(0));
        assertEquals("Back camera", dialog.getListView().getAdapter().getItem(1));
        pickItem(activity, 0);
        assertEquals("Front camera", settings().getString("CameraSetting", null));
        assertEquals("Front camera", label.getText().toString());
    }

    @Test
    public void addedSearchOptionIsStoredAndListed() {
        MainActivity activity = openSearchOptions();
        activity.findViewById(R.id.imv_AddCustomSearchOption).performClick();
        assertTrue(MainActivityTest.screen(activity) instanceof AddCustomSearchOptionFragment);
        fill(activity, "Maps", "https://maps.example.com/?q=");
        // Tapping this icon turns auto execution on, which the database keeps as the string
        // "true".
        activity.findViewById(R.id.imv_ExcuteAutomatucallyAddCustomSearchOption).performClick();
        activity.findViewById(R.id.relative_SelectActivationModeAddCustomSearchOption).performClick();
        // Position 1 of the activation mode dialog is "Links only", which the stored option must
        // carry.
        pickItem(activity, 1);
        ok(activity);

        assertTrue(MainActivityTest.screen(activity) instanceof CustomSearchOptionsFragment);
        List<CustomSearchOption> stored = new CustomSearchOptionDatabaseHelper(activity).getAll();
        assertEquals(1, stored.size());
        assertEquals("https://maps.example.com/?q=", stored.get(0).getUrl());
        assertEquals("true", stored.get(0).getAutoExecute());
        assertEquals("Links only", stored.get(0).getActivationMode());
        TextView label = optionList(activity).getChildAt(0).findViewById(R.id.txt_LabelItemCustomSearchOption);
        assertEquals("Maps", label.getText().toString());
    }

    @Test
    public void emptyLabelOrUrlSavesNothing() {
        MainActivity activity = openSearchOptions();
        activity.findViewById(R.id.imv_AddCustomSearchOption).performClick();
        MainActivityTest.screen(activity);
        // Each case leaves exactly one field empty, and both must be refused with the same toast.
        String[][] inputs = {{"", "https://example.com"}, {"Maps", ""}};
        for (String[] input : inputs) {
            // Resetting before each round makes getTextOfLatestToast reflect only this round's OK
            // click, not the previous one.
            ShadowToast.reset();
            fill(activity, input[0], input[1]);
            ok(activity);
            assertEquals("Label or URL can not be empty", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(MainActivityTest.screen(activity) instanceof AddCustomSearchOptionFragment);
        assertTrue(new CustomSearchOptionDatabaseHelper(activity).getAll().isEmpty());
    }

    @Test
    public void tappedOptionIsEditedInPlace() {
        CustomSearchOptionDatabaseHelper database = new CustomSearchOptionDatabaseHelper(RuntimeEnvironment.getApplication());
        database.insert(new CustomSearchOption("Maps", "https://maps.example.com", "false", "Always"));
        database.insert(new CustomSearchOption("Wiki", "https://wiki.example.com", "true", "Always"));
        MainActivity activity = openSearchOptions();
        // Row 0 is Maps, the first inserted option, which is why the URL field must open holding
        // its URL.
        optionList(activity).getChildAt(0).performClick();
        assertTrue(MainActivityTest.screen(activity) instanceof CustomSearchOptionFragment);
        assertEquals("https://maps.example.com",
                ((EditText) activity.findViewById(R.id.edt_UrlAddCustomSearchOption)).getText().toString());
        fill(activity, "Atlas", "https://atlas.example.com");
        ok(activity);

        assertTrue(MainActivityTest.screen(activity) instanceof CustomSearchOptionsFragment);
        List<CustomSearchOption> stored = database.getAll();
        // The edit replaces Maps instead of adding a row, and getAll then returns it after Wiki,
        // so the test pins that order.
        assertEquals(2, stored.size());
        assertEquals("Wiki", stored.get(0).getLabel());
        assertEquals("Atlas", stored.get(1).getLabel());
        assertEquals("https://atlas.example.com", stored.get(1).getUrl());
    }

    @Test
    public void optionIsDeletedAfterTheDialog() {
        new CustomSearchOptionDatabaseHelper(RuntimeEnvironment.getApplication())
                .insert(new CustomSearchOption("Maps", "https://maps.example.com", "false", "Always"));
        MainActivity activity = openSearchOptions();
        optionList(activity).getChildAt(0).performClick();
        MainActivityTest.screen(activity);
        // Deleting asks for confirmation first; nothing is removed until the dialog's positive
        // button is clicked and the looper is idled.
        activity.findViewById(R.id.imv_DeleteCustomSearchOption).performClick();
        dialog(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MainActivityTest.screen(activity) instanceof CustomSearchOptionsFragment);
        assertTrue(new CustomSearchOptionDatabaseHelper(activity).getAll().isEmpty());
        // The list is laid out again before counting, so zero children means the adapter really
        // dropped the row.
        assertEquals(0, optionList(activity).getChildCount());
    }
}
