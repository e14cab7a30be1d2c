/*
 * Sends log entries and interaction logs to the Log service through the same BaseRepository flow:
 * session and interaction checks, request identifiers, gson preparation, request logging, then the
 * service call with its reply passed through handleResponse. The two methods differ only in body
 * type, request name and the service method called. If either check returns true, the method
 * returns Observable.empty() and no request is built or sent.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.InteractionLogDto
import com.zennotor.vcc.android.rest.LogInfoDTO
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.LogService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

@Singleton
class LogRepository(
    private val logService: LogService,
    @Named("gson_default") private val gson: Gson,
    sessionObject: ISessionObject,
    interactionObject: IInteractionObject,
    interactionEventAggregator: IInteractionEventAggregator,
    executionIdGenerator: ExecutionIdGenerator,
    interactionConfig: InteractionConfig,
    sessionInactivityMonitor: SessionInactivityMonitor
) : BaseRepository(
    sessionObject,
    interactionObject,
    interactionEventAggregator,
    executionIdGenerator,
    interactionConfig,
    sessionInactivityMonitor
) {

    /**
     * Returns an Observable of Unit; when a check fails it is empty, so a subscriber gets
     * onComplete with no item and no error.
     */
    fun log(request: LogInfoDTO): Observable<Unit> {
        var result: Observable<Unit> = Observable.empty()
        val requestName = "Log"
        val serviceName = "Log"

        if (!checkSessionExpired(requestName) && !checkInteractionValues(requestName)) {
            val restRequest = RestRequest(request)
            addRequestIdentifiers(restRequest, requestName)
            restRequest.prepare(gson)
            logRequest(serviceName, requestName, restRequest)
            result = logService.log(restRequest).flatMap {
                handleResponse(it, requestName)
            }
        }

        return result
    }

    fun logInteraction(request: InteractionLogDto): Observable<Unit> {
        var result: Observable<Unit> = Observable.empty()
        // serviceName is Log here as in log(), so requestName is the only value passed to the
        // BaseRepository helpers that differs between the two methods.
        val requestName = "LogInteraction"
        val serviceName = "Log"

        if (!checkSessionExpired(requestName) && !checkInteractionValues(requestName)) {
            val restRequest = RestRequest(request)
            addRequestIdentifiers(restRequest, requestName)
            restRequest.prepare(gson)
            logRequest(serviceName, requestName, restRequest)
            // The flatMap result replaces the empty default, so once both checks pass the caller
            // receives whatever handleResponse emits for each logInteraction reply.
            result = logService.logInteraction(restRequest).flatMap {
                handleResponse(it, requestName)
            }
        }

        return result
    }
}
