/*
 * Stand-in for the ad networks' helper: the ad services are not rebuilt here, so no ad is ever
 * loaded or shown and each call does nothing.
 */
package com.norralor.qrscanner.view.ads;

import android.app.Activity;
import android.content.Context;

public final class AdsHelper {
    private AdsHelper() {
    }

    public static String getAppId(Context context) {
        return "";
    }

    public static void init(Context context) {
    }

    public static void showBanner(Activity activity) {
    }

    public static void loadInterstitial(Activity activity) {
    }

    public static void loadNativeAd(Activity activity) {
    }

    public static void destroyAds() {
    }
}
