/*
 * Requests history file lists, previews and chunks through CustomerFileDownloadService and returns
 * them as RxJava Observables, using the same BaseRepository pipeline as the other repositories.
 * Each method checks the session and then the interaction state, and either check can end the call
 * with an empty Observable. Otherwise the method wraps, tags, prepares, logs and sends the
 * request, then flatMaps the service's response through handleResponse.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.GetFileChunkRequest
import com.zennotor.vcc.android.rest.GetFileChunkResponse
import com.zennotor.vcc.android.rest.GetFilePreviewRequest
import com.zennotor.vcc.android.rest.GetFilePreviewResponse
import com.zennotor.vcc.android.rest.GetHistoryFileListRequest
import com.zennotor.vcc.android.rest.GetHistoryFileListResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.CustomerFileDownloadService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

/**
 * The class carries the javax.inject singleton scope. It keeps the download service and the
 * "gson_default" Gson, and hands the other six dependencies to BaseRepository.
 */
@Singleton
class CustomerFileDownloadRepository(
        private val customerFileDownloadService: CustomerFileDownloadService,
        @param:Named("gson_default") private val gson: Gson,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        sessionInactivityMonitor: SessionInactivityMonitor
) : BaseRepository(sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, sessionInactivityMonitor) {

    /**
     * @param request get history file chunk request
     *
     * @return observable that fires when retrieving history file chunk was successful
     */
    fun getHistoryFileChunk(request: GetFileChunkRequest): Observable<GetFileChunkResponse> {
        // An expired session returns Observable.empty() before any request is built, so nothing is logged or
        // sent.
        if (checkSessionExpired("GetHistoryFileChunk")) return Observable.empty()
        // Runs only if the session check passed. A true result returns an Observable that
        // completes without emitting, so subscribers see neither a chunk nor an error.
        if (checkInteractionValues("GetHistoryFileChunk")) return Observable.empty()

        val body = RestRequest(request)
        addRequestIdentifiers(body, "GetHistoryFileChunk")

        // Prepare follows addRequestIdentifiers and precedes logRequest, so the logged body
        // already includes the identifiers and the preparation. All steps in this method share the
        // name "GetHistoryFileChunk".
        body.prepare(gson)

        logRequest("CustomerFileDownload", "GetHistoryFileChunk", body)
        // The service is called immediately. flatMap swaps each response for the Observable that
        // handleResponse produces for this operation name.
        return customerFileDownloadService.getHistoryFileChunk(body)
                .flatMap { response -> handleResponse(response, "GetHistoryFileChunk") }
    }

    /**
     * @param request get history file preview request
     *
     * @return observable that fires when retrieving history file preview was successful
     */
    fun getHistoryFilePreview(request: GetFilePreviewRequest): Observable<GetFilePreviewResponse> {
        if (checkSessionExpired("GetHistoryFilePreview")) return Observable.empty()
        if (checkInteractionValues("GetHistoryFilePreview")) return Observable.empty()

        val body = RestRequest(request)
        addRequestIdentifiers(body, "GetHistoryFilePreview")

        body.prepare(gson)

        logRequest("CustomerFileDownload", "GetHistoryFilePreview", body)
        // Same pipeline as getHistoryFileChunk. The only differences are the operation name passed
        // to every helper and the service method.
        return customerFileDownloadService.getHistoryFilePreview(body)
                .flatMap { response -> handleResponse(response, "GetHistoryFilePreview") }
    }

    /**
     * @param request get history files list request
     *
     * @return observable that fires when retrieving history file list was successful
     */
    fun getHistoryFilesList(request: GetHistoryFileListRequest): Observable<GetHistoryFileListResponse> {
        if (checkSessionExpired("GetHistoryFilesList")) return Observable.empty()
        if (checkInteractionValues("GetHistoryFilesList")) return Observable.empty()

        val body = RestRequest(request)
        addRequestIdentifiers(body, "GetHistoryFilesList")

        body.prepare(gson)

        logRequest("CustomerFileDownload", "GetHistoryFilesList", body)
        // This final method follows the same guard, prepare, log and send order. Its operation
        // string appears in four places and must stay identical in all of them.
        return customerFileDownloadService.getHistoryFilesList(body)
                .flatMap { response -> handleResponse(response, "GetHistoryFilesList") }
    }
}
