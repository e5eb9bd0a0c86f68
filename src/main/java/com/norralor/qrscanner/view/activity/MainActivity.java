/*
 * Hosts the app's screens as fragments in one container and switches them from five bottom-bar
 * buttons, with every tap going through the single onClick handler. showScreen replaces the
 * container's content and records the change on the back stack only for Favorites and Settings.
 * onBackPressed pops that stack before it lets the activity close. At start the activity also
 * asks, in one request, for whichever camera and storage permissions are not yet granted.
 * Fragments can hide and restore both bars through hideToolBars and showToolBars.
 */
package com.norralor.qrscanner.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.norralor.qrscanner.R;
import com.norralor.qrscanner.view.ads.MyBaseMainActivity;
import com.norralor.qrscanner.view.fragment.ChooseHistoryFragment;
import com.norralor.qrscanner.view.fragment.CreateFragment;
import com.norralor.qrscanner.view.fragment.HistoryFragment;
import com.norralor.qrscanner.view.fragment.ScanCameraFragment;
import com.norralor.qrscanner.view.fragment.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: a top and a bottom bar around the screen container linear_MainHomeMain. The bottom
 * bar opens Scan (shown at start), Create and History in place, and Favorites and Settings, which
 * have their own back button, on the back stack.
 */
public class MainActivity extends MyBaseMainActivity implements View.OnClickListener {
    /**
     * All three permissions are checked every time onCreate runs, and only the ones not granted
     * are requested.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private View topBar;
    private View bottomBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        topBar = findViewById(R.id.linear_TopBarMain);
        bottomBar = findViewById(R.id.linear_BottomBarMain);
        findViewById(R.id.txt_ScanMain).setOnClickListener(this);
        findViewById(R.id.txt_CreateMain).setOnClickListener(this);
        findViewById(R.id.txt_HistoryMain).setOnClickListener(this);
        findViewById(R.id.txt_FavoritesMain).setOnClickListener(this);
        findViewById(R.id.txt_SettingsMain).setOnClickListener(this);
        // On recreation, for example after rotation, the fragment manager restores the screen that
        // was shown, so a new Scan screen is added only on first creation.
        if (savedInstanceState == null) {
            showScreen(new ScanCameraFragment(), false);
        }
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Request code 0 identifies this request in the permission result callback.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new fragment, even when that screen is already shown.
        switch (v.getId()) {
            case R.id.txt_ScanMain:
                showScreen(new ScanCameraFragment(), false);
                break;
            case R.id.txt_CreateMain:
                showScreen(new CreateFragment(), false);
                break;
            case R.id.txt_HistoryMain:
                showScreen(new ChooseHistoryFragment(), false);
                break;
            case R.id.txt_FavoritesMain:
                showScreen(new HistoryFragment(), true);
                break;
            case R.id.txt_SettingsMain:
                showScreen(new SettingsFragment(), true);
                break;
        }
    }

    /**
     * With back true the replace is recorded, so Back brings the previous screen back; with false
     * the previous screen is dropped.
     */
    private void showScreen(Fragment fragment, boolean back) {
        if (back) {
            getSupportFragmentManager().beginTransaction().addToBackStack(null)
                    .replace(R.id.linear_MainHomeMain, fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.linear_MainHomeMain, fragment).commit();
        }
    }

    /**
     * Back leaves an opened screen first; on the main screen it asks for a second press to exit.
     */
    @Override
    public void onBackPressed() {
        // Popping first returns from Favorites or Settings; with an empty stack the default
        // handling finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * GONE, unlike INVISIBLE, also frees the space the bars took in the layout.
     */
    public void hideToolBars() {
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
    }

    public void showToolBars() {
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }
}
