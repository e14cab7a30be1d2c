/*
 * Watches a chat interaction for an idle user, first warning and then marking the user inactive
 * when the configured idle times pass. Monitoring starts on app start, on an OnCall state or on a
 * consultant message, but only when the last chat message is the consultant's. It stops when the
 * user queues a message or the state leaves OnCall. A BehaviorSubject serves as a timer: each
 * value pushed into it is delayed two seconds, checked, and then pushes the next value, so the
 * loop lasts while the monitor runs and the user stays active. Taps reset the idle clock, screen
 * sharing freezes it, and both listeners and the server are told about warnings and inactivity.
 */
package com.zennotor.vcc.android.components.inactivity

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.chat.callbacks.ConsultantMessagesListener
import com.zennotor.vcc.android.components.chat.callbacks.UserMessageSendingListener
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingComponent
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingListener
import com.zennotor.vcc.android.feature.screensharing.ScreenSharingStopSourceEnum
import com.zennotor.vcc.android.repository.ClientOperationRepository
import com.zennotor.vcc.android.rest.ClientActivityChangedState
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.NotifyClientActivityChangedRequest
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ITimeProvider
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

const val TAG = "[chat inactivity monitor]"

@Singleton
class ChatInactivityMonitor @Inject constructor(
    interactionObject: IInteractionObject,
    clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    chatComponent: ChatComponent,
    clientOperationRepository: ClientOperationRepository,
    interactionStateStream: Observable<InteractionObjectState>,
    timeProvider: ITimeProvider,
    sessionProvider: SessionProvider,
    lifecycleAppStateComponent: LifecycleAppStateComponent,
    screenSharingComponent: ScreenSharingComponent
) : UserInactivityMonitor, ConsultantMessagesListener,
    UserMessageSendingListener, LifecycleAppStateListener, ScreenSharingListener {
    private val interactionObject: IInteractionObject
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider
    private val chatComponent: ChatComponent
    private val clientOperationRepository: ClientOperationRepository
    /**
     * Subscription to the delayed tick loop. It is assigned in setupActivityStream during init and
     * disposed only by clear.
     */
    private lateinit var activityStream: Disposable
    private val timeProvider: ITimeProvider
    /**
     * Time in milliseconds, taken from the time provider, of the last tap, monitor start or paused
     * tick. Idle time is measured from this value.
     */
    private var lastActivityTime: Long = 0L
    private val chatInactivityListeners: MutableList<UserInactivityListener>
    /**
     * Timer for the check loop: every true pushed here yields one check after the delay below.
     */
    private var schedulingStream: BehaviorSubject<Boolean>
    /**
     * Seconds between checks, so a threshold is noticed up to about two seconds after it passes.
     */
    private val activityMonitorDelaySeconds: Int = 2
    /**
     * Gate read by the tick filter. While it is false, pending ticks are dropped and the loop
     * ends.
     */
    private var isInactivityMonitorRunning: Boolean = false
    private var isInactivityMonitorPaused: Boolean = false
    /**
     * Keeps the warning to once per idle period. It is cleared by a tap, by inactivity or by
     * stopping.
     */
    private var inactivityWarningDisplayed: Boolean = false
    /**
     * Set once the disconnect time passes. While it is true the loop does not reschedule itself,
     * and a tap is needed to bring the user back.
     */
    private var isUserInactive: Boolean = false
    /**
     * Set when a tap arrives for an inactive user before the interaction is initialized, so that
     * checkOfflineActivity can report the tap later.
     */
    private var userTappedOffline: Boolean = false
    private val sessionProvider: SessionProvider
    /**
     * Thresholds in seconds, reloaded from configuration each time startActivityMonitorIfNeeded
     * runs; both are zero until then.
     */
    private var inactivityDisconnectInSeconds: Int = 0
    private var inactivityWarningInSeconds: Int = 0
    private val screenSharingComponent: ScreenSharingComponent

    /**
     * Builds the self-repeating check loop. Each tick runs checkPaused before checkInactivity, so
     * a paused monitor never sees idle time grow. A new tick is scheduled only while the
     * interaction is not finishing and the user is still active.
     */
    private fun setupActivityStream() {
        Timber.d("[chat inactivity monitor] setupActivityStream")
        // Each scheduled tick is delayed and only handled while the monitor is running
        activityStream =
            schedulingStream.delay(activityMonitorDelaySeconds.toLong(), TimeUnit.SECONDS)
                .filter { isInactivityMonitorRunning }
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribeWithDefaults(
                    { f: Throwable ->
                        Timber.e(
                            f,
                            "[chat inactivity monitor] schedulingStream: error, $f"
                        )
                    },
                    onNext = {
                        checkPaused()
                        checkInactivity()
                        if (!interactionObject.isInteractionAboutFinishing && !isUserInactive) {
                            // Rescheduling from inside the handler is what keeps the loop alive.
                            // Once this branch is skipped, no further check runs until a tap or a
                            // new start pushes a value.
                            scheduleInactivityCheck()
                        } else {
                            Timber.d("[chat inactivity monitor] inactivity check NOT scheduled: isInteractionAboutFinishing: ${interactionObject.isInteractionAboutFinishing}, isUserInactive: $isUserInactive")
                        }
                    }
                )
    }

    /**
     * Loads the thresholds first, so even a refused start refreshes the values that
     * checkOfflineActivity later reads. The monitor starts only if it is not already running, the
     * consultant sent the last message, the interaction is an initialized chat and both thresholds
     * are positive. A zero or negative value in either threshold therefore disables monitoring.
     * Starting resets the idle clock so the count begins now, then pushes the first tick.
     */
    private fun startActivityMonitorIfNeeded() {
        Timber.d("[chat inactivity monitor] startActivityMonitorIfNeeded")
        val inactivityTimeParams: Pair<Int, Int> = getInactivityTimeParams()

        inactivityDisconnectInSeconds = inactivityTimeParams.first
        inactivityWarningInSeconds = inactivityTimeParams.second

        val isLastMessageConsultants = chatComponent.isLastMessageConsultant
        val chatInteractionConditionSatisfied = checkInteractionTypeCondition()
        val inactivityDisconnectInSecondsCondition: Boolean = inactivityDisconnectInSeconds > 0
        val inactivityWarningInSecondsCondition: Boolean = inactivityWarningInSeconds > 0

        Timber.d("[chat inactivity monitor] startActivityMonitorIfNeeded: isLastMessageConsultants: $isLastMessageConsultants, interactionTypeChatCondition: $chatInteractionConditionSatisfied, inactivityDisconnectInSecondsCondition: $inactivityDisconnectInSecondsCondition, inactivityWarningInSecondsCondition: $inactivityWarningInSecondsCondition")
        if (!isInactivityMonitorRunning &&
            isLastMessageConsultants &&
            chatInteractionConditionSatisfied &&
            inactivityDisconnectInSecondsCondition &&
            inactivityWarningInSecondsCondition
        ) {
            Timber.d(
                "[chat inactivity monitor] startActivityMonitorIfNeeded: started with: warning: " +
                        "$inactivityWarningInSeconds s, disconnect: $inactivityDisconnectInSeconds s"
            )

            // Set before the first tick is pushed so that the tick's filter lets it through.
            isInactivityMonitorRunning = true
            updateLastActivityTime()

            scheduleInactivityCheck()
        } else {
            Timber.w("[chat inactivity monitor] startActivityMonitorIfNeeded: not starting inactivity monitor")
        }
    }

    private fun sendInactivityWarningRequest() {
        Timber.d("[chat inactivity monitor] sendInactivityWarningRequest")
        // Only sessions for which isCC is true tell the server about the warning; listeners are
        // notified regardless, by warnDueToInactivity.
        if (sessionProvider.isCC()) {
            // Wraps the repository call in a Completable that completes on the first emitted value
            // or fails on its error. The call runs on the io scheduler, and failures are only
            // logged.
            io.reactivex.Completable.create { co: CompletableEmitter ->
                val request: NotifyClientActivityChangedRequest =
                    NotifyClientActivityChangedRequest()
                request.clientActivityState =
                    ClientActivityChangedState.InactivityWarning

                clientOperationRepository
                    .notifyClientActivityChanged(request)
                    .subscribeWithDefaults(
                        { error: Throwable ->
                            co.onError(
                                error
                            )
                        },
                        onNext = { co.onComplete() }
                    )
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribeWithDefaults(
                    { f: Throwable ->
                        Timber.e(
                            f,
                            "[chat inactivity monitor] warnDueToInactivity: error notifying server"
                        )
                    },
                    { Timber.d("[chat inactivity monitor] warnDueToInactivity: server notified") }
                )
        }
    }

    /**
     * Reports Active or Inactive to the server on the io scheduler. Errors are only logged and do
     * not change the monitor's flags, which callers set themselves.
     */
    private fun sendUserActivityChangedRequest(isActive: Boolean) {
        Timber.d("[chat inactivity monitor] sendUserActivityChangedRequest")
        io.reactivex.Completable.create { co: CompletableEmitter ->
            val request: NotifyClientActivityChangedRequest = NotifyClientActivityChangedRequest()
            request.clientActivityState =
                if (isActive) ClientActivityChangedState.Active else ClientActivityChangedState.Inactive

            clientOperationRepository
                .notifyClientActivityChanged(request)
                .subscribeWithDefaults(
                    { error: Throwable -> co.onError(error) },
                    onNext = { co.onComplete() }
                )
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeWithDefaults(
                { f: Throwable ->
                    Timber.e(
                        f,
                        "[chat inactivity monitor] sendUserActivityChangedRequest: error"
                    )
                },
                { Timber.d("[chat inactivity monitor] sendUserActivityChangedRequest: server notified that client is ${if (isActive) "active" else "inactive"}") }
            )
    }

    /**
     * The server report is skipped when isNWC is true, but listeners are always told. The warning
     * flag is cleared so that the next idle period after the user returns can warn again.
     */
    private fun processUserInactivity() {
        Timber.d("[chat inactivity monitor] processUserInactivity")
        if (!sessionProvider.isNWC()) {
            sendUserActivityChangedRequest(false)
        }
        notifyDisconnectedDueToInactivity()
        isUserInactive = true
        inactivityWarningDisplayed = false
    }

    private fun checkInteractionTypeCondition(): Boolean {
        Timber.d("[chat inactivity monitor] checkInteractionTypeCondition")
        // Compares by identity with the Chat enum value. An uninitialized interaction fails the
        // check before its type is read.
        return interactionObject.isInitialized && interactionObject.interactionType === InteractionType.Chat
    }

    /**
     * Sends the server warning and calls every listener, then sets the flag so that later ticks of
     * checkInactivity do not repeat the warning.
     */
    private fun warnDueToInactivity() {
        Timber.d("[chat inactivity monitor] warnDueToInactivity")
        sendInactivityWarningRequest()
        for (listener: UserInactivityListener in chatInactivityListeners) {
            listener.onUserInactivityWarning()
        }
        inactivityWarningDisplayed = true
    }

    private fun pauseMonitoring() {
        Timber.d("[chat inactivity monitor] pauseMonitoring")
        isInactivityMonitorPaused = true
    }

    // Reports the user active again when they tapped while the interaction was not initialized
    private fun checkOfflineActivity() {
        Timber.d("[chat inactivity monitor] checkOfflineActivity")
        // All three conditions must hold: a pending offline tap, the user still marked inactive,
        // and a tap recent enough. Recent enough means fewer seconds ago than the warning
        // threshold from the previous load, because this check runs before
        // startActivityMonitorIfNeeded reloads the thresholds. With a 60 s warning, a tap made 20
        // s before OnCall returns counts, but one made 90 s before does not.
        if (userTappedOffline && isUserInactive &&
            getTimeSinceLastActivity() < inactivityWarningInSeconds
        ) {
            sendUserActivityChangedRequest(true)
            userTappedOffline = false
            isUserInactive = false
        }
    }

    private fun updateLastActivityTime() {
        Timber.d("[chat inactivity monitor] updateLastActivityTime")
        lastActivityTime = timeProvider.getMsSinceZeroHour()
    }

    /**
     * Any tap clears the warning flag and resets the idle clock, even when the monitor is not
     * running. For an inactive user with an initialized interaction, the server is told at once
     * and the loop is restarted. Otherwise the tap is remembered for checkOfflineActivity.
     */
    override fun notifyUserTap() {
        Timber.d(
            "[chat inactivity monitor] notifyUserTap: interactionObject initialized: ${interactionObject.isInitialized} isUserInactive: $isUserInactive"
        )
        inactivityWarningDisplayed = false
        updateLastActivityTime()
        if (isUserInactive) {
            if (interactionObject.isInitialized) {
                sendUserActivityChangedRequest(true)
                isUserInactive = false
                scheduleInactivityCheck()
            } else {
                userTappedOffline = true
            }
        }
    }

    private fun scheduleInactivityCheck() {
        Timber.d("[chat inactivity monitor] scheduleInactivityCheck")
        // The pushed tick runs only if isInactivityMonitorRunning is true once the delay ends;
        // pushing while stopped does nothing.
        schedulingStream.onNext(true)
    }

    override fun onConsultantChatMessageReceived(message: ChatMessage) {
        Timber.d("[chat inactivity monitor] onConsultantChatMessageReceived")
        // A consultant message is one of the start triggers; the start conditions themselves are
        // checked in startActivityMonitorIfNeeded.
        startActivityMonitorIfNeeded()
    }

    override fun onConsultantChatMessageDeleted(message: ChatMessage) {
    }

    override fun attachUserInactivityListener(userInactivityListener: UserInactivityListener) {
        Timber.d("[chat inactivity monitor] attachUserInactivityListener")
        chatInactivityListeners.add(userInactivityListener)
    }

    override fun detachUserInactivityListener(userInactivityListener: UserInactivityListener) {
        Timber.d("[chat inactivity monitor] detachUserInactivityListener")
        chatInactivityListeners.remove(userInactivityListener)
    }

    override fun onAppStarted() {
        Timber.d("[chat inactivity monitor] onAppStarted")
        startActivityMonitorIfNeeded()
    }

    override fun onAppForegrounded() {
        Timber.d("[chat inactivity monitor] onAppForegrounded")
    }

    override fun onAppFinished() {
        Timber.d("[chat inactivity monitor] onAppFinished")
    }

    override fun onAppBackgrounded() {
        Timber.d("[chat inactivity monitor] onAppBackgrounded")
    }

    override fun onUserMessageAddedToQueue(chatMessage: ChatMessage) {
        Timber.d("[chat inactivity monitor] onUserMessageAddedToQueue")
        // The user sending a message ends monitoring. Since the last message must be the
        // consultant's, monitoring can restart only after the next consultant message.
        stopMonitoring()
    }

    override fun onUserChatMessageDeliveredToAgent(lastMessageExternalId: String) {
        Timber.d("[chat inactivity monitor] onUserChatMessageDeliveredToAgent")
    }

    /**
     * Stops the loop, detaches from consultant messages and from screen sharing, then disposes the
     * tick subscription so that no further tick is handled.
     */
    override fun clear() {
        Timber.d("[chat inactivity monitor] clear")
        stopMonitoring()
        chatComponent.detachConsultantMessagesListener(this)
        screenSharingComponent.detachScreenSharingExternalListener(this)
        activityStream.dispose()
    }

    /**
     * Disconnect is tested before warning, so a gap already past both limits marks the user
     * inactive without first warning. For example, with a 60 s warning and a 120 s disconnect, a
     * check at 61 s warns once and a check at 121 s processes inactivity.
     */
    private fun checkInactivity() {
        Timber.d("[chat inactivity monitor] checkInactivity")
        val diffInSec = getTimeSinceLastActivity()
        if (diffInSec > inactivityDisconnectInSeconds && !isUserInactive) {
            processUserInactivity()
        } else if (diffInSec > inactivityWarningInSeconds && !inactivityWarningDisplayed) {
            warnDueToInactivity()
        }
    }

    private fun notifyDisconnectedDueToInactivity() {
        Timber.d("[chat inactivity monitor] notifyDisconnectedDueToInactivity")
        for (listener: UserInactivityListener in chatInactivityListeners) {
            listener.onUserInactivityTimeElapsed()
        }
    }

    private fun resumeMonitoring() {
        Timber.d("[chat inactivity monitor] resumeMonitoring")
        isInactivityMonitorPaused = false
    }

    // While paused (e.g. during screen sharing) the idle time is kept from growing
    private fun checkPaused() {
        // The clock is reset on every tick while paused. After resuming, idle time therefore
        // counts from the last tick taken while paused, which is at most about one tick before
        // sharing stopped.
        if (isInactivityMonitorPaused) {
            Timber.d(
                "[chat inactivity monitor] isInactivityMonitorPaused:${isInactivityMonitorPaused}. Updating last activity time"
            )
            updateLastActivityTime()
        }
    }

    override fun onClientScreenSharingStarted() {
        Timber.d("[chat inactivity monitor] onClientScreenSharingStarted")
        pauseMonitoring()
    }

    override fun onClientScreenSharingStopped(stopSourceEnum: ScreenSharingStopSourceEnum) {
        Timber.d("[chat inactivity monitor] onClientScreenSharingStopped")
        resumeMonitoring()
    }

    override fun onClientScreenSharingError(throwable: Throwable) {
        Timber.w("[chat inactivity monitor] onClientScreenSharingError exception:$throwable")
        // An error also ends the pause, just as a normal stop does, so idle time counts again
        // after a failed share.
        resumeMonitoring()
    }

    /**
     * NoWaiting sessions use their own pair of configured limits. The Pair holds disconnect first
     * and warning second, which is the order startActivityMonitorIfNeeded reads.
     */
    private fun getInactivityTimeParams(): Pair<Int, Int> {
        var inactivityDisconnect: Int
        var inactivityWarning: Int

        if (sessionProvider.sessionMode == SessionProvider.SessionMode.NoWaiting) {
            inactivityDisconnect =
                clientApplicationConfigurationProvider.inactivityDisconnectForNoWaitingInSeconds
            inactivityWarning =
                clientApplicationConfigurationProvider.inactivityWarningForNoWaitingInSeconds
        } else {
            inactivityDisconnect = clientApplicationConfigurationProvider.inactivityDisconnectInSeconds
            inactivityWarning = clientApplicationConfigurationProvider.inactivityWarningInSeconds
        }
        return Pair(inactivityDisconnect, inactivityWarning)
    }

    /**
     * Clearing the running flag is enough to end the loop, because the pending tick is dropped by
     * the filter and nothing reschedules. The warning flag is reset only if the monitor was
     * running.
     */
    private fun stopMonitoring() {
        Timber.d("[chat inactivity monitor] stopMonitoring")
        if (isInactivityMonitorRunning) {
            Timber.d("[chat inactivity monitor] stopMonitoring stop")
            isInactivityMonitorRunning = false
            inactivityWarningDisplayed = false
        }
    }


    private fun getTimeSinceLastActivity(): Float {
        Timber.d("[chat inactivity monitor] getTimeSinceLastActivity")
        val timeNow: Long = timeProvider.getMsSinceZeroHour()
        // Converts the millisecond gap to fractional seconds, so thresholds are compared against
        // partial seconds too; for example, 90,500 ms gives 90.5 s.
        val diffInSec: Float = (timeNow - lastActivityTime) / 1000f

        Timber.v(
            "[chat inactivity monitor] checkInactivity: timeNow: $timeNow, diffInSec: $diffInSec"
        )
        return diffInSec
    }

    init {
        this.screenSharingComponent = screenSharingComponent
        this.interactionObject = interactionObject
        this.clientApplicationConfigurationProvider = clientApplicationConfigurationProvider
        this.chatComponent = chatComponent
        this.chatInactivityListeners = ArrayList<UserInactivityListener>()
        // The subject is created before setupActivityStream subscribes to it. The state
        // subscription and listener registrations come after it, so their callbacks only arrive
        // once every field is set.
        schedulingStream = BehaviorSubject.create()
        this.clientOperationRepository = clientOperationRepository
        this.timeProvider = timeProvider
        this.sessionProvider = sessionProvider
        Timber.d("[chat inactivity monitor] init")
        setupActivityStream()

        interactionStateStream
            .subscribeWithDefaults(
                onNext = { state: InteractionObjectState ->
                    if (state === InteractionObjectState.OnCall) {
                        checkOfflineActivity()
                        startActivityMonitorIfNeeded()
                    } else {
                        stopMonitoring()
                    }
                })

        chatComponent.attachConsultantMessagesListener(this)
        chatComponent.attachUserMessageSendingListener(this)
        screenSharingComponent.attachScreenSharingExternalListener(this)
        lifecycleAppStateComponent.attachLifecycleAppStateListener(this)
    }
}
