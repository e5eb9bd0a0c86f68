/*
 * Base activity that shows a banner as soon as a layout is set, then polls AdLoader every 4
 * seconds on a shared handler and shows the banner again whenever ads become available after a
 * check that found none. setContentView starts the polling loop, and onDestroy cancels all work
 * pending on that handler. For subclasses of MyBaseMainActivity, back needs two presses within 2
 * seconds, and the second press also stops polling and destroys the ads. Other activities keep the
 * normal back behaviour.
 */
package com.norralor.qrscanner.view.ads;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public abstract class MyBaseActivityWithAds extends AppCompatActivity {

    protected boolean adsEnabled = true;
    protected Handler handler;
    Runnable adChecker;
    /**
     * Availability seen at the previous poll; only a change from false to true makes the checker
     * call showBanner again.
     */
    boolean adLoaded = false;
    private boolean exitPending;

    public MyBaseActivityWithAds() {
        handler = new Handler();
        // Polls every 4 seconds and shows the ads again once they become available
        adChecker = new Runnable() {
            @Override
            public void run() {
                // Trace: if the last poll found nothing (false) and ads are available now, the
                // banner is shown once. The flag then becomes true below, so later polls skip this
                // branch until availability drops.
                if (!adLoaded && AdLoader.isAvailable(getApplicationContext())) {
                    AdsHelper.showBanner(MyBaseActivityWithAds.this);
                } else if (adLoaded) {
                    AdLoader.isAvailable(getApplicationContext());
                }
                // The flag is set from a fresh check after the branch, so it always reflects the
                // latest poll result.
                if (AdLoader.isAvailable(getApplicationContext())) {
                    adLoaded = true;
                } else {
                    adLoaded = false;
                }
                // The runnable reschedules itself, so the loop runs until
                // removeCallbacksAndMessages clears the handler.
                handler.postDelayed(adChecker, 4000);
            }
        };
        exitPending = false;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Subclasses must clear adsEnabled before calling setContentView, or the banner and the
        // polling loop still start.
        if (adsEnabled) {
            AdsHelper.showBanner(MyBaseActivityWithAds.this);
            if(AdLoader.isAvailable(getApplicationContext())){
                adLoaded=true;
            }
            // Posting without a delay runs the first check on the next pass of the main loop, and
            // that check starts the 4-second cycle.
            handler.post(adChecker);
        }
    }


    @Override
    protected void onDestroy() {
        // Passing null removes every callback and message, which stops the self-rescheduling
        // checker so it never runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!(this instanceof MyBaseMainActivity)) {

            super.onBackPressed();

        } else {

            if (exitPending) {

                handler.removeCallbacksAndMessages(null);
               AdsHelper.destroyAds();

                super.onBackPressed();

            } else {

                exitPending = true;

                Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();

                // A separate handler clears the flag after 2 seconds, so the second press must
                // come within that window to exit.
                new Handler().postDelayed(new Runnable() {

                    @Override

                    public void run() {

                        exitPending = false;

                    }

                }, 2000);

            }

        }

    }
}
