/*
 * Sends three upload-related operations through FileUploadService, each through the same
 * BaseRepository pipeline. Every method checks session expiry and interaction values, wraps the
 * request in RestRequest, adds identifiers, prepares it with Gson, logs it under the FileUpload
 * category and passes the service reply through handleResponse. The methods share no state beyond
 * the injected service and Gson. Nothing here requires calling them in a set order: each call is
 * checked and sent on its own.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.FileUploadingFinishedRequest
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.UploadFileChunkRequest
import com.zennotor.vcc.android.rest.UploadFileChunkResponse
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest
import com.zennotor.vcc.android.rest.UploadFilePrepareResponse
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.FileUploadService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

/**
 * Only the service and the gson_default Gson are kept as fields; the other six arguments go
 * straight to BaseRepository.
 */
@Singleton
class FileUploadRepository(
    private val fileUploadService: FileUploadService,
    @Named("gson_default") private val gson: Gson,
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
     * The return type is Unit, so the caller gets no response data, only the Unit items
     * handleResponse emits plus the completion or error signal.
     */
    fun fileUploadingFinished(request: FileUploadingFinishedRequest): Observable<Unit> {
        val operationName = "FileUploadingFinished"
        // A true result from either check returns Observable.empty(): it completes at once with no
        // item and no error, and the service is not called.
        if (checkSessionExpired(operationName)) {
            return Observable.empty()
        }
        if (checkInteractionValues(operationName)) {
            return Observable.empty()
        }
        val restRequest = RestRequest(request)
        // Identifiers go on before prepare(gson), so prepare works on the request with them
        // already in place.
        addRequestIdentifiers(restRequest, operationName)
        restRequest.prepare(gson)
        logRequest("FileUpload", operationName, restRequest)
        val response = fileUploadService.fileUploadingFinished(restRequest)
        return response.flatMap { response -> handleResponse(response, operationName) }
    }

    /**
     * A single operationName string labels the checks, the identifiers, the log entry and the
     * response handling, so editing it changes all four together.
     */
    fun uploadFileChunk(request: UploadFileChunkRequest): Observable<UploadFileChunkResponse> {
        val operationName = "UploadFileChunk"
        if (checkSessionExpired(operationName)) {
            return Observable.empty()
        }
        if (checkInteractionValues(operationName)) {
            return Observable.empty()
        }
        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, operationName)
        restRequest.prepare(gson)
        logRequest("FileUpload", operationName, restRequest)
        val response = fileUploadService.uploadFileChunk(restRequest)
        return response.flatMap { response -> handleResponse(response, operationName) }
    }

    /**
     * Same guard-wrap-tag-prepare-log sequence as the other two methods; only the operation name
     * and the service call differ.
     */
    fun uploadFilePrepare(request: UploadFilePrepareRequest): Observable<UploadFilePrepareResponse> {
        val operationName = "UploadFilePrepare"
        if (checkSessionExpired(operationName)) {
            return Observable.empty()
        }
        if (checkInteractionValues(operationName)) {
            return Observable.empty()
        }
        val restRequest = RestRequest(request)
        addRequestIdentifiers(restRequest, operationName)
        restRequest.prepare(gson)
        logRequest("FileUpload", operationName, restRequest)
        val response = fileUploadService.uploadFilePrepare(restRequest)
        return response.flatMap { response -> handleResponse(response, operationName) }
    }
}
