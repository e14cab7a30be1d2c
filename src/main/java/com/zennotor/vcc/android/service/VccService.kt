/*
 * Runs as a started, unbound service that puts a call-in-progress notification in the foreground.
 * It also ends the Livebank session when the app's task is removed. Dependencies come from the
 * bootstrap component through inject(), and onCreate already reads them, so they must be populated
 * by then. Each start command makes sure the notification channel exists and, when the interaction
 * component asks for it, starts or refreshes the foreground notification. In NoWaiting session
 * mode, a Finished interaction while the app is in the background replaces every notification with
 * a disconnection notice that opens the summary screen.
 */
package com.zennotor.vcc.android.service

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.zennotor.util.android.AndroidVersionChecker
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.ICleanupManager
import com.zennotor.vcc.android.activities.LauncherActivity
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.interaction.InteractionComponent
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.notifications.NotificationChannelsHelper
import com.zennotor.vcc.android.util.PendingIntentCompat
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController
import com.zennotor.vcc.shared.interaction.clientWindowState.LivebankAppVisibilityState
import app.di11.LivebankSdkBootstrap
import javax.inject.Inject
import io.reactivex.Observable
import timber.log.Timber

public open class VccService : BaseVccService() {

    @Inject
    lateinit var exitActionsNavigator: ExitActionsNavigator

    @Inject
    lateinit var sessionProvider: SessionProvider

    /**
     * Stream of interaction states; onCreate reacts only to Finished values from it.
     */
    @Inject
    lateinit var interactionClosingEvent: Observable<InteractionObjectState>

    @Inject
    lateinit var clientWindowStateController: ClientWindowStateController

    @Inject
    lateinit var userInactivityMonitor: UserInactivityMonitor

    @Inject
    lateinit var cleanupManager: ICleanupManager

    @Inject
    lateinit var interactionComponent: InteractionComponent

    @Inject
    lateinit var permissionsComponent: PermissionsComponent

    /**
     * Lazy, so getSystemService runs only on first use, after the service context is attached, not
     * during construction.
     */
    protected val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun inject() {
        LivebankSdkBootstrap.getComponent().inject(this)
    }

    override fun onCreate() {
        Timber.d("VccService creating")
        super.onCreate()
        // Only NoWaiting sessions subscribe; in any other mode no disconnection notification is
        // ever posted from here.
        if (sessionProvider.sessionMode == SessionProvider.SessionMode.NoWaiting) {
            interactionClosingEvent
                .filter { x -> x == InteractionObjectState.Finished }
                .filter {
                    // Visibility is checked as each event arrives, so a Finished state while the
                    // app is in the foreground posts nothing.
                    clientWindowStateController.appVisibilityState == LivebankAppVisibilityState.Background }
                .subscribeWithDefaults { state ->
                    Timber.d("interaction closing event: state: $state")
                    showDisconnectionNotification()
                }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        Timber.d("onBind, intent: %s", intent)

        // Returning null refuses every bind, so the service runs only through start requests.
        return null
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        Timber.d("onTaskRemoved, rootIntent: %s", rootIntent)
        super.onTaskRemoved(rootIntent)

        // Swiping the task away ends the Livebank session first and then stops the service, so it
        // does not keep running with no UI left.
        exitActionsNavigator.terminateLivebank()
        stopSelf()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Timber.d("onStartCommand")

        // The channel is ensured on every start command, before the notification built below can
        // be posted.
        NotificationChannelsHelper.createLiveBankNotificationChannel(applicationContext)

        if (interactionComponent.shouldShowInteractionNotificationOnExit()) {
            createOrUpdateForegroundNotification()
        }

        // If the process is killed, the system does not recreate the service until something
        // starts it again.
        return START_NOT_STICKY
    }

    private fun createOrUpdateForegroundNotification() {
        val textProvider = textResourcesProvider

        // The tap-to-return caption becomes the content text, and the call-in-progress caption is
        // set as the title below.
        val builder = getMainNotificationBuilder(
            "livebank",
            textProvider.getText(ApplicationTextResourcesKey.TouchToReturnStatusBarCaption))

                Timber.d("createOrUpdateForegroundNotification")

                builder.setContentTitle(textProvider.getText(ApplicationTextResourcesKey.CallInProgressStatusBarCaption))
                builder.setOngoing(true)
                builder.setCategory("call")

                // On Android 14+ the microphone foreground service may only be started while visible and with audio permission
                if (AndroidVersionChecker.isAndroidUOrAbove()) {
                    // If the app is in the background or RECORD_AUDIO is missing, startForeground
                    // is skipped entirely and the service is not promoted to the foreground.
                    if (clientWindowStateController.appVisibilityState == LivebankAppVisibilityState.Foreground &&
                        permissionsComponent.hasPermission(Manifest.permission.RECORD_AUDIO)
                    ) {
                        startForeground(SERVICE_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
                    }
                }
                else {
                    // Below Android 14 the notification is promoted with no foreground service
                    // type.
                    startForeground(SERVICE_ID, builder.build())
                }
    }

    protected fun getMainNotificationBuilder(
        notificationChannelId: String,
        description: String): NotificationCompat.Builder {
        // Tapping a notification built here reopens the main activity class.
        return getBaseNotificationBuilder(
            notificationChannelId,
            LauncherActivity.AndroidComponentProvider.getMainActivityClass(),
            description)
    }

    private fun getBaseNotificationBuilder(notificationChannelId: String,
                                                   notificationIntent: Class<out Activity?>,
                                                   message: String?= null): NotificationCompat.Builder {
        val notificationBuilder = getNotificationBuilder(notificationChannelId)
        if (message != null) {
            notificationBuilder.setContentText(message)
        }

        val notifyIntent =
            Intent(this, notificationIntent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Request code 0 without FLAG_UPDATE_CURRENT lets the system reuse a matching
        // PendingIntent; this intent carries no extras, so nothing stale can remain in it.
        val pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntentCompat.FLAG_IMMUTABLE)

        notificationBuilder.setContentIntent(pendingIntent)

        return notificationBuilder
    }

    private fun showDisconnectionNotification() {
        // Every notification is cancelled and foreground state is dropped with its notification
        // removed, so the ongoing call notice disappears before the disconnection notice appears.
        notificationManager.cancelAll()
        stopForeground(true)
        Timber.d("All notification cancelled")
        Timber.d("onUserInactivityTimeElapsed")
        val message = textResourcesProvider.getText(
            ApplicationTextResourcesKey.LocalNotificationConversationDisconnected
        )

        val name: CharSequence = INTERACTION_CLOSED_CHANNEL_ID
        val importance = NotificationManager.IMPORTANCE_HIGH
        // The channel's display name is the same as its ID, and it uses high importance.
        val channel = NotificationChannel(INTERACTION_CLOSED_CHANNEL_ID, name, importance)
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        notificationManager.createNotificationChannel(channel)
        val notifyIntent = Intent(
            this,
            LauncherActivity.AndroidComponentProvider.getSummaryActivityClass())
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("NOTIFICATION_SOURCE", "INACTIVITY_DISCONNECT")
        // The request code matches the notification ID, and FLAG_UPDATE_CURRENT makes a reused
        // PendingIntent carry the current extras.
        val pendingIntent = PendingIntent.getActivity(
            this, INTERACTION_CLOSED_NOTIFICATION_ID, notifyIntent,
            PendingIntentCompat.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationBuilder = getNotificationBuilder(INTERACTION_CLOSED_CHANNEL_ID)
        notificationBuilder.setContentTitle(message)
        // Auto-cancel removes the notice once the user taps it.
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(pendingIntent)
        val notification = notificationBuilder.build()
        // A fixed ID means a second disconnection replaces the earlier notice instead of adding
        // another one.
        notificationManager.notify(INTERACTION_CLOSED_NOTIFICATION_ID, notification)
    }

    companion object {
        const val VCC_SERVICES_PREFERENCES = "VCC_SERVICES_PREFERENCES"
        const val VCC_SERVICES_PREFERENCES_TASK_ID = "VCC_SERVICES_PREFERENCES_TASK_ID"

        /**
         * Every startForeground call uses this one ID, so repeated start commands update a single
         * ongoing notification.
         */
        private const val SERVICE_ID = 1337

        /**
         * Public, so other code can cancel or match the disconnection notice by the same ID.
         */
        const val INTERACTION_CLOSED_NOTIFICATION_ID = 122
        private const val INTERACTION_CLOSED_CHANNEL_ID = "NotificationClosed"
    }
}
