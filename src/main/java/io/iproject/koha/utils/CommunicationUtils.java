/*
 * Static helpers that build an intent for a phone number, map point, web page or social profile
 * and start it from the given context. Where an app-specific scheme exists, the code first checks
 * whether that package is installed and otherwise falls back to a web address. Failure handling
 * differs by method. dialPhone logs any exception, and openInstagram and openCustomTab try once
 * more with a different target. openFacebook, openMaps, openTwitter and openUrl let an
 * ActivityNotFoundException reach the caller.
 */
package io.iproject.koha.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import io.iproject.koha.R;

public class CommunicationUtils {

    public static void openFacebook(Context context, String facebookUrl) {
        PackageManager packageManager = context.getPackageManager();
        Intent facebookIntent;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent; the call is
            // used only for that check and its result is ignored.
            packageManager.getPackageInfo("com.facebook.katana", 0);
            // facebookUrl is appended unencoded after href=, so the same string serves both the
            // in-app intent and the browser fallback.
            facebookIntent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + facebookUrl));
        } catch (PackageManager.NameNotFoundException e) {
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
        }
        context.startActivity(facebookIntent);
    }

    public static void openMaps(Context context, String latitude, String longitude) {
        // Latitude and longitude are joined with a comma in q; for example "1.5" and "2.5" give
        // q=1.5,2.5.
        Intent mapsIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?q=" + latitude + "," + longitude));
        context.startActivity(mapsIntent);
    }

    public static void openInstagram(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage restricts the intent to that one app, so startActivity throws
        // ActivityNotFoundException when the app is not installed.
        instagramIntent.setPackage("com.instagram.android");
        try {
            context.startActivity(instagramIntent);
        } catch (ActivityNotFoundException e) {
            // The fallback appends the whole original uri text to the web prefix and is not itself
            // guarded.
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + uri)));
        }
    }

    public static void dialPhone(Context context, String telephone) {
        try {
            Uri uri = Uri.parse("tel:" + telephone);
            // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
            // call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("CommunicationUtilities", e.toString());
        }
    }

    public static void openTwitter(Context context, String name) {
        PackageManager packageManager = context.getPackageManager();
        Intent twitterIntent;
        boolean isAppInstalled;
        Uri twitterUri;
        try {
            packageManager.getPackageInfo("com.twitter.android", 0);
            twitterUri = Uri.parse("twitter://user?screen_name=" + name);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            twitterUri = Uri.parse("https://twitter.com/" + name);
            isAppInstalled = false;
        }

        twitterIntent = new Intent(Intent.ACTION_VIEW, twitterUri);
        // Only the in-app intent gets FLAG_ACTIVITY_NEW_TASK; the web fallback opens without it.
        if (isAppInstalled) {
            twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(twitterIntent);
    }

    public static void openCustomTab(Context context, String url) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.dark_indigo));
        intentBuilder.setShowTitle(true);
        intentBuilder.addDefaultShareMenuItem();

        CustomTabsIntent customTabsIntent = intentBuilder.build();
        try {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            try {
                customTabsIntent.launchUrl(context, Uri.parse("http://www." + url));
            } catch (ActivityNotFoundException e1) {
                Log.e("CommunicationUtilities", e.toString());
                Toast.makeText(context, R.string.cant_perform_this_action, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void openUrl(Context context, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        // There is no fallback: with no app for the url, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(browserIntent);
    }
}
