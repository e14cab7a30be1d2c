/*
 * Sends customer chat requests through CustomerChatService and returns the results as RxJava
 * Observables, using the guard, identifier, logging and response steps inherited from
 * BaseRepository. Every public method runs the same sequence: a session check, then an interaction
 * check, then it wraps the request in a RestRequest, adds identifiers, prepares it with Gson where
 * there is a payload, logs it and sends it. Each emitted response is then passed through
 * handleResponse under the same operation name.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.ChatMessageReadRequest
import com.zennotor.vcc.android.rest.GetNewMessagesRequest
import com.zennotor.vcc.android.rest.GetNewMessagesResponse
import com.zennotor.vcc.android.rest.GetRecentChatMessagesRequest
import com.zennotor.vcc.android.rest.GetRecentChatMessagesResponse
import com.zennotor.vcc.android.rest.GetUnreadMessagesCountResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.CustomerChatService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable

/**
 * The class carries the javax.inject singleton scope. The constructor passes six dependencies
 * straight to BaseRepository and keeps only the service and the Gson instance named
 * "gson_default".
 */
@Singleton
class CustomerChatRepository(
        private val customerChatService: CustomerChatService,
        @param:Named("gson_default") private val gson: Gson,
        sessionObject: ISessionObject,
        interactionObject: IInteractionObject,
        interactionEventAggregator: IInteractionEventAggregator,
        executionIdGenerator: ExecutionIdGenerator,
        interactionConfig: InteractionConfig,
        sessionInactivityMonitor: SessionInactivityMonitor
) : BaseRepository(sessionObject, interactionObject, interactionEventAggregator, executionIdGenerator, interactionConfig, sessionInactivityMonitor) {

    /**
     * @param request message read request
     * @return observable that fires when marking chat message as read was successful
     */
    fun chatMessageRead(request: ChatMessageReadRequest): Observable<Unit> {
        // If the session check reports expiry, Observable.empty() is returned and the service is never
        // called; this check runs before the interaction check.
        if (checkSessionExpired("ChatMessageRead")) return Observable.empty()
        // Runs only after the session check has passed. A true result here also returns
        // Observable.empty(), which completes at once without emitting a value or an error.
        if (checkInteractionValues("ChatMessageRead")) return Observable.empty()

        val body = RestRequest(request)
        addRequestIdentifiers(body, "ChatMessageRead")

        // Prepare runs after the identifiers are added and before logRequest, so the body that is
        // logged and sent is already prepared. Each step in this method uses the same operation
        // string, "ChatMessageRead".
        body.prepare(gson)

        logRequest("CustomerChat", "ChatMessageRead", body)
        // The service method is called here, inside this method. flatMap replaces each emitted
        // response with the Observable that handleResponse returns, so the Unit stream comes from
        // that handler.
        return customerChatService.chatMessageRead(body)
                .flatMap { response -> handleResponse(response, "ChatMessageRead") }
    }

    /**
     * @param request new messages request
     * @return observable that fires when retrieving new chat message was successful
     */
    fun getNewMessages(request: GetNewMessagesRequest): Observable<GetNewMessagesResponse> {
        if (checkSessionExpired("GetNewMessages")) return Observable.empty()
        if (checkInteractionValues("GetNewMessages")) return Observable.empty()

        val body = RestRequest(request)
        addRequestIdentifiers(body, "GetNewMessages")

        body.prepare(gson)

        logRequest("CustomerChat", "GetNewMessages", body)
        // Same sequence as chatMessageRead. Only the operation name, the service method and the
        // response type differ.
        return customerChatService.getNewMessages(body)
                .flatMap { response -> handleResponse(response, "GetNewMessages") }
    }

    /**
     * @param request recent chat messages request
     * @return observable that fires when retrieving recent chat messages was successful
     */
    fun getRecentChatMessages(request: GetRecentChatMessagesRequest): Observable<GetRecentChatMessagesResponse> {
        if (checkSessionExpired("GetRecentChatMessages")) return Observable.empty()
        if (checkInteractionValues("GetRecentChatMessages")) return Observable.empty()

        val body = RestRequest(request)
        addRequestIdentifiers(body, "GetRecentChatMessages")

        body.prepare(gson)

        logRequest("CustomerChat", "GetRecentChatMessages", body)
        return customerChatService.getRecentChatMessages(body)
                .flatMap { response -> handleResponse(response, "GetRecentChatMessages") }
    }

    /**
     * @return observable that fires when retrieving unread messages count was successful
     */
    fun getUnreadMessagesCount(): Observable<GetUnreadMessagesCountResponse> {
        if (checkSessionExpired("GetUnreadMessagesCount")) return Observable.empty()
        if (checkInteractionValues("GetUnreadMessagesCount")) return Observable.empty()

        // The body wraps Unit because this method takes no request argument. Unlike the other
        // three methods, this body is not passed to prepare before it is logged and sent.
        val body = RestRequest<Unit>(Unit)
        addRequestIdentifiers(body, "GetUnreadMessagesCount")

        logRequest("CustomerChat", "GetUnreadMessagesCount", body)
        return customerChatService.getUnreadMessagesCount(body)
                .flatMap { response -> handleResponse(response, "GetUnreadMessagesCount") }
    }
}
