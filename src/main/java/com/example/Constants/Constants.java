/*
 * Holds app-wide state as public static fields that screens read and write directly, such as the
 * chosen typeface and colors, cropped bitmaps and the trending app list, along with endpoint
 * prefixes and string keys. Values written by one screen are seen by every other reader for the
 * life of the process. Three helpers start external intents: one opens a store page for a package,
 * one shares the app's own store link, and one opens the developer page with a fallback launch.
 */
package com.example.Constants;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.example.photoblender.R;
import com.example.tradingapp.Apps;

import java.io.File;
import java.util.ArrayList;

public class Constants {
    public static String stickerPlaceholder = "Enter Text";
    public static Drawable doubleTaptextColorBG;
    public static boolean isColor;
    public static boolean isFront = true;
    public static Bitmap cropedImage;
    public static File EditedBitmapPath;
    public static String font = "font";
    /**
     * This is null until a font row is tapped in text_adapter, which stores the chosen font here.
     */
    public static Typeface typeface;
    public static Typeface doubleTaptypeface;
    public static Bitmap Croppedbitmap;
    /**
     * Both selected colors default to white until a screen assigns another value.
     */
    public static int selectedColors = Color.WHITE;
    public static String doubleTaptext;
    public static int doubleTaptextColor = Color.WHITE;
    public static int frame;
    public static boolean isdoubleTap;
    public static Boolean isFromMyCreation = false;
    public static int selectedBackgroundColors;

    /**
     * TradingAppAdapter appends each app's thumbnail name to this prefix, so it must end with a
     * slash.
     */
    public static String halfUrl = "http://apps-host.example/App/Trending_Apps/thumbnail/";
    public static String tradingAppUrl = "http://apps-host.example/App/Trending_Apps/json/";
    public static String moreAppUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    /**
     * The value ends in the appid= key, so a request built from it needs an id appended.
     */
    public static final String adsManageUrl="http://apps-host.example/MoreApp/ManageAds/Services/ManageAds.php?appid=";
    /**
     * TradingAppActivity sorts this list in place and hands this same instance to
     * TradingAppAdapter, so the sorted order stays visible to any later reader.
     */
    public static ArrayList<Apps> trandingAppArrayList = new ArrayList<>();

    /**
     * These strings act as keys rather than values. Most equal their own field name, but showrate
     * holds "CheckNativePriority".
     */
    public static String type = "type";
    public static String facebook = "facebook";
    public static String google = "google";
    public static String showpopup="showpopup";
    public static final String isRated="isRated";
    public static String Priority="Priority";
    public static String showrate="CheckNativePriority";
    public static String forcetotap="forcetotap";
    public static String extraparameter="extraparameter";


    /**
     * The intent is limited to the com.android.vending package. Unlike moreApp, nothing catches
     * ActivityNotFoundException here, so a missing store app makes the exception reach the caller.
     */
    public static void toGooglePlay(String appLink, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appLink));
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
    }

    public static void shareApp(Activity activity) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The store link is appended directly after the share_text string with no separator,
            // and two newlines follow it.
            shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_text) +
                    "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
            // The chooser lets the user pick the target app, and any exception thrown while
            // building or starting it is caught below.
            activity.startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
            e.toString();
        }
    }

    public static void moreApp(final Activity activity) {
        Uri uri = Uri.parse(Constants.moreAppUrl);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags open the store page as its own document in a separate task and keep it out
        // of the back stack.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }


}
