/*
 * Fetches a consultant avatar through CustomerAvatarsService and returns the result as an
 * Observable. It follows the shared BaseRepository steps: session and interaction checks, then
 * wrapping the caller's request, adding identifiers, preparing it with Gson, logging under the
 * "CustomerAvatars" label, sending it, and passing the response through handleResponse.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.DownloadAvatarResponse
import com.zennotor.vcc.android.rest.DownloadConsultantAvatarRequest
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.CustomerAvatarsService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class CustomerAvatarRepository(
    private val customerAvatarsService: CustomerAvatarsService,
    @Named("gson_default")
    private val gson: Gson,
    sessionObject: ISessionObject,
    interactionObject: IInteractionObject,
    interactionEventAggregator: IInteractionEventAggregator,
    executionIdGenerator: ExecutionIdGenerator,
    interactionConfig: InteractionConfig,
    sessionInactivityMonitor: SessionInactivityMonitor,
) : BaseRepository(
    sessionObject,
    interactionObject,
    interactionEventAggregator,
    executionIdGenerator,
    interactionConfig,
    sessionInactivityMonitor
) {

    /**
     * The caller's request is only wrapped in a RestRequest, never changed directly, and a failed
     * check returns an Observable that completes with no item.
     */
    fun downloadConsultantAvatar(request: DownloadConsultantAvatarRequest): Observable<DownloadAvatarResponse> {
        val methodName = "DownloadConsultantAvatar"

        // A failed check returns Observable.empty() before the caller's request is wrapped or sent.
        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        val rest = RestRequest(request)
        addRequestIdentifiers(rest, methodName)
        // prepare is needed here because this RestRequest carries a body. It runs after
        // addRequestIdentifiers and before logRequest, so the request that is logged matches what
        // is sent.
        rest.prepare(gson)
        logRequest("CustomerAvatars", methodName, rest)
        // flatMap hands each service response to handleResponse under "DownloadConsultantAvatar",
        // and the DownloadAvatarResponse that subscribers get is what that call emits.
        return customerAvatarsService.downloadConsultantAvatar(rest)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }
}
