/*
 * Implements InteractionCallsProvider by delegating each call to an injected InteractionNetworking
 * and adapting its Singles to callbacks, a retrying Single, a Completable, or a log-only call.
 * Disconnection goes through callTerminate, which logs the request and subscribes it on the IO
 * scheduler. No other method here sets a scheduler.
 */
package com.zennotor.vcc.android.components.interaction.networking

import com.zennotor.util.Action1
import com.zennotor.vcc.android.rest.ExistingInteractionInfoDTO
import com.zennotor.vcc.android.rest.InteractionClosingReason
import com.zennotor.vcc.android.rest.InteractionSummaryDTO
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.interaction.NetworkDiagnosticResults
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@Singleton
class LivebankInteractionCallsProvider @Inject constructor(private val interactionNetworking: InteractionNetworking) : InteractionCallsProvider {

    override fun verifyInteractionExists(
        actionNext: Action1<ExistingInteractionInfoDTO>,
        actionOnException: Action1<Throwable>
    ) {
        // Subscribes at once and keeps no Disposable, so the request cannot be cancelled from
        // here, and the callbacks run on whatever thread the networking Single emits on.
        interactionNetworking
            .verifyInteractionExists()
            .subscribe(
                { existingInteractionInfoDTO -> actionNext.call(existingInteractionInfoDTO) },
                { throwable -> actionOnException.call(throwable) })
    }

    override fun verifyInteractionExists(): Single<ExistingInteractionInfoDTO> = interactionNetworking.verifyInteractionExists()

    override fun createInteraction(
        networkDiagnosticResults: NetworkDiagnosticResults,
        interactionType: InteractionType,
        initialMessage: String?
    ): Single<InteractionSummaryDTO> {
        return Single.create<InteractionSummaryDTO> { singleEmitter ->
            if (singleEmitter.isDisposed) {
                return@create
            }

            // retry(2L) resubscribes up to two more times on error, so at most three create
            // attempts are made, and only the last error reaches the emitter.
            interactionNetworking.createInteraction(
                networkDiagnosticResults,
                interactionType,
                initialMessage
            ).retry(2L)
                .subscribe(
                    { response -> singleEmitter.onSuccess(response) },
                    { throwable -> singleEmitter.onError(throwable) })
        }
    }

    override fun disconnectFromInteraction(closingReason: InteractionClosingReason): Completable {
        // ignoreElement drops the Boolean, so callers see only completion or error.
        return callTerminate(closingReason).ignoreElement()
    }

    override fun notifyClientInactive() {
        // Bypasses callTerminate, so there is no subscribeOn here, and errors are only logged,
        // never passed on.
        interactionNetworking.disconnectFromInteraction(InteractionClosingReason.ClientInactivity)
            .subscribe(
                { Timber.d("notifyClientInactive: successfully disconnected from interaction") },
                { Timber.e(it, "notifyClientInactive: failed disconnecting from interaction") })
    }

    private fun callTerminate(reason: InteractionClosingReason): Single<Boolean> {
        Timber.d("callTerminate, reason: $reason")

        return interactionNetworking
            .disconnectFromInteraction(reason)
            .doOnSuccess { Timber.d("callTerminate: Terminate interaction service call with reason: $reason successful") }
            .doOnError({ Timber.e(it, "callTerminate: error disconnecting from server") })
            .subscribeOn(Schedulers.io())
    }
}
