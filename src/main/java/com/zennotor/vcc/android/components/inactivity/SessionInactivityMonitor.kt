/*
 * Publishes a session-expired event when no user activity arrives within the session's timeout.
 * notifyUserActivity pushes true into a subject, and while monitoring runs that subject is cut
 * into windows of lastActivityTimeoutInSeconds. A window holding no item triggers the event.
 * Monitoring starts when the session is initialized or the app comes to the foreground, and stops
 * on background, cancel or uninitialize.
 */
package com.zennotor.vcc.android.components.inactivity

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider.InitializationStep
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent
import com.zennotor.vcc.android.exceptions.LivebankApplicationException
import com.zennotor.vcc.android.rest.ServerExceptionsTextKeys
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.ISessionObject

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class SessionInactivityMonitor @Inject constructor(
	lifecycleAppStateComponent: LifecycleAppStateComponent,
	private val sessionObject: ISessionObject,
	private val interactionEventAggregator: IInteractionEventAggregator,
	initializationStepStream: Observable<InitializationStep>
) : UserGlobalInactivityMonitor,
	LifecycleAppStateListener {

	/**
	 * Activity signals; only true is ever pushed. Being a PublishSubject, it drops signals while
	 * nothing is subscribed, such as while the app is in the background.
	 */
	private val activitySubject: PublishSubject<Boolean> = PublishSubject.create()
	private var activityDisposable: Disposable? = null

	override fun onAppStarted() {}

	override fun onAppFinished() {}

	override fun onAppForegrounded() {
		startInactivityMonitoring()
	}

	override fun onAppBackgrounded() {
		stopInactivityMonitoring()
	}

	private fun onUserInactive() {
		Timber.d("onUserInactive")
		interactionEventAggregator.publish(SessionExpiredEvent(ServerExceptionsTextKeys.SessionExpiredError.id))
	}

	private fun onUserActive() {
	}

	/**
	 * Disposes any earlier window subscription first, so a restart never leaves two running. If
	 * the timeout is null nothing is subscribed and monitoring stays off. With a 300 s timeout,
	 * the buffered signals are checked every 300 s and an empty window publishes the expiry. Each
	 * later empty window does the same, so the event repeats every 300 s while the user stays
	 * idle.
	 */
	private fun startInactivityMonitoring() {
		Timber.d("startSessionInactivityMonitoring, timeout: " + sessionObject.lastActivityTimeoutInSeconds)

		activityDisposable?.dispose()
		sessionObject.lastActivityTimeoutInSeconds?.let {
			activityDisposable = activitySubject.buffer(it.toLong(), TimeUnit.SECONDS)
				.subscribeWithDefaults(
					{ e ->
						Timber.e("activitySubject.onError, $e")
						throw LivebankApplicationException()
					},
					{ Timber.w("activitySubject.onComplete") },
					{ activityList ->
						run {
							Timber.w("activitySubject.onNext")
							// Only true is ever pushed, so this amounts to checking that the
							// window received any signal at all.
							if (activityList.filter { x -> x }.isEmpty()) {
								onUserInactive()
							} else {
								onUserActive()
							}
						}
					}
				)
		}
	}

	private fun stopInactivityMonitoring() {
		Timber.d("stopSessionInactivityMonitoring")
		activityDisposable?.dispose()
	}

	init {
		// Initialization steps other than these three leave monitoring as it is.
		initializationStepStream.subscribeWithDefaults { step ->
			when (step) {
				InitializationStep.SESSION_INITIALIZED -> startInactivityMonitoring()
				InitializationStep.CANCELLED, InitializationStep.UNINITIALIZED -> stopInactivityMonitoring()
				else -> {}
			}
		}
		lifecycleAppStateComponent.attachLifecycleAppStateListener(this)
	}

	override fun notifyUserActivity() {
		activitySubject.onNext(true)
	}
}
