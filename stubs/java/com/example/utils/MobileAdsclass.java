package com.example.utils;

import android.app.Activity;

/**
 * Stand-in for the app's ad services (full-screen, native banner and banner ads), which are not
 * rebuilt here: every call shows no ad and returns at once.
 */
public class MobileAdsclass {

    public static void showFullscreenAds(Activity activity) {
    }

    public static void loadFacebookNativeBannerAds(Activity activity) {
    }

    public static void loadGoogleBanner(Activity activity) {
    }
}
