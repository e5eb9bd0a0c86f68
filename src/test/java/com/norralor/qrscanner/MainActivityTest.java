/*
 * Launch helper and navigation tests for MainActivity; the other test classes share start() and
 * screen(). start clears FileProvider's static root cache, launches the activity with the
 * package's launcher intent and idles the main looper. screen() idles again and returns whichever
 * fragment sits in the main container, which is how tests learn which screen a tap opened. The
 * tests cover the first screen, the bar buttons, the double-Back exit and a repeating task that
 * must stop once the activity is destroyed.
 */
package com.norralor.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.norralor.qrscanner.view.activity.MainActivity;
import com.norralor.qrscanner.view.fragment.ChooseHistoryFragment;
import com.norralor.qrscanner.view.fragment.CreateFragment;
import com.norralor.qrscanner.view.fragment.HistoryFragment;
import com.norralor.qrscanner.view.fragment.ScanCameraFragment;
import com.norralor.qrscanner.view.fragment.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** Also forgets FileProvider's static root cache, which outlives an earlier test's data folder. */
    static MainActivity start() {
        try {
            // Reads the private static field by reflection; if it is missing, the test fails with
            // an AssertionError rather than running against stale roots.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The launcher intent starts the activity as the home screen would, and idling runs what
        // the activity posts while starting.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norralor.qrscanner");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Fragment screen(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first commits pending fragment transactions, so the lookup sees the latest
        // screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.linear_MainHomeMain);
    }

    @Test
    public void startsOnScanScreen() throws Exception {
        MainActivity activity = start();
        assertTrue(screen(activity) instanceof ScanCameraFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_TopBarMain).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_BottomBarMain).getVisibility());

        View root = activity.getWindow().getDecorView();
        // Draws the whole window into a bitmap and saves it as target/start.png; that folder must
        // exist relative to the working directory, or the stream cannot be opened.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream(new File("target/start.png"))) {
            assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    @Test
    public void eachBarButtonOpensItsScreen() {
        MainActivity activity = start();
        activity.findViewById(R.id.txt_CreateMain).performClick();
        assertTrue(screen(activity) instanceof CreateFragment);
        // The History button opens ChooseHistoryFragment and the Favorites button opens
        // HistoryFragment.
        activity.findViewById(R.id.txt_HistoryMain).performClick();
        assertTrue(screen(activity) instanceof ChooseHistoryFragment);
        activity.findViewById(R.id.txt_ScanMain).performClick();
        assertTrue(screen(activity) instanceof ScanCameraFragment);
        activity.findViewById(R.id.txt_SettingsMain).performClick();
        assertTrue(screen(activity) instanceof SettingsFragment);
        // Settings hides the bottom bar, and Back from it returns to the scan screen.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_BottomBarMain).getVisibility());
        activity.onBackPressed();
        assertTrue(screen(activity) instanceof ScanCameraFragment);
        activity.findViewById(R.id.txt_FavoritesMain).performClick();
        assertTrue(screen(activity) instanceof HistoryFragment);
    }

    @Test
    public void backTwiceOnMainScreenExits() {
        MainActivity activity = start();
        // The first Back only shows a toast; the second finishes the activity.
        activity.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adPollingGoesOnAfterOneBackAndStopsWhenTheScreenIsDestroyed() {
        // Built without the launcher intent. After one Back and five seconds of idling, something
        // is still scheduled on the main looper, so a task keeps posting itself. After destroy and
        // five more seconds the queue is empty, which getNextScheduledTaskTime reports as zero.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().onBackPressed();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofSeconds(5));
        assertNotEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        screen.destroy();
        looper.idleFor(Duration.ofSeconds(5));
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }
}
