/*
 * Wraps the text in a plain-text ACTION_SEND intent and opens it through the system chooser.
 */
package com.renvetro.mobile.framework.ui.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Shares plain text (a link) through the system share sheet.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    public static void share(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, null);
        // NEW_TASK lets a context that is not an activity start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
