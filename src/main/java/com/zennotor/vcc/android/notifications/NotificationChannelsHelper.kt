/*
 * Registers two notification channels with the system notification manager: a low-importance
 * "livebank" channel and a high-importance channel for new consultant messages.
 */
package com.zennotor.vcc.android.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

internal object NotificationChannelsHelper {

    /**
     * The channel IDs are public so code that builds notifications can post to these channels,
     * while the display names stay private.
     */
    const val NOTIFICATION_CHANNEL_ID = "livebank"
    private const val NOTIFICATION_CHANNEL_NAME = "Livebank"

    const val CONSULTANT_NOTIFICATION_CHANNEL_ID = "consultant"
    private const val CONSULTANT_NOTIFICATION_CHANNEL_NAME = "New messages"

    fun createLiveBankNotificationChannel(context: Context) {
        // The cast is nullable, so if the service is absent no channel is created and nothing
        // throws.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.let {
            val notificationChannel =
                NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW,
                )

            val messageNotificationChannel =
                NotificationChannel(
                    CONSULTANT_NOTIFICATION_CHANNEL_ID,
                    CONSULTANT_NOTIFICATION_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH,
                )

            // Creating a channel whose ID already exists adds no second channel, and the system
            // keeps the user's importance setting, so later changes to IMPORTANCE_* here do not
            // reach existing installs.
            it.createNotificationChannel(notificationChannel)
            it.createNotificationChannel(messageNotificationChannel)
        }
    }
}
