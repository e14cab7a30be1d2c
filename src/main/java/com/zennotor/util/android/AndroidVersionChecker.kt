/*
 * Compares the device's Build.VERSION.SDK_INT against fixed API levels 23, 31 and 34, inclusive.
 */
package com.zennotor.util.android

import android.os.Build

object AndroidVersionChecker {
    fun isAndroidMOrAbove(): Boolean = Build.VERSION.SDK_INT >= 23

    fun isAndroidSOrAbove(): Boolean = Build.VERSION.SDK_INT >= 31

    fun isAndroidUOrAbove(): Boolean = Build.VERSION.SDK_INT >= 34
}
