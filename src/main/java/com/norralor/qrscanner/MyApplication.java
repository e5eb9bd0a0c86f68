/*
 * Application class with multidex support that initializes the Audience Network ads SDK once,
 * after the base setup.
 */
package com.norralor.qrscanner;

import android.support.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(getApplicationContext());

    }

}
