/*
 * Relays Telletro authentication results from the app-wide event bus to the screen as one-shot
 * events. On creation it subscribes to BusEvent instances with code 3202, reads the AuthResult
 * from each event's data map and emits it on the ui scheduler. The subscription is held in this
 * class's own CompositeDisposable, which onCleared disposes so the bus stops calling into a
 * cleared view model.
 */
package app.telletro.viewmodel

import androidx.lifecycle.LiveData
import app.auth.content.AuthContentViewModel
import app.content.ContentApi
import events.BusEvent
import events.EventBus
import common.LiveEvent
import common.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import telletro.selfie.AuthResult
import javax.inject.Inject

class TelletroAuthResultViewModel @Inject constructor(
     contentManager: ContentApi) : AuthContentViewModel(contentManager) {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private val authResult: LiveEvent<AuthResult> = LiveEvent()
    /**
     * The same object exposed as read-only LiveData, so callers can observe it but not emit on it.
     */
    private val authResultLive: LiveData<AuthResult> = authResult

    init {
        subscribeToAuthEvents()
    }

    fun getAuthResult(): LiveData<AuthResult> =
            authResultLive

    private fun subscribeToAuthEvents() {
        val telletroResultBusEvent = EventBus.get()
                .ofType(BusEvent::class.java)

        val authSubscription =
                // only events carrying the Telletro auth result
                telletroResultBusEvent.filter { bus -> bus.code == 3202 }
                        .subscribeOn(SchedulerProvider.background())
                        .observeOn(SchedulerProvider.ui())
                        .subscribe { event: BusEvent ->
                            val result: AuthResult =
                                    event.data["TELLETRO_AUTH_RESULT"] as AuthResult
                            // Events with code 3202 must carry an AuthResult under
                            // TELLETRO_AUTH_RESULT. A missing or different value makes the cast
                            // above throw.
                            authResult.emit(result)
                        }
        disposables.add(authSubscription)
    }

    override fun onCleared() {
        super.onCleared()
        // Once disposed, this CompositeDisposable disposes anything later added to it, so
        // subscriptions cannot be restarted on this instance.
        disposables.dispose()
    }

}
