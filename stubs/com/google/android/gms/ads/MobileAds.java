// Stand-in for the Google Mobile Ads SDK's MobileAds (an ad service, not served here):
// it only keeps the app id it was initialised with.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** The app id of the last initialize call, or null before it. */
    public static String appId;

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }
}
