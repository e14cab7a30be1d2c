/*
 * Base for the SDK's services. It gives subclasses injected notification metadata and text
 * providers, plus a helper that builds a notification already carrying the configured icons and an
 * optional accent color. Subclasses call getNotificationBuilder after injection and add their own
 * title, text and intent.
 */
package com.zennotor.vcc.android.service

import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zennotor.vcc.android.InjectingService
import com.zennotor.vcc.android.notifications.NotificationMetadataProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import javax.inject.Inject

/**
 * Wrapper service class for reusing dependency injection
 * and creation of notifications builders.
 */
abstract class BaseVccService : InjectingService() {
    @Inject
    lateinit var metadataProvider: NotificationMetadataProvider

    @Inject
    lateinit var textResourcesProvider: ITextResourcesProvider

    protected fun getNotificationBuilder(notificationChannelId: String): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(this,
            notificationChannelId)

        val resources = metadataProvider.getLargeIconResource()
        val smallIcon = metadataProvider.getSmallIconResource()
        val accentColor = metadataProvider.getAccentColor()

        builder.setSmallIcon(smallIcon)
        // The large icon id is a drawable resource, decoded here into a bitmap because the builder
        // takes a Bitmap for the large icon.
        val largeIconBitmap = BitmapFactory.decodeResource(this.resources, resources)
        builder.setLargeIcon(largeIconBitmap)

        // 0 means no accent color is configured
        if (accentColor != 0) {
            // accentColor is a color resource id, resolved against the application context before
            // the notification is colorized.
            builder.setColorized(true)
                .setColor(ContextCompat.getColor(applicationContext, accentColor))
        }

        return builder
    }
}
