/*
 * Stand-in for the Audience Network ads SDK entry point, which is not served: initializing does
 * nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
