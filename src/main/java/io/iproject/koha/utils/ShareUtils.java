/*
 * Opens the system share chooser with one plain-text message.
 */
package io.iproject.koha.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Shares plain text through the system chooser.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    public static void shareText(Context context, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser gets a null title, and the context must be able to start an activity.
        context.startActivity(Intent.createChooser(shareIntent, null));
    }
}
