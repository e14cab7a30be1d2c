/*
 * Wraps four RMEngagementModelService calls as RxJava streams that share one sequence. Each call
 * returns an empty Observable when the inherited session-expiry check, or after it the
 * interaction-values check, returns true. Otherwise it builds a RestRequest, attaches identifiers,
 * prepares it with gson when it carries a caller body, logs it under the RMEngagementModel group
 * and routes each service emission through handleResponse. Within each method the operation name
 * string is repeated across the checks, identifiers, log and response handling, so renaming it in
 * one place means changing all of them together.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.ChangeNewEngagementTabContextRequest
import com.zennotor.vcc.android.rest.ChangeNewEngagementTabContextResponse
import com.zennotor.vcc.android.rest.GetUnreadMessagesCountForNewEngagementTabRequest
import com.zennotor.vcc.android.rest.GetUnreadMessagesCountForNewEngagementTabResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.ShouldDisplayNewEngagementModelPopupRequest
import com.zennotor.vcc.android.rest.ShouldDisplayNewEngagementModelPopupResponse
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.RMEngagementModelService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class RMEngagementModelRepository(
    private val rmEngagementModelService: RMEngagementModelService,
    @Named("gson_default") private val gson: Gson,
    sessionObject: ISessionObject,
    interactionObject: IInteractionObject,
    interactionEventAggregator: IInteractionEventAggregator,
    executionIdGenerator: ExecutionIdGenerator,
    interactionConfig: InteractionConfig,
    sessionInactivityMonitor: SessionInactivityMonitor)
    : BaseRepository(
        sessionObject,
        interactionObject,
        interactionEventAggregator,
        executionIdGenerator,
        interactionConfig,
        sessionInactivityMonitor) {

    /**
     * Both guards are evaluated when this method is called; if the session is expired, the
     * interaction check is never reached.
     */
    fun changeNewEngagementTabContext(request: ChangeNewEngagementTabContextRequest): Observable<ChangeNewEngagementTabContextResponse> {

        if (checkSessionExpired("ChangeNewEngagementTabContext")) {
            // Returning empty means subscribers get onComplete with no item, so code waiting for a
            // response must treat a bare completion as a skipped call.
            return Observable.empty()
        }

        if (checkInteractionValues("ChangeNewEngagementTabContext")) {
            return Observable.empty()
        }

        val restRequest = RestRequest(request)

        addRequestIdentifiers(restRequest, "ChangeNewEngagementTabContext")

        // Only requests built from a caller body are prepared; the Unit-bodied terminate call
        // below skips this step.
        restRequest.prepare(gson)

        logRequest("RMEngagementModel", "ChangeNewEngagementTabContext", restRequest)

        // The flatMap stays inside the returned stream, so handleResponse runs only once something
        // subscribes and the service emits.
        return rmEngagementModelService.changeNewEngagementTabContext(restRequest).flatMap { handleResponse(it, "ChangeNewEngagementTabContext") }
    }

    fun getUnreadMessagesCountForNewEngagementTab(request: GetUnreadMessagesCountForNewEngagementTabRequest): Observable<GetUnreadMessagesCountForNewEngagementTabResponse> {

        if (checkSessionExpired("GetUnreadMessagesCountForNewEngagementTab")) {
            return Observable.empty()
        }

        if (checkInteractionValues("GetUnreadMessagesCountForNewEngagementTab")) {
            return Observable.empty()
        }

        val restRequest = RestRequest(request)

        addRequestIdentifiers(restRequest, "GetUnreadMessagesCountForNewEngagementTab")

        restRequest.prepare(gson)

        logRequest("RMEngagementModel", "GetUnreadMessagesCountForNewEngagementTab", restRequest)

        // The response type is passed through handleResponse unchanged in shape, so the count
        // arrives only if the guards passed and the service emitted.
        return rmEngagementModelService.getUnreadMessagesCountForNewEngagementTab(restRequest).flatMap { handleResponse(it, "GetUnreadMessagesCountForNewEngagementTab") }
    }

    fun shouldDisplayNewEngagementModelPopup(request: ShouldDisplayNewEngagementModelPopupRequest): Observable<ShouldDisplayNewEngagementModelPopupResponse> {

        if (checkSessionExpired("ShouldDisplayNewEngagementModelPopup")) {
            return Observable.empty()
        }

        if (checkInteractionValues("ShouldDisplayNewEngagementModelPopup")) {
            return Observable.empty()
        }

        val restRequest = RestRequest(request)

        addRequestIdentifiers(restRequest, "ShouldDisplayNewEngagementModelPopup")

        restRequest.prepare(gson)

        logRequest("RMEngagementModel", "ShouldDisplayNewEngagementModelPopup", restRequest)

        return rmEngagementModelService.shouldDisplayNewEngagementModelPopup(restRequest).flatMap { handleResponse(it, "ShouldDisplayNewEngagementModelPopup") }
    }

    /**
     * The stream's item type is Unit, so subscribers learn only that a response passed through
     * handleResponse, and the request body is Unit with no prepare(gson) step.
     */
    fun terminateInitializedInteraction(): Observable<Unit> {

        if (checkSessionExpired("TerminateInitializedInteraction")) {
            return Observable.empty()
        }

        if (checkInteractionValues("TerminateInitializedInteraction")) {
            return Observable.empty()
        }

        val request = RestRequest(Unit)

        addRequestIdentifiers(request, "TerminateInitializedInteraction")

        logRequest("RMEngagementModel", "TerminateInitializedInteraction", request)

        // The guards ran first, so with an expired session or a failed interaction check this
        // service call is never made.
        return rmEngagementModelService.terminateInitializedInteraction(request).flatMap { handleResponse(it, "TerminateInitializedInteraction") }
    }
}
