package app.richpush

import android.content.Intent
import androidx.core.app.NotificationCompat
import push.PushPayload

/**
 * Groups the payload, builder and click intent that rendering needs; internal, so visible only
 * within this module.
 */
internal class RichPushNotification(

    /**
     * Remote notification payload.
     *
     */
    val payload: PushPayload,

    /**
     * The [NotificationCompat.Builder] instance that will be used to build the notification.
     *
     */
    val notificationBuilder: NotificationCompat.Builder,

    /**
     * The [Intent] used when the notification is clicked.
     *
     */
    val clickIntent: Intent,

    )
