/*
 * Broadcasts to an external app, every five seconds while the app is in the foreground, whether
 * the user was active in that span and whether the interaction is on call. Taps reported through
 * notifyUserActivity are collected in five-second windows. A window holding a tap broadcasts
 * active, and an empty window broadcasts inactive. Going to the foreground starts the windows, and
 * going to the background disposes them.
 */
package com.zennotor.vcc.android.components.inactivity

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent
import com.zennotor.vcc.android.components.lifecycle.callbacks.LifecycleAppStateListener
import com.zennotor.vcc.android.exceptions.LivebankApplicationException
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.shared.interaction.InteractionObjectState

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class UserGlobalInactivityBroadcaster @Inject constructor(
	private val externalAppCommunicationApi: ExternalAppCommunicationApi,
	private val interactionStateProvider: InteractionStateProvider,
	lifecycleAppStateComponent: LifecycleAppStateComponent
) : UserGlobalInactivityMonitor, LifecycleAppStateListener {

	/**
	 * Tap signals; taps made while no window subscription exists are dropped.
	 */
	private val tapSubject: PublishSubject<Boolean> = PublishSubject.create()
	private lateinit var tapDisposable: Disposable
	override fun onAppStarted() {}

	override fun onAppFinished() {}

	override fun onAppForegrounded() {
		startInactivityMonitoring()
	}

	override fun onAppBackgrounded() {
		stopInactivityMonitoring()
	}

	private fun onUserInactive() {
		// Reads the call state when the window is emitted, so each broadcast reflects the state at
		// that moment.
		val isOnCall =
			interactionStateProvider.state === InteractionObjectState.OnCall
		externalAppCommunicationApi.broadcastUserActivity(
			false,
			isOnCall
		)
	}

	private fun onUserActive() {
		val isOnCall =
			interactionStateProvider.state === InteractionObjectState.OnCall
		externalAppCommunicationApi.broadcastUserActivity(
			true,
			isOnCall
		)
	}

	private fun startInactivityMonitoring() {
		Timber.d("startInactivityMonitoring")
		// Assigns a new window subscription to tapDisposable on each start. With no taps for five
		// seconds the list is empty and inactive is sent; one or more taps in the window send
		// active.
		tapDisposable = tapSubject.buffer(5000L, TimeUnit.MILLISECONDS)
			.subscribeWithDefaults(
				{ e ->
					Timber.e("tapSubject.onError, $e")
					throw LivebankApplicationException()
				},
				{ Timber.w("tapSubject.onComplete") },
				next@{ tapsList ->
					run {
						// A null list is handled the same way as an idle window.
						if (tapsList == null) {
							Timber.w("tapsList is null")
							onUserInactive()
							return@next
						}

						if (tapsList.filterNotNull().filter { x -> x }.isEmpty()) {
							onUserInactive()
						} else {
							onUserActive()
						}
					}
				}
			)
	}

	private fun stopInactivityMonitoring() {
		Timber.d("stopInactivityMonitoring")
		tapDisposable.dispose()
	}

	init {
		lifecycleAppStateComponent.attachLifecycleAppStateListener(this)
	}

	override fun notifyUserActivity() {
		// Each call counts as activity in the current five-second window.
		tapSubject.onNext(true)
	}
}
