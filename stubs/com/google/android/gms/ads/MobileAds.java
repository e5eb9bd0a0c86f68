/*
 * Stand-in for the mobile ads SDK entry point, which is not served: initializing does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
