/*
 * Shows the app's settings screen: eight on/off switches, a camera choice and a link to the custom
 * search options. onViewCreated binds the views and routes every click to onClick. It then loads
 * the stored values from the private preferences file "Shared_Preferences_Settings" into Boolean
 * fields and draws each switch with the on or off icon through Glide. Each switch click writes the
 * inverted value with commit, swaps the icon and updates the field, so field, icon and stored
 * value stay in step. The camera row opens CameraSettingDialog, whose callback updates the camera
 * label. MainActivity's toolbars are hidden whenever this screen resumes.
 */
package com.norralor.qrscanner.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norralor.qrscanner.R;
import com.norralor.qrscanner.view.activity.MainActivity;
import com.norralor.qrscanner.view.dialog.CameraSettingDialog;

/**
 * One object serves as the click listener for every switch and row and as the camera dialog's
 * listener, so all of this screen's input ends up in onClick or onCameraSettingSelected.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener, CameraSettingDialog.CameraSettingListener {
    /**
     * This is the inflated layout, kept so onViewCreated can look up the child views; it is the
     * same view that onViewCreated receives as its parameter.
     */
    private View rootView;

    private ImageView backView;
    private ImageView playSoundView;
    private ImageView vibrateView;
    private ImageView copyToClipboardView;
    private ImageView chromeCustomTabsView;
    private ImageView notificationBarView;
    private ImageView autoFocusView;
    private ImageView touchFocusView;
    private ImageView invertScanView;
    /**
     * These two rows are clickable containers rather than switches: one opens the camera dialog
     * and the other opens the custom search options screen.
     */
    private RelativeLayout cameraLayout;
    private RelativeLayout customSearchLayout;

    /**
     * This label shows the current camera choice, first from preferences and later from the dialog
     * callback.
     */
    private TextView cameraTextView;

    /**
     * These are cached copies of the stored switch values. Each is null until onViewCreated reads
     * the preferences, and onClick unboxes them to decide which way to flip, so no switch click
     * may be handled before that read.
     */
    private Boolean playSound;
    private Boolean vibrate;
    private Boolean copyToClipboard;
    private Boolean chromeCustomTabs;
    private Boolean notificationBar;
    private Boolean autoFocus;
    private Boolean touchFocus;
    private Boolean invertScan;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up here rather than in onCreateView; rootView is already set because
        // onCreateView always runs first.
        playSoundView = rootView.findViewById(R.id.imv_PlaySound);
        vibrateView = rootView.findViewById(R.id.imv_Vibrate);
        copyToClipboardView = rootView.findViewById(R.id.imv_CopyToClipboard);
        chromeCustomTabsView = rootView.findViewById(R.id.imv_ChromeCustomTabs);
        notificationBarView = rootView.findViewById(R.id.imv_TheNotificationBar);
        autoFocusView = rootView.findViewById(R.id.imv_UseAutoFocus);
        touchFocusView = rootView.findViewById(R.id.imv_TouchFocos);
        invertScanView = rootView.findViewById(R.id.imv_InvertScan);
        cameraLayout = rootView.findViewById(R.id.relative_Camera);
        customSearchLayout = rootView.findViewById(R.id.relative_CustomSearchOption);
        backView = rootView.findViewById(R.id.imv_BackSetting);
        cameraTextView = rootView.findViewById(R.id.txt_Camera);

        // All eleven clickable views share this fragment as their listener, and onClick tells them
        // apart only by view id, so each id here needs a matching case there.
        backView.setOnClickListener(this);
        playSoundView.setOnClickListener(this);
        vibrateView.setOnClickListener(this);
        copyToClipboardView.setOnClickListener(this);
        chromeCustomTabsView.setOnClickListener(this);
        notificationBarView.setOnClickListener(this);
        autoFocusView.setOnClickListener(this);
        touchFocusView.setOnClickListener(this);
        invertScanView.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        customSearchLayout.setOnClickListener(this);

        // Each key is read with its own first-run default. Sound, vibration, clipboard copy,
        // notification bar, autofocus and touch focus start on; custom tabs and inverted scanning
        // start off. The file name and keys must match exactly the ones onClick writes, or a
        // switch would read one entry and write another.
        SharedPreferences preferences = getActivity().getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE);
        playSound = preferences.getBoolean("PlaySound", true);
        vibrate = preferences.getBoolean("Vibrate", true);
        copyToClipboard = preferences.getBoolean("CopyToClipboard", true);
        chromeCustomTabs = preferences.getBoolean("ChromeCustomTabs", false);
        notificationBar = preferences.getBoolean("TheNotificationBar", true);
        autoFocus = preferences.getBoolean("UseAutoFocus", true);
        touchFocus = preferences.getBoolean("TouchFocos", true);
        invertScan = preferences.getBoolean("InvertScan", false);
        // The camera label is shown as the stored text itself, defaulting to the back camera
        // string, so the stored value is a display string and depends on the current locale's
        // resources.
        cameraTextView.setText(preferences.getString("CameraSetting", getResources().getString(R.string.back_camera)));

        // set button on off;
        if (!playSound)
            Glide.with(this).load(R.drawable.ic_switch_off).into(playSoundView);
        else
            Glide.with(this).load(R.drawable.ic_switch_on).into(playSoundView);
        // Every switch follows the same pattern: false loads the off drawable and true loads the
        // on drawable. Glide is bound to this fragment, so the loads follow its lifecycle.
        if (!vibrate)
            Glide.with(this).load(R.drawable.ic_switch_off).into(vibrateView);
        else
            Glide.with(this).load(R.drawable.ic_switch_on).into(vibrateView);
        if (!copyToClipboard)
            Glide.with(this).load(R.drawable.ic_switch_off).into(copyToClipboardView);
        else
            Glide.with(this).load(R.drawable.ic_switch_on).into(copyToClipboardView);
        if (!chromeCustomTabs)
            Glide.with(this).load(R.drawable.ic_switch_off).into(chromeCustomTabsView);
        else
            Glide.with(this).load(R.drawable.ic_switch_on).into(chromeCustomTabsView);
        if (!notificationBar)
            Glide.with(this).load(R.drawable.ic_switch_off).into(notificationBarView);
        else
            Glide.with(this).load(R.drawable.ic_switch_on).into(notificationBarView);
        if (!autoFocus)
            Glide.with(this).load(R.drawable.ic_switch_off).into(autoFocusView);
        else
            Glide.with(this).load(R.drawable.ic_switch_on).into(autoFocusView);
        if (!touchFocus)
            Glide.with(this).load(R.drawable.ic_switch_off).into(touchFocusView);
        else
            Glide.with(this).load(R.drawable.ic_switch_on).into(touchFocusView);
        if (!invertScan)
            Glide.with(this).load(R.drawable.ic_switch_off).into(invertScanView);
        else
            Glide.with(this).load(R.drawable.ic_switch_on).into(invertScanView);
    }

    /**
     * Hiding runs on every resume, so the toolbars are hidden again when the user comes back from
     * another screen or activity.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((MainActivity) getActivity()).hideToolBars();
    }

    /**
     * The toolbars come back only when the fragment itself is destroyed. When
     * CustomSearchOptionsFragment replaces it on the back stack, only its view is torn down, so
     * this method does not run at that point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        ((MainActivity) getActivity()).showToolBars();
    }

    /**
     * Each switch case flips its cached value in three steps. It commits the new value under the
     * same key onViewCreated reads, loads the matching icon, then updates the field so the next
     * click goes the other way.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imv_BackSetting:
                // This leaves the screen through the activity's normal back handling, the same as
                // pressing the system back key.
                getActivity().onBackPressed();
                break;
            case R.id.imv_PlaySound:
                // Example: playSound is true, so the else branch writes false, shows the off icon
                // and sets playSound to false; a second click runs the first branch and restores
                // true.
                if (!playSound) {
                    // commit writes synchronously on the main thread, so the new value is stored
                    // before the icon is redrawn.
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("PlaySound", true)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_on).into(playSoundView);
                    playSound = true;
                } else {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("PlaySound", false)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_off).into(playSoundView);
                    playSound = false;
                }
                break;
            // Vibrate and every case after it repeat the play-sound steps, each with its own key,
            // icon view and field.
            case R.id.imv_Vibrate:
                if (!vibrate) {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("Vibrate", true)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_on).into(vibrateView);
                    vibrate = true;
                } else {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("Vibrate", false)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_off).into(vibrateView);
                    vibrate = false;
                }
                break;
            // This switch's key, "CopyToClipboard", must match the one onViewCreated reads, as
            // with every switch.
            case R.id.imv_CopyToClipboard:
                if (!copyToClipboard) {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("CopyToClipboard", true)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_on).into(copyToClipboardView);
                    copyToClipboard = true;
                } else {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("CopyToClipboard", false)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_off).into(copyToClipboardView);
                    copyToClipboard = false;
                }
                break;
            // The stored default is false, so on a first run the first click turns this switch on.
            case R.id.imv_ChromeCustomTabs:
                if (!chromeCustomTabs) {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("ChromeCustomTabs", true)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_on).into(chromeCustomTabsView);
                    chromeCustomTabs = true;
                } else {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("ChromeCustomTabs", false)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_off).into(chromeCustomTabsView);
                    chromeCustomTabs = false;
                }
                break;
            // The key is "TheNotificationBar", not the field's name; only the key string ties the
            // read and the write together.
            case R.id.imv_TheNotificationBar:
                if (!notificationBar) {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("TheNotificationBar", true)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_on).into(notificationBarView);
                    notificationBar = true;
                } else {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("TheNotificationBar", false)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_off).into(notificationBarView);
                    notificationBar = false;
                }
                break;
            // The stored default is true, so on a first run the first click turns this switch off.
            case R.id.imv_UseAutoFocus:
                if (!autoFocus) {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("UseAutoFocus", true)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_on).into(autoFocusView);
                    autoFocus = true;
                } else {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("UseAutoFocus", false)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_off).into(autoFocusView);
                    autoFocus = false;
                }
                break;
            // The key "TouchFocos" is spelled the same way in onViewCreated, and the two must stay
            // identical.
            case R.id.imv_TouchFocos:
                if (!touchFocus) {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("TouchFocos", true)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_on).into(touchFocusView);
                    touchFocus = true;
                } else {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("TouchFocos", false)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_off).into(touchFocusView);
                    touchFocus = false;
                }
                break;
            // Like ChromeCustomTabs, this starts off when nothing is stored yet.
            case R.id.imv_InvertScan:
                if (!invertScan) {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("InvertScan", true)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_on).into(invertScanView);
                    invertScan = true;
                } else {
                    getActivity()
                            .getSharedPreferences("Shared_Preferences_Settings", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("InvertScan", false)
                            .commit();
                    Glide.with(this).load(R.drawable.ic_switch_off).into(invertScanView);
                    invertScan = false;
                }
                break;
            case R.id.relative_Camera:
                // A new dialog is made for each click. The listener is set just after show, which
                // is still in time because show only schedules the dialog's transaction and the
                // user cannot choose before it appears.
                CameraSettingDialog cameraSettingDialog = new CameraSettingDialog();
                cameraSettingDialog.show(getActivity().getSupportFragmentManager(), "DIALOG");
                cameraSettingDialog.setListener(this);
                break;
            case R.id.relative_CustomSearchOption:
                // replace swaps the whole content container, and addToBackStack(null) lets back
                // return to this settings screen.
                CustomSearchOptionsFragment customSearchOptionsFragment = new CustomSearchOptionsFragment();
                getActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.linear_MainHomeMain, customSearchOptionsFragment)
                        .commit();
                break;
        }
    }

    @Override
    public void onCameraSettingSelected(String camera) {
        // Only the label changes here; this method writes nothing to preferences, and
        // onViewCreated shows whatever "CameraSetting" holds the next time the view is created.
        cameraTextView.setText(camera);
    }
}
