package com.zennotor.vcc.android.util

// Constant taken from PendingIntent class, available starting from API 23
object PendingIntentCompat {
    /**
     * Equals 1 shl 26, the value of PendingIntent.FLAG_IMMUTABLE; combine it with other flags
     * using or.
     */
    @JvmStatic
    val FLAG_IMMUTABLE = 67_108_864
}
