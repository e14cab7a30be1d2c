/*
 * Turns session events into actions on the main screen: it listens to extend-session and
 * keep-alive event streams and to a local user-inactivity monitor, then shows dialogs or sends
 * requests through the attached view. onAttached registers the stream subscriptions and the
 * inactivity listener, and onBeforeDetach removes them, so events that arrive while detached are
 * not handled. Keep-alive answers are posted through the repository on an IO thread. An inactivity
 * timeout, or a negative answer to the local warning, leads to the session-expired exit action.
 */
package com.zennotor.vcc.android.mvp.presenters

import com.zennotor.util.extensions.alive
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.architecture.LegacyBasePresenter
import com.zennotor.vcc.android.components.inactivity.UserInactivityListener
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent
import com.zennotor.vcc.android.mvp.views.CitiMainView
import com.zennotor.vcc.android.repository.CitiAliveSessionRepository
import com.zennotor.vcc.android.rest.ClientNotificationRequestDTO
import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class VccCitiMainPresenter @Inject constructor(
    private val citiAliveSessionRepository: CitiAliveSessionRepository,
    val extendSessionEventStream: Observable<ExtendSessionEvent>,
    val extendKeepAliveEventStream: Observable<ExtendKeepAliveEvent>,
    private val userInactivityMonitor: UserInactivityMonitor,
    private val exitActionsNavigator: ExitActionsNavigator
) : LegacyBasePresenter<CitiMainView>(), CitiMainPresenter, UserInactivityListener {

    /**
     * Holds the stream subscriptions from onAttached; clear() disposes them but leaves the
     * container usable for the next attach.
     */
    private val subscriptions = CompositeDisposable()

    private fun onExtendKeepAliveRequested(event: ExtendKeepAliveEvent) {
        Timber.d("onExtendKeepAliveRequested, event: $event")
        renderKeepAliveOnlinePopup()
    }

    private fun onExtendSessionRequested(event: ExtendSessionEvent) {
        Timber.d("onExtendSessionRequested, event: $event")
        // With no view attached the safe call skips the request, so the event is lost.
        view?.sendExtendSessionRequest()
    }

    override fun onAttached() {
        Timber.d("onAttached")
        userInactivityMonitor.attachUserInactivityListener(this)

        // Both streams are subscribed again on every attach; the clear in onBeforeDetach keeps a
        // later attach from handling each event twice.
        subscriptions.add(extendSessionEventStream.subscribe { onExtendSessionRequested(it) })
        subscriptions.add(extendKeepAliveEventStream.subscribe { onExtendKeepAliveRequested(it) })
    }

    override fun onBeforeDetach() {
        Timber.d("onBeforeDetach")
        userInactivityMonitor.detachUserInactivityListener(this)
        subscriptions.clear()
    }

    /**
     * Ends the session through the exit navigator whether or not a view is attached.
     */
    override fun onUserInactivityTimeElapsed() {
        exitActionsNavigator.sessionExpired()
    }

    private fun renderKeepAliveOnlinePopup() {
        Timber.d("renderKeepAliveOnlinePopup from ExtendKeepAliveEvent, is view attached: ${view != null}")

        // A positive answer reports alive and also resets the local inactivity timer; a negative
        // answer only reports not alive and leaves the timer running.
        view?.renderDialog(
            CitiMainView.CitiMessageType.EXTEND_KEEPALIVE_REQUEST,
            {
                Timber.d("renderKeepAliveOnlinePopup.positiveCallback")
                sendAliveRequest(true)
                userInactivityMonitor.notifyUserTap()
            },
            {
                Timber.d("renderKeepAliveOnlinePopup.negativeCallback")
                sendAliveRequest(false)
            })
    }

    private fun sendAliveRequest(isAlive: Boolean) {
        // Wraps the repository call in a Completable so that it runs on Schedulers.io(); the
        // outcome is only logged, and the result is not added to subscriptions, so onBeforeDetach
        // does not cancel it.
        Completable
            .create{ emitter ->
                citiAliveSessionRepository.notifyClientAlive(
                    ClientNotificationRequestDTO().alive(isAlive) ).subscribeWithDefaults(
                        onError = { ex ->
                            emitter.onError(ex)
                        },
                        onComplete = {
                            emitter.onComplete()
                        })
            }
            .subscribeOn(Schedulers.io())
            .subscribeWithDefaults(
                onComplete = {
                    Timber.d("sendAliveRequest completed: isAlive: $isAlive")
                },
                onError = {
                    Timber.d("sendAliveRequest: error")
                })
    }

    /**
     * Uses the same dialog type as the server-driven popup, but no alive request is sent and a
     * negative answer ends the session at once.
     */
    override fun onUserInactivityWarning() {
        Timber.d("renderKeepAliveOnlinePopup from local UserInactivityListener, is view attached: ${view != null}")

        view?.renderDialog(
            CitiMainView.CitiMessageType.EXTEND_KEEPALIVE_REQUEST,
            {
                Timber.d("renderKeepAliveOnlinePopup.positiveCallback")
                userInactivityMonitor.notifyUserTap()
            },
            {
                Timber.d("renderKeepAliveOnlinePopup.negativeCallback")
                exitActionsNavigator.sessionExpired()
            })

    }
}
