/*
 * Polls a repository for pending session callbacks on a fixed interval and passes the actions it
 * recognises to attached listeners. start() adds an interval subscription to internalDisposables.
 * Each tick calls checkPendingCallbacks, which sends the last seen sequence number and hands each
 * reply to handlePendingCallbacks. That method records the newest sequence number and sends
 * RelayOutboundMessage and RelayScreenSharingInvitation to every listener. stop() schedules a
 * timer that clears internalDisposables, which ends the polling. Three failed requests in a row
 * trigger the same clear with no delay.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.chat.files.callbacks.SessionCallbackListener
import com.zennotor.vcc.android.repository.CustomerSessionCallbackRepository
import com.zennotor.vcc.android.rest.GetPendingCallbacksRequest
import com.zennotor.vcc.android.rest.GetPendingCallbacksResponse
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.callback.CustomerSessionCallbackAction
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import kotlin.math.max
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

@Singleton
class LivebankSessionCallbackComponent @Inject constructor(
    private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val customerSessionCallbackRepository: CustomerSessionCallbackRepository,
    val sessionObject: ISessionObject,
    val interactionObject: IInteractionObject
) : SessionCallbackComponent {

    private val TAG = "LiSeCaCo"

    private val listeners = mutableListOf<SessionCallbackListener>()
    private var internalDisposables = CompositeDisposable()

    /**
     * Sequence number of the last handled callback, sent with each request; it starts at 0 and
     * only handlePendingCallbacks changes it.
     */
    private var lastPendingCallbackRequestSequenceNo: Long? = 0L

    /**
     * Counts failed requests in a row; any successful response resets it to
     * INIT_FAILED_REQUEST_COUNT.
     */
    private var failedRequestCount = INIT_FAILED_REQUEST_COUNT

    private fun checkPendingCallbacks() {
        Timber.d("$TAG checkPendingCallbacks")

        val request = GetPendingCallbacksRequest().also {
            it.lastSequenceNo = lastPendingCallbackRequestSequenceNo
        }
        Timber.d("$TAG checkPendingCallbacks request:$request")
        // On error the counter goes up, and it stops polling at MAX_FAILED_REQUEST_COUNT: fail,
        // fail, fail gives 3 and calls stop(true), while fail, success, fail leaves the count at
        // 1.
        customerSessionCallbackRepository.getPendingCallbacks(request).subscribeWithDefaults(
            { exception ->
                failedRequestCount++
                if (failedRequestCount >= MAX_FAILED_REQUEST_COUNT) stop(true)
                Timber.e(exception, "checkPendingCallbacks error")
            },
            onNext = {
                failedRequestCount = INIT_FAILED_REQUEST_COUNT
                Timber.d("checkPendingCallbacks response:$it")
                if (it != null) {
                    handlePendingCallbacks(it)
                } else {
                    Timber.w("Caught NullPointerException - checkPendingCallbacks response is null")
                }
            }
        )
    }

    private fun clearPendingCallbacks() {
        Timber.d("$TAG clearPendingCallbacks")
        // clear() disposes every subscription added so far, both the interval and any pending stop
        // timer, and leaves the container usable for a later start().
        internalDisposables.clear()
    }

    private fun handlePendingCallbacks(response: GetPendingCallbacksResponse) {
        Timber.d("$TAG handlePendingCallbacks size:${response.pendingCallbacks?.size}, response:$response")

        // Items are handled in response order, so the kept sequence number is that of the last
        // item; a null or empty list leaves it unchanged.
        response.pendingCallbacks?.forEach {
            Timber.d("$TAG handlePendingCallbacks sequenceNo:${it.sequenceNo}, callback:${it}")
            lastPendingCallbackRequestSequenceNo = it.sequenceNo

            // Names that fail to parse become null and fall into the empty else branch, as do
            // actions not listed here.
            val action = it.actionName.asCustomerSessionCallbackAction()

            when (action) {
                CustomerSessionCallbackAction.RelayOutboundMessage -> handleRelayOutboundMessage()
                CustomerSessionCallbackAction.RelayScreenSharingInvitation -> handleRelayScreenSharingInvitation()

                else -> {}
            }
        }
    }

    private fun handleRelayOutboundMessage() {
        Timber.d("$TAG handleRelayOutboundMessage")
        notifyFilesListeners { it.onSessionCallbackReceived(CustomerSessionCallbackAction.RelayOutboundMessage) }
    }

    private fun handleRelayScreenSharingInvitation() {
        Timber.d("$TAG handleRelayScreenSharingInvitation")
        notifyFilesListeners { it.onSessionCallbackReceived(CustomerSessionCallbackAction.RelayScreenSharingInvitation) }
    }

    /**
     * Listeners are called in the order they were attached; a listener attached twice is called
     * twice, and detaching removes only one entry.
     */
    private fun notifyFilesListeners(action: (SessionCallbackListener) -> Unit) = listeners.forEach(action)

    override fun attachSessionCallbackListener(listener: SessionCallbackListener) {
        listeners.add(listener)
    }

    override fun detachSessionCallbackListener(listener: SessionCallbackListener) {
        listeners.remove(listener)
    }

    override fun start() {
        Timber.d("$TAG start")
        val askForPendingCallbacks = clientApplicationConfigurationProvider.askForPendingCallbacks()
        // The configured interval has a floor of DEFAULT_PENDING_CALLBACKS_INTERVAL_IN_SECONDS: a
        // setting of 1 gives 2 seconds, and a setting of 5 gives 5.
        val interval = max(
            DEFAULT_PENDING_CALLBACKS_INTERVAL_IN_SECONDS,
            clientApplicationConfigurationProvider.pendingCallbacksIntervalInSeconds.toLong()
        )
        Timber.d("$TAG start askForPendingCallbacks:$askForPendingCallbacks, interval:$interval, pendingCallbacksIntervalInSeconds:${clientApplicationConfigurationProvider.pendingCallbacksIntervalInSeconds}, DEFAULT_PENDING_CALLBACKS_INTERVAL_IN_SECONDS:$DEFAULT_PENDING_CALLBACKS_INTERVAL_IN_SECONDS")

        // Clearing first stops a repeated start() from running two polls at once, and it also
        // cancels a stop timer that has not fired yet.
        clearPendingCallbacks()
        if (askForPendingCallbacks) {
            // An initial delay of 0 runs the first check at once, then one check every interval
            // seconds on the computation scheduler.
            Observable.interval(0L, interval, TimeUnit.SECONDS)
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .apply {
                    internalDisposables.add(
                        this.subscribeWithDefaults(
                            onNext = {
                                checkPendingCallbacks()
                            }
                        )
                    )
                }
        }
    }

    override fun stop(forceStop: Boolean) {
        Timber.d("$TAG stop, forceStop:$forceStop")
        // A forced stop clears at once; otherwise the configured delay has a floor of one second,
        // so a setting of 0 still waits 1 second.
        val stopAfter = if (forceStop) {
            0L
        } else {
            max(
                DEFAULT_PENDING_CALLBACKS_STOP_AFTER_INTERACTION_CREATED_IN_SECONDS,
                clientApplicationConfigurationProvider.pendingCallbacksStopAfterInteractionCreatedInSeconds.toLong()
            )
        }

        Timber.d("$TAG stop stopAfter:$stopAfter, pendingCallbacksStopAfterInteractionCreatedInSeconds: ${clientApplicationConfigurationProvider.pendingCallbacksStopAfterInteractionCreatedInSeconds}, DEFAULT_PENDING_CALLBACKS_STOP_AFTER_INTERACTION_CREATED_IN_SECONDS: $DEFAULT_PENDING_CALLBACKS_STOP_AFTER_INTERACTION_CREATED_IN_SECONDS")
        // The timer is added to internalDisposables, so the clear it triggers also disposes the
        // timer itself, and a start() before it fires cancels the stop.
        Observable.timer(stopAfter, TimeUnit.SECONDS)
            .observeOn(io.reactivex.schedulers.Schedulers.computation())
            .apply {
                internalDisposables.add(
                    this.subscribeWithDefaults(
                        onNext = {
                            clearPendingCallbacks()
                        }
                    )
                )
            }
    }
}
