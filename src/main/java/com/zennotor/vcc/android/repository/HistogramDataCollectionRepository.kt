/*
 * Uploads a chunk of histogram data through HistogramDataCollectionService using the request
 * pipeline inherited from BaseRepository. If the session or interaction check returns true, the
 * call ends with an empty stream. Otherwise the request is wrapped, tagged with identifiers,
 * prepared with Gson and logged under the HistogramDataCollection category. The service reply then
 * goes through handleResponse.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.UpdateHistogramDataRequest
import com.zennotor.vcc.android.rest.UpdateHistogramDataResponse
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.HistogramDataCollectionService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

@Singleton
class HistogramDataCollectionRepository(
    private val histogramDataCollectionService: HistogramDataCollectionService,
    @Named("gson_default") private val gson: Gson,
    sessionObject: ISessionObject, interactionObject: IInteractionObject,
    interactionEventAggregator: IInteractionEventAggregator, executionIdGenerator: ExecutionIdGenerator,
    interactionConfig: InteractionConfig, sessionInactivityMonitor: SessionInactivityMonitor
) :
    BaseRepository(
        sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator,
        interactionConfig, sessionInactivityMonitor
    ) {

    /**
     * One operationName string labels the checks, identifiers, log entry and response handling, so
     * changing it changes all of them together.
     */
    fun uploadHistogramDataChunk(request: UpdateHistogramDataRequest): Observable<UpdateHistogramDataResponse> {
        val operationName = "UploadHistogramDataChunk"
        if (checkSessionExpired(operationName)) {
            return Observable.empty()
        }
        // An empty Observable here means subscribers see completion with no data and no error.
        if (checkInteractionValues(operationName)) {
            return Observable.empty()
        }
        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, operationName)
        restRequest.prepare(gson)
        logRequest("HistogramDataCollection", operationName, restRequest)
        val response = histogramDataCollectionService.uploadHistogramDataChunk(restRequest)
        return response.flatMap { response -> handleResponse(response, operationName) }
    }
}
