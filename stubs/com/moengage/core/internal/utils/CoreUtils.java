// Stand-in for the MoEngage SDK's CoreUtils (no registry serves the SDK): called helpers only.
package com.moengage.core.internal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class CoreUtils {

    private CoreUtils() {
    }

    /** Whether the app is a debuggable build. */
    public static boolean S(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The authority of the SDK's file provider. */
    public static String authority(Context context) {
        return context.getPackageName() + ".moengage.provider";
    }

    /** A file name for the resource at url: the MD5 hex of the url. */
    public static String fileNameFromUrl(String url) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** Downloads and decodes the image at url; null when that fails. */
    public static Bitmap bitmapFromUrl(String url) {
        try (InputStream inputStream = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            return null;
        }
    }
}
