/*
 * Watches chat interactions in contact-center session mode for a client who stays silent after the
 * consultant's last message. It sends the server an inactivity warning, later an inactive notice,
 * and an active notice once the client taps again. The interaction state stream, consultant and
 * client messages, app lifecycle events and taps start or stop monitoring. While monitoring runs,
 * a self-rescheduling tick on a delayed subject compares the idle time against the configured
 * warning and disconnect thresholds. State lives in plain flags shared by these callbacks and the
 * main-thread tick.
 */
package com.zennotor.vcc.android

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantMessagesListener
import com.zennotor.vcc.android.components.chat.callbacks.UserMessageSendingListener
import com.zennotor.vcc.android.components.inactivity.UserInactivityListener
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.rest.CitiDeploymentSpecificClientSettings
import com.zennotor.vcc.android.rest.ClientActivityChangedState
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.NotifyClientActivityChangedRequest
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.DeploymentSpecificSettingsProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable as RxDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

const val TAG = "[enhanced examplebank interaction activity monitor]"

/*
* This monitor is turned on when the last chat message was sent by the consultant.
* If the user stays inactive, the server is first warned and then told that the
* client is inactive.
* */
@Singleton
class EnhancedCitiInteractionActivityMonitor @Inject constructor(
    private val chatComponent: ChatComponent,
    private val sessionProvider: SessionProvider,
    private val clientOperationRepository: ClientOperationRepository,
    lifecycleAppStateComponent: LifecycleAppStateComponent,
    interactionObject: IInteractionObject,
    citiAliveSessionRepository: CitiAliveSessionRepository,
    interactionStateStream: Observable<InteractionObjectState>,
    citiSettingsProvider: DeploymentSpecificSettingsProvider<CitiDeploymentSpecificClientSettings>,
    timeProvider: ITimeProvider,
    clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider)
    : CitiInteractionActivityMonitor(interactionObject,
        citiAliveSessionRepository,
        interactionStateStream,
        citiSettingsProvider,
        timeProvider,
        clientApplicationConfigurationProvider),

        ConsultantMessagesListener,
        UserMessageSendingListener,
        LifecycleAppStateListener{

    /**
     * Subscription to the tick pipeline built in init; clear disposes it, after which no more
     * ticks run.
     */
    private lateinit var activityStream: RxDisposable
    private val chatInactivityListeners: MutableList<UserInactivityListener> = mutableListOf()

    /**
     * Gate for the tick pipeline: a tick that arrives while this is false is dropped by the filter
     * and does not reschedule, so the loop ends.
     */
    private var isInactivityMonitorRunning: Boolean = false
    /**
     * Records a tap made while the interaction object was not initialized, so checkOfflineActivity
     * can send the active notice once the call is back OnCall.
     */
    private var userTappedOffline: Boolean = false
    /**
     * Keeps the warning request to at most one per idle spell; a tap, going inactive and stopping
     * all clear it.
     */
    private var inactivityWarningDisplayed: Boolean = false
    /**
     * Set once the inactive notice is sent; while it is set, ticks stop rescheduling and no
     * warning is sent until a tap reports activity.
     */
    private var isUserInactive: Boolean = false
    /**
     * Both thresholds are reloaded from configuration on every start attempt, and monitoring
     * starts only when both are positive.
     */
    private var inactivityWarningInSeconds: Int = 0
    private var inactivityDisconnectInSeconds: Int = 0
    /**
     * Milliseconds taken from timeProvider.msSinceZeroHour; reset on start and on every tap.
     */
    private var lastActivityTime: Long = 0
    /**
     * Delay between scheduling a check and running it, so checks come about every two seconds.
     */
    private val activityMonitorDelaySeconds: Int = 2
    /**
     * Set when a tick is queued and cleared when the delayed tick reaches the filter, so
     * scheduling calls made while a tick is pending do nothing and ticks never stack.
     */
    private var isTickPending: Boolean = false

    private val schedulingStream: BehaviorSubject<Boolean> = BehaviorSubject.create()

    init {
        Timber.d("[enhanced citi interaction activity monitor] init")

        setupActivityStream()

        // Entering OnCall first settles a pending offline tap and then tries to start; any other
        // state stops monitoring.
        interactionStateStream.subscribeWithDefaults { interactionState ->
            when (interactionState) {
                InteractionObjectState.OnCall -> {
                    checkOfflineActivity()
                    startActivityMonitorIfNeeded()
                }
                else -> stopMonitoring()
            }
        }

        chatComponent.attachConsultantMessagesListener(this)
        chatComponent.attachUserMessageSendingListener(this)
        lifecycleAppStateComponent.attachLifecycleAppStateListener(this)
    }

    private fun checkInactivity() {
        Timber.d("[enhanced citi interaction activity monitor] checkInactivity")
        val diffInSec = getTimeSinceLastActivity()
        Timber.d("[enhanced citi interaction activity monitor] checkInactivity diff: $diffInSec")

        // Disconnect is checked first, so past it the inactive notice is sent even if no warning
        // was sent. Example with warning 60 and disconnect 120: after 61 s idle the warning goes
        // out once, and after 121 s the client is marked inactive.
        if (diffInSec > inactivityDisconnectInSeconds) {
            processUserInactivity()
        } else if (diffInSec > inactivityWarningInSeconds && !isUserInactive && !inactivityWarningDisplayed) {
            warnDueToInactivity()
        }
    }

    private fun checkInteractionTypeCondition(): Boolean {
        Timber.d("[enhanced citi interaction activity monitor] checkInteractionTypeCondition")
        return interactionObject.isInitialized
                && interactionObject.interactionType == InteractionType.Chat
                && sessionProvider.sessionMode is SessionProvider.SessionMode.CC
    }

    private fun checkOfflineActivity() {
        Timber.d("[enhanced citi interaction activity monitor] checkOfflineActivity")
        // The active notice is sent only while the offline tap is still under the warning
        // threshold; otherwise the flags stay set until the next tap.
        if (userTappedOffline && isUserInactive && getTimeSinceLastActivity() < inactivityWarningInSeconds) {
            sendUserActivityChangedRequest(true)
            userTappedOffline = false
            isUserInactive = false
        }
    }

    private fun getTimeSinceLastActivity(): Float {
        Timber.d("[enhanced citi interaction activity monitor] getTimeSinceLastActivity")
        val timeNow = timeProvider.msSinceZeroHour
        // Example: 90500 ms now minus 30000 ms last activity gives 60.5 s. Float division keeps
        // the fraction for the strict comparisons.
        val diffInSec = (timeNow - lastActivityTime) / 1000f
        Timber.v("checkInactivity: timeNow: $timeNow, diffInSec: $diffInSec")
        return diffInSec
    }

    private fun processUserInactivity() {
        Timber.d("[enhanced citi interaction activity monitor] processUserInactivity")
        sendUserActivityChangedRequest(false)
        isUserInactive = true
        // Clearing this lets a new warning go out after activity resumes and the client idles
        // again.
        inactivityWarningDisplayed = false
    }

    private fun scheduleInactivityCheck() {
        Timber.d("[enhanced citi interaction activity monitor] scheduleInactivityCheck")
        if (!isTickPending) {
            isTickPending = true
            // Picked up by the delayed pipeline in setupActivityStream after
            // activityMonitorDelaySeconds.
            schedulingStream.onNext(true);
        }
    }

    private fun sendInactivityWarningRequest() {
        Timber.d("[enhanced citi interaction activity monitor] sendInactivityWarningRequest")

        // Wraps the repository call so its outcome becomes this Completable's completion or error.
        // The work is subscribed on the io scheduler and the result is logged on the main thread.
        // Errors are only logged, and the caller sets the warning flag regardless.
        Completable.create { emitter ->
            val notifyClientActivityChangedRequest = NotifyClientActivityChangedRequest()
            notifyClientActivityChangedRequest.clientActivityState = ClientActivityChangedState.InactivityWarning

            clientOperationRepository.notifyClientActivityChanged(notifyClientActivityChangedRequest)
                .subscribeWithDefaults(
                    { throwable -> emitter.onError(throwable) }
                ) { emitter.onComplete() }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWithDefaults(
                { error -> Timber.e(error, "warnDueToInactivity: error notifying server") },
                { Timber.d("warnDueToInactivity: server notified") }
            )
    }

    private fun sendUserActivityChangedRequest(isActive: Boolean) {
        Timber.d("[enhanced citi interaction activity monitor] sendUserActivityChangedRequest")

        // Uses the same wrapping as the warning request, but has no observeOn, so the logging
        // callbacks run on whatever thread signals the result.
        Completable.create { emitter ->
            val notifyClientActivityChangedRequest = NotifyClientActivityChangedRequest()
            notifyClientActivityChangedRequest.clientActivityState = if (isActive) {
                ClientActivityChangedState.Active
            } else {
                ClientActivityChangedState.Inactive
            }

            clientOperationRepository.notifyClientActivityChanged(notifyClientActivityChangedRequest)
                .subscribeWithDefaults(
                    { throwable -> emitter.onError(throwable) }
                ) { emitter.onComplete() }
        }.subscribeOn(Schedulers.io())
            .subscribeWithDefaults(
                { error -> Timber.e(error, "sendUserActivityChangedRequest: error") },
                { Timber.d("sendUserActivityChangedRequest: server notified that client is ${if (isActive) "active" else "inactive"}") })
    }

    private fun setupActivityStream() {
        Timber.d("[enhanced citi interaction activity monitor] setupActivityStream")
        // delay brings each tick to the main thread after the set seconds. The filter clears the
        // pending flag for every tick, even one it drops, and passes a tick only while monitoring
        // runs.
        val mainObservable = schedulingStream
            .delay(activityMonitorDelaySeconds.toLong(), TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .filter { isTickPending = false; isInactivityMonitorRunning }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())

        activityStream = mainObservable.subscribeWithDefaults { _ ->
            try {
                checkInactivity()
                // Rescheduling here keeps the loop going. It ends when the interaction is about to
                // finish, when the client is marked inactive, or when a later tick is filtered
                // out.
                if (!interactionObject.isInteractionAboutFinishing && !isUserInactive) {
                    scheduleInactivityCheck()
                } else {
                    Timber.d("[enhanced citi interaction activity monitor] inactivity check NOT scheduled: isInteractionAboutFinishing: ${interactionObject.isInteractionAboutFinishing}, isUserInactive: $isUserInactive")
                }
            } catch (ignored: UndeliverableException) {
            }
        }
    }

    private fun startActivityMonitorIfNeeded() {
        Timber.d("[enhanced citi interaction activity monitor] startActivityMonitorIfNeeded")
        inactivityDisconnectInSeconds = clientApplicationConfigurationProvider.inactivityDisconnectInSeconds
        inactivityWarningInSeconds = clientApplicationConfigurationProvider.inactivityWarningInSeconds

        val isLastMessageConsultants = chatComponent.isLastMessageConsultant
        val interactionTypeChatCondition = checkInteractionTypeCondition()
        val inactivityDisconnectInSecondsCondition = inactivityDisconnectInSeconds > 0
        val inactivityWarningInSecondsCondition = inactivityWarningInSeconds > 0

        Timber.d("[enhanced citi interaction activity monitor] startActivityMonitorIfNeeded: isLastMessageConsultants: $isLastMessageConsultants, interactionTypeChatCondition: $interactionTypeChatCondition, inactivityDisconnectInSecondsCondition: $inactivityDisconnectInSecondsCondition, inactivityWarningInSecondsCondition: $inactivityWarningInSecondsCondition")

        // Every condition must hold. A monitor that is already running is not restarted, so
        // repeated consultant messages do not reset the idle clock.
        if (!isInactivityMonitorRunning && isLastMessageConsultants && interactionTypeChatCondition && inactivityDisconnectInSecondsCondition && inactivityWarningInSecondsCondition) {
            Timber.d("[enhanced citi interaction activity monitor] startActivityMonitorIfNeeded: started with: warning: $inactivityWarningInSeconds s, disconnect: $inactivityDisconnectInSeconds s")
            isInactivityMonitorRunning = true
            // Idle time is measured from the start of monitoring, not from an older tap.
            updateLastActivityTime()
            scheduleInactivityCheck()
        } else {
            Timber.w("[enhanced citi interaction activity monitor] startActivityMonitorIfNeeded: not starting inactivity monitor")
        }
    }

    private fun stopMonitoring() {
        Timber.d("[enhanced citi interaction activity monitor] stopMonitoring")
        // Only clears flags; isUserInactive stays as it is. A tick already queued is dropped by
        // the filter unless monitoring restarts before it fires, in which case that tick carries
        // the loop on.
        if (isInactivityMonitorRunning) {
            Timber.d("[enhanced citi interaction activity monitor] stopMonitoring stop")
            isInactivityMonitorRunning = false
            inactivityWarningDisplayed = false
        }
    }

    private fun updateLastActivityTime() {
        Timber.d("[enhanced citi interaction activity monitor] updateLastActivityTime")
        lastActivityTime = timeProvider.msSinceZeroHour
    }

    private fun warnDueToInactivity() {
        Timber.d("[enhanced citi interaction activity monitor] warnDueToInactivity")
        sendInactivityWarningRequest()
        inactivityWarningDisplayed = true
    }

    override fun attachUserInactivityListener(userInactivityListener: UserInactivityListener) {
        super.attachUserInactivityListener(userInactivityListener)
        Timber.d("[enhanced citi interaction activity monitor] attachUserInactivityListener")
        chatInactivityListeners.add(userInactivityListener)
    }

    override fun clear() {
        super.clear()
        stopMonitoring()
        chatComponent.detachConsultantMessagesListener(this)
        activityStream.dispose()
    }

    override fun detachUserInactivityListener(userInactivityListener: UserInactivityListener) {
        super.detachUserInactivityListener(userInactivityListener)
        Timber.d("[enhanced citi interaction activity monitor] detachUserInactivityListener")
        chatInactivityListeners.remove(userInactivityListener)
    }

    override fun notifyUserTap() {
        super.notifyUserTap()
        Timber.d("[enhanced citi interaction activity monitor] notifyUserTap: interactionObject initialized: ${interactionObject.isInitialized} isUserInactive: $isUserInactive")
        // Every tap resets the idle clock and allows a new warning.
        inactivityWarningDisplayed = false
        updateLastActivityTime()
        if (isUserInactive) {
            // With an initialized interaction, the active notice is sent at once and the tick
            // loop, which stopped when the client went inactive, is restarted. Otherwise the tap
            // is kept for checkOfflineActivity.
            if (interactionObject.isInitialized) {
                sendUserActivityChangedRequest(true)
                isUserInactive = false
                scheduleInactivityCheck()
            } else {
                userTappedOffline = true
            }
        }
    }

    override fun onAppBackgrounded() {
        Timber.d("[enhanced citi interaction activity monitor] onAppBackgrounded")
        // Backgrounding tries to start monitoring, so time spent away with the consultant's
        // message unanswered counts as idle.
        startActivityMonitorIfNeeded()
    }

    override fun onAppFinished() {
        Timber.d("[enhanced citi interaction activity monitor] onAppFinished")
    }

    override fun onAppForegrounded() {
        Timber.d("[enhanced citi interaction activity monitor] onAppForegrounded")
    }

    override fun onAppStarted() {
        Timber.d("[enhanced citi interaction activity monitor] onAppStarted")
        startActivityMonitorIfNeeded()
    }

    override fun onConsultantChatMessageDeleted(message: ChatMessage) {
    }

    override fun onConsultantChatMessageReceived(message: ChatMessage) {
        Timber.d("[enhanced citi interaction activity monitor] onConsultantChatMessageReceived")
        // Starts monitoring only if it is not running; a consultant message never resets the idle
        // clock of a running monitor.
        startActivityMonitorIfNeeded()
    }

    override fun onUserChatMessageDeliveredToAgent(lastMessageExternalId: String) {
        Timber.d("[enhanced citi interaction activity monitor] onUserChatMessageDeliveredToAgent")
    }

    override fun onUserMessageAddedToQueue(chatMessage: ChatMessage) {
        Timber.d("[enhanced citi interaction activity monitor] onUserMessageAddedToQueue")
        // A queued client message stops monitoring until a later consultant message starts it
        // again with a fresh clock.
        stopMonitoring()
    }
}
