/*
 * Reads notification styling from the application's manifest meta-data: an accent color and large
 * and small icon resource IDs, each falling back to a default when the key is absent or zero.
 */
package com.zennotor.vcc.android.notifications

import android.content.Context
import android.content.pm.PackageManager.GET_META_DATA
import com.zennotor.vcc.android.ResourceIds
import javax.inject.Inject

class NotificationMetadataProvider @Inject constructor(
    private val context: Context,
) {
    companion object {
        const val ARG_NOTIFICATION_ACCENT_COLOR = "com.zennotor.vcc.android.notification_accent_color"
        const val ARG_NOTIFICATION_LARGE_ICON = "com.zennotor.vcc.android.notification_large_icon"
        const val ARG_NOTIFICATION_SMALL_ICON = "com.zennotor.vcc.android.notification_small_icon"
    }

    /**
     * Read once at construction; metaData is null when the manifest declares none, and every
     * getter checks for that.
     */
    private val metaData =
        context.packageManager
            .getApplicationInfo(context.packageName, GET_META_DATA).metaData

    /**
     * Bundle.getInt returns 0 for a missing key, so 0 also means no accent color is configured.
     */
    fun getAccentColor() = metaData?.getInt(ARG_NOTIFICATION_ACCENT_COLOR) ?: 0

    fun getLargeIconResource(defaultValue: Int = context.applicationInfo.icon) =
        if (metaData != null && metaData.getInt(ARG_NOTIFICATION_LARGE_ICON) != 0) {
            metaData.getInt(ARG_NOTIFICATION_LARGE_ICON)
        } else {
            defaultValue
        }

    /**
     * Same rule as the large icon, but the default is the ic_videocam_24 drawable.
     */
    fun getSmallIconResource(defaultValue: Int = ResourceIds.drawable.ic_videocam_24) =
        if (metaData != null && metaData.getInt(ARG_NOTIFICATION_SMALL_ICON) != 0) {
            metaData.getInt(ARG_NOTIFICATION_SMALL_ICON)
        } else {
            defaultValue
        }
}
