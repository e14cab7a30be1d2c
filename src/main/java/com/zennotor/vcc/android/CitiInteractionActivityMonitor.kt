/*
 * Tracks user activity during an interaction and either warns listeners about inactivity or sends
 * keep-alive notifications to the server. Once deployment settings arrive, it starts the offline
 * monitor and subscribes to interaction state changes. Those changes switch between the online
 * monitor (on call), no monitor (hold or transfer) and the offline monitor (any other state). The
 * online monitor polls every few seconds and sends an alive request when a tap was recorded; the
 * offline monitor warns after a period of inactivity, then reports a timeout if no tap follows.
 * notifyUserTap feeds both paths, and clear disposes every subscription.
 */
package com.zennotor.vcc.android

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.inactivity.UserInactivityListener
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings
import com.zennotor.vcc.android.rest.ClientNotificationRequestDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class CitiInteractionActivityMonitor @Inject constructor (
    protected val interactionObject: IInteractionObject,
    protected val citiAliveSessionRepository: CitiAliveSessionRepository,
    protected val interactionStateStream: Observable<InteractionObjectState>,
    citiSettingsProvider: DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>,
    protected val timeProvider: ITimeProvider,
    protected val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider
) : UserInactivityMonitor {
    private val inactivityListeners = mutableListOf<UserInactivityListener>()

    /**
     * Set by notifyUserTap and reset once an alive request is issued; the online monitor sends a
     * request only while it is true.
     */
    private var clicked = false
    private var lastActivityTime = 0L
    /**
     * Long.MAX_VALUE while no warning is shown, so timeNow minus it is negative and cannot reach
     * the consent timeout.
     */
    private var popupDisplayTime = Long.MAX_VALUE
    /**
     * Shared by both monitors; either stop function resets it to NoMonitor regardless of which
     * monitor was running.
     */
    private var monitorState = MonitorState.NoMonitor

    private var interactionStateDisposable: Disposable? = null
    private var onlineMonitor: Disposable? = null
    private var offlineMonitor: Disposable? = null
    private var settingsDisposable: Disposable? = null

    /**
     * Assigned only in the settings callback; the monitors that read it are started only from that
     * callback.
     */
    private lateinit var citiSettings: CitiDeploymentSpecificClientSettings

    init {
        settingsDisposable = citiSettingsProvider
            .getOrWaitForSettings()
            .subscribe(
                { settings ->
                    Timber.d("getOrAwaitSettings: received")

                    // Settings are stored before starting the monitors because both read them, and
                    // the state stream is subscribed last so its callbacks cannot run first.
                    citiSettings = settings
                    startOfflineMonitor()
                    startInteractionChangesMonitor()
                }, { e ->
                    Timber.e(e,"CitiInteractionActivityMonitor: could not fetch CitiDeploymentSpecificClientSettings")
                }
            )
    }

    private enum class MonitorState {
        NoMonitor,
        OfflineMonitor,
        OnlineMonitor,
        OfflineWarning,
    }

    private val isOnlineMonitor: Boolean
        get() {
            return monitorState == MonitorState.OnlineMonitor
        }

    private fun sendServiceAliveRequest(): Completable {

        // Completes at once instead of erroring so the polling stream keeps running while the
        // interaction is finishing.
        if (interactionObject.isInteractionAboutFinishing) {
            Timber.d("interactionState isInteractionAboutFinishing")
            return Completable.complete()
        }

        // The emitter completes on both success and failure, so a failed request does not
        // terminate the online monitor's interval stream.
        return Completable.create { emitter ->

            val request = ClientNotificationRequestDTO()
            request.isAlive = true

            citiAliveSessionRepository
                .notifyClientAlive(request)
                .subscribeWithDefaults(
                    { error ->
                        emitter.onComplete()
                        Timber.e(error, "sendServiceAliveRequest exception")
                    }
                ) {
                    emitter.onComplete()
                    Timber.d("sendServiceAliveRequest: CitiAliveSessionService.notifyClientAlive")
                }

            // Cleared as soon as the request is started, not when it finishes; a tap during the
            // request sets it again for the next tick.
            clicked = false
        }
    }

    private fun startInteractionChangesMonitor() {

        interactionStateDisposable = interactionStateStream
            .subscribeWithDefaults {
                when(it) {
                    // A call switches to server keep-alives, while hold and transfer stop local
                    // inactivity tracking entirely.
                    InteractionObjectState.OnCall -> startOnlineMonitor()
                    InteractionObjectState.BeginHold,
                    InteractionObjectState.OnHold,
                    InteractionObjectState.Transfer -> {
                        stopOfflineMonitor()
                        stopOnlineMonitor()
                    }
                    else -> startOfflineMonitor()
                }
            }
    }

    private fun startOfflineMonitor() {

        Timber.d("startOfflineMonitor")

        // Offline tracking applies only to interactions that are neither audio nor video, with
        // continuous or no-waiting chat enabled.
        if (interactionObject.getInteractionType() == InteractionType.Audio) {
            return
        }

        if (interactionObject.getInteractionType() == InteractionType.Video) {
            return
        }

        if (!clientApplicationConfigurationProvider.isContinuousChatEnabled
            && !clientApplicationConfigurationProvider.isNoWaitingChatEnabled) {
            return
        }

        // Re-entry is ignored so an active warning and its timers are not reset by repeated state
        // events.
        if (monitorState == MonitorState.OfflineMonitor || monitorState == MonitorState.OfflineWarning) {
            return
        }

        if (isOnlineMonitor) {
            stopOnlineMonitor()
        }

        // Restarts the inactivity baseline so time spent before this monitor started is not
        // counted.
        lastActivityTime = timeProvider.msSinceZeroHour
        monitorState = MonitorState.OfflineMonitor
        offlineMonitor = Observable
            .interval(citiSettings.sessionManagementCheckIntervalSeconds.toLong(), TimeUnit.SECONDS)
            .doOnSubscribe {
                val keepAliveInterval = citiSettings.keepAliveInterval
                val sessionStillActiveConsentTimeout = citiSettings.sessionStillActiveConsentTimeout
                Timber.d("startOfflineMonitor: keepAliveInterval: $keepAliveInterval, sessionStillActiveConsentTimeout: $sessionStillActiveConsentTimeout")
            }
            .subscribeWithDefaults {
                val timeNow = timeProvider.msSinceZeroHour

                // Example: warning shown at 100000 ms, tick at 131000 ms gives 31 s; with a
                // consent timeout of 30 this reports the timeout.
                val popupActiveTime = timeNow - popupDisplayTime
                val popupActiveTimeSeconds = popupActiveTime / 1000

                val inactivityTime = timeNow - lastActivityTime
                val inactivityTimeSeconds = inactivityTime / 1000

                Timber.d("startOfflineMonitor: timeNowS: ${timeNow / 1000} popupActiveTimeS: $popupActiveTimeSeconds inactivityTimeS: $inactivityTimeSeconds")

                // Checked before the warning branch; after notifying listeners the monitor
                // disposes itself and the state becomes NoMonitor.
                if (monitorState == MonitorState.OfflineWarning && popupActiveTimeSeconds >= citiSettings.sessionStillActiveConsentTimeout.toLong()) {
                    Timber.d("startOfflineMonitor: keepAlive: no user answer to warning, time elapsed")
                    inactivityListeners.forEach {
                        it.onUserInactivityTimeElapsed()
                    }
                    stopOfflineMonitor()
                    return@subscribeWithDefaults
                }

                // Example: last tap at 0 ms, keepAliveInterval 120, tick at 121000 ms gives 121 s,
                // so the warning fires once and the state blocks repeats.
                if (monitorState != MonitorState.OfflineWarning && inactivityTimeSeconds >= citiSettings.keepAliveInterval.toLong()) {
                    Timber.d("startOfflineMonitor: keepAlive: warning")
                    inactivityListeners.forEach {
                        it.onUserInactivityWarning()
                    }

                    popupDisplayTime = timeProvider.msSinceZeroHour
                    monitorState = MonitorState.OfflineWarning
                }
            }
    }

    private fun startOnlineMonitor() {
        Timber.d("startOnlineMonitor")
        when(monitorState) {
            MonitorState.OnlineMonitor -> return
            // Moving from offline to online stops the offline timer so only one monitor ticks.
            MonitorState.OfflineMonitor, MonitorState.OfflineWarning -> stopOfflineMonitor()
            else -> {}
        }

        monitorState = MonitorState.OnlineMonitor

        // Sends at most one alive request per tick, however many taps occurred; work runs on the
        // io scheduler and errors are only logged.
        val disposable =
            Observable
                .interval(THROTTLE_CLICKS_BUFFER_TIME_SECS, TimeUnit.SECONDS)
                .filter { clicked }
                .flatMapCompletable { sendServiceAliveRequest() }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { }
                ) { Timber.w(it) }

        onlineMonitor = disposable
    }

    /**
     * Disposing an already disposed subscription has no effect, so calling this when the offline
     * monitor is not running is harmless.
     */
    private fun stopOfflineMonitor() {
        Timber.d("stopOfflineMonitor")
        offlineMonitor?.dispose()
        monitorState =
            MonitorState.NoMonitor
    }

    /**
     * Also resets the state, so calling it after stopOfflineMonitor leaves NoMonitor either way.
     */
    private fun stopOnlineMonitor() {
        Timber.d("stopOnlineMonitor")
        onlineMonitor?.dispose()
        monitorState =
            MonitorState.NoMonitor
    }

    override fun attachUserInactivityListener(userInactivityListener: UserInactivityListener) {
        inactivityListeners.add(userInactivityListener)
    }

    /**
     * Disposing the settings subscription means a clear before settings arrive keeps the monitors
     * from ever starting.
     */
    override fun clear() {
        Timber.d("clear")
        stopOfflineMonitor()
        stopOnlineMonitor()
        settingsDisposable?.dispose()
        interactionStateDisposable?.dispose()
    }

    override fun detachUserInactivityListener(userInactivityListener: UserInactivityListener) {
        inactivityListeners.remove(userInactivityListener)
    }

    /**
     * Records activity for both monitors: the flag drives the online keep-alive and the timestamp
     * restarts offline inactivity counting.
     */
    override fun notifyUserTap() {
        Timber.d("notifyUserTap")
        clicked = true
        lastActivityTime = timeProvider.msSinceZeroHour

        // A tap during a warning dismisses it, returning to plain monitoring and disabling the
        // consent timeout.
        if (monitorState == MonitorState.OfflineWarning) {
            monitorState = MonitorState.OfflineMonitor
            popupDisplayTime = Long.MAX_VALUE
        }
    }

    companion object {
        /**
         * Seconds between online monitor checks of the tap flag.
         */
        const val THROTTLE_CLICKS_BUFFER_TIME_SECS = 5L
    }
}
