/*
 * Sends two time-synchronization calls through TimeSynchronizationService, a round-trip delay
 * computation and a synchronization-info upload, using guards and helpers inherited from
 * BaseRepository. Both methods run the same steps in the same order. First come two guard checks,
 * either of which can end the call with an empty Observable. Then the payload is wrapped in a
 * RestRequest, given identifiers, prepared with the shared Gson, logged and sent, and each
 * Retrofit Response is passed through handleResponse. Within a method, the same operation name
 * string goes to every helper.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.ComputeRoundtripDelayRequest
import com.zennotor.vcc.android.rest.ComputeRoundtripDelayResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.SendSynchronizationInfoRequest
import com.zennotor.vcc.android.rest.SendSynchronizationInfoResponse
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.TimeSynchronizationService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import retrofit2.Response
import javax.inject.Named
import javax.inject.Singleton

/**
 * Only the service and the Gson instance are kept as fields; the other six dependencies are passed
 * straight to BaseRepository.
 */
@Singleton
class TimeSynchronizationRepository(
        private val timeSynchronizationService: TimeSynchronizationService,
        @Named("gson_default") private val gson: Gson,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        sessionInactivityMonitor: SessionInactivityMonitor
) : BaseRepository(sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator,
        interactionConfig, sessionInactivityMonitor) {

    /**
     * When either guard returns true, the returned Observable completes without emitting, so a
     * subscriber sees completion with no item and no error, and no request is sent.
     */
    fun computeRoundtripDelay(request: ComputeRoundtripDelayRequest): Observable<ComputeRoundtripDelayResponse> {
        if(checkSessionExpired("ComputeRoundtripDelay")) {
            return Observable.empty()
        }

        if(checkInteractionValues("ComputeRoundtripDelay")) {
            return Observable.empty()
        }

        val restRequest = RestRequest(request)
        // Identifiers are added before prepare(gson) runs, so prepare sees the request with them
        // already set.
        addRequestIdentifiers(restRequest, "ComputeRoundtripDelay")
        restRequest.prepare(gson)
        logRequest("TimeSynchronization","ComputeRoundtripDelay", restRequest)
        val response: Observable<Response<ComputeRoundtripDelayResponse>> =  timeSynchronizationService.computeRoundtripDelay(restRequest)
        // flatMap lets handleResponse turn each Response into its own stream of the typed body,
        // not a single mapped value.
        return response.flatMap { handleResponse(it,"ComputeRoundtripDelay") }
    }

    /**
     * Follows the same guard, identify, prepare, log and send sequence as computeRoundtripDelay,
     * differing only in the request type, the service method and the operation name.
     */
    fun sendSynchronizationInfo(request: SendSynchronizationInfoRequest): Observable<SendSynchronizationInfoResponse> {
        if(checkSessionExpired("SendSynchronizationInfo")) {
            return Observable.empty()
        }

        if(checkInteractionValues("SendSynchronizationInfo")) {
            return Observable.empty()
        }

        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, "SendSynchronizationInfo")
        restRequest.prepare(gson)
        logRequest("TimeSynchronization","SendSynchronizationInfo", restRequest)
        val response: Observable<Response<SendSynchronizationInfoResponse>> =  timeSynchronizationService.sendSynchronizationInfo(restRequest)
        return response.flatMap { handleResponse(it,"SendSynchronizationInfo") }
    }
}
