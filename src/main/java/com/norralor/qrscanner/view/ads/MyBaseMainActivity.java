/*
 * Base for entry activities that initializes the Mobile Ads SDK and AdsHelper in onCreate, then
 * preloads an interstitial and a native ad. It destroys those ads in onDestroy before the
 * inherited cleanup runs.
 */
package com.norralor.qrscanner.view.ads;

import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;

public abstract class MyBaseMainActivity extends MyBaseActivityWithAds {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        MobileAds.initialize(this, AdsHelper.getAppId(getApplicationContext()));
        AdsHelper.init(getApplicationContext());
        AdsHelper.loadInterstitial(this);
        AdsHelper.loadNativeAd(this);

    }

    @Override
    protected void onDestroy() {

        AdsHelper.destroyAds();

        super.onDestroy();

    }

}
