package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad service, which is not rebuilt here. */
public class MobileAds {

    /**
     * Empty here; the SDK's initialize sets up the ads SDK.
     */
    public static void initialize(Context context, String appId) {
    }
}
