/*
 * Sends a single recording-state decision to SelectiveRecordingService as an RxJava stream. It
 * follows the same guarded sequence as the other repositories: a session-expiry check, then an
 * interaction-values check, then building, identifying, preparing, logging and sending the
 * request. Either check returning true yields an empty Observable. The result items are Unit, so a
 * subscriber learns only that the call went through, not any data.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.DecideOnRecordingStateChangeRequest
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.SelectiveRecordingService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class SelectiveRecordingRepository(
    private val selectiveRecordingService: SelectiveRecordingService,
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
     * The checks and the request preparation happen when the method is called, before anything
     * subscribes to the returned stream.
     */
    fun decideOnRecordingStateChange(request: DecideOnRecordingStateChangeRequest): Observable<Unit> {

        if (checkSessionExpired("DecideOnRecordingStateChange")) {
            return Observable.empty()
        }

        if (checkInteractionValues("DecideOnRecordingStateChange")) {
            return Observable.empty()
        }

        val restRequest = RestRequest(request)

        addRequestIdentifiers(restRequest, "DecideOnRecordingStateChange")

        // Preparation comes after the identifiers are added, so the request is prepared with those
        // identifiers already in place.
        restRequest.prepare(gson)

        logRequest("SelectiveRecording", "DecideOnRecordingStateChange", restRequest)

        // handleResponse receives the same operation name used above, so the log and the response
        // handling for this call stay matched.
        return selectiveRecordingService.decideOnRecordingStateChange(restRequest).flatMap { handleResponse(it, "DecideOnRecordingStateChange") }
    }
}
