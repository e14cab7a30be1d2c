/*
 * Keeps a foreground notification up while an interaction is being set up, and stops itself once
 * the injected event stream emits an InteractionInitializedEvent. onCreate first posts the
 * notification and enters the foreground, then subscribes on the main thread. The first event
 * disposes the subscription and calls stopSelf. Subclasses change only where tapping the
 * notification leads, through getBackToApplicationIntent.
 */
package com.zennotor.vcc.android.service

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.zennotor.util.android.AndroidVersionChecker
import com.zennotor.vcc.android.activities.LauncherActivity
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.notifications.NotificationChannelsHelper
import com.zennotor.vcc.android.util.PendingIntentCompat
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import app.di11.LivebankSdkBootstrap
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * Foreground service shown while the interaction is being initialized.
 * Stops itself once an InteractionInitializedEvent arrives.
 */
open class VccInitializationService : BaseVccService() {
    /**
     * Set in onCreate. onDestroy and the event handler dereference it with !!, so both assume
     * onCreate has run.
     */
    private var disposable: Disposable? = null

    @Inject
    @JvmField
    var interactionInitializedEventStream: Observable<InteractionInitializedEvent>? = null

    override fun onCreate() {
        super.onCreate()

        Timber.i("Creating VccInitializationService")

        createOrUpdateNotification()
        // Injection must have filled the stream before this line, or !! throws. Events are handled
        // on the main thread whatever thread emits them.
        disposable = interactionInitializedEventStream!!
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> onInteractionInitializedEvent(event) }
    }

    protected open fun getBackToApplicationIntent(): Intent {
        return Intent(
            this,
            LauncherActivity.AndroidComponentProvider.getInitializingActivityClass()
        )
    }

    override fun inject() {
        LivebankSdkBootstrap.getComponent().injectVccInitializationService(this)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        Timber.d("onDestroy VccInitializationService")
        super.onDestroy()
        disposable!!.dispose()
    }

    /**
     * Ignores the start intent. START_NOT_STICKY means the system will not recreate the service
     * after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    /**
     * Reached when the short-service time limit runs out. stopSelf ends the service before the
     * base handling runs.
     */
    override fun onTimeout(startId: Int) {
        stopSelf(startId)
        super.onTimeout(startId)
    }
    /**
     * Disposing first stops further events from reaching this handler. The second dispose in
     * onDestroy is then a no-op for RxJava disposables.
     */
    private fun onInteractionInitializedEvent(event: InteractionInitializedEvent) {
        disposable!!.dispose()
        Timber.d("onInteractionInitializedEvent $event")
        stopSelf()
    }

    private fun createOrUpdateNotification() {
        val builder: NotificationCompat.Builder = getNotificationBuilder("livebank")
            .setOngoing(true)
        builder.setContentTitle(
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.InitInProgressStatusBarCaption
            )
        )
        builder.setContentText(
            textResourcesProvider.getText(
                ApplicationTextResourcesKey.TouchToReturnStatusBarCaption
            )
        )

        // The channel must exist before startForeground posts the notification on Android O and
        // later.
        NotificationChannelsHelper.createLiveBankNotificationChannel(applicationContext)

        // Uses request code 0 and an immutable PendingIntent. CitiTransferService swaps the target
        // activity through getBackToApplicationIntent.
        val pendingIntent = PendingIntent.getActivity(
            this@VccInitializationService,
            0,
            getBackToApplicationIntent(),
            PendingIntentCompat.FLAG_IMMUTABLE
        )
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        // From Android 14 a foreground service type must be given. The short-service type limits
        // how long the service may run and leads to onTimeout.
        if (AndroidVersionChecker.isAndroidUOrAbove()) {
            startForeground(SERVICE_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE)
        } else {
            startForeground(SERVICE_ID, notification)
        }
    }

    companion object {
        const val SERVICE_ID: Int = 1338
    }
}
