/*
 * Stand-in for the ad availability check: no ad network is reached, so no ad is ever available.
 */
package com.norralor.qrscanner.view.ads;

import android.content.Context;

public final class AdLoader {
    private AdLoader() {
    }

    public static boolean isAvailable(Context context) {
        return false;
    }
}
