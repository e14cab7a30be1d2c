/*
 * Sends chat calls to ChatService: clearing the chat history cache on a transfer, the two typing
 * notifications, and sending a message. Every method runs checkSessionExpired and then
 * checkInteractionValues with its method name, and returns Observable.empty() if either returns
 * true, so no call then reaches ChatService. Otherwise it builds a RestRequest, applies
 * addRequestIdentifiers and logRequest, sends it, and maps each response through handleResponse
 * with flatMap. Only sendChatMessage carries a payload, and only it calls prepare(gson) before
 * logging.
 */
package com.zennotor.vcc.android.repository

import com.google.gson.Gson
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.SendChatMessageRequest
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.communication.service.ChatService
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import io.reactivex.Observable
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class ChatRepository(
    private val chatService: ChatService,
    @Named("gson_default")
    private val gson: Gson,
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
     * The return type is Observable<Unit>, so its items carry no data, and subscribers learn of
     * success only through what handleResponse emits or through completion.
     */
    fun clearChatHistoryCacheWhenTransferNewEngagement(): Observable<Unit> {
        val serviceName = "Chat"
        val methodName = "ClearChatHistoryCacheWhenTransferNewEngagement"

        // When either check returns true, Observable.empty() is returned and no request is sent to
        // chatService.
        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        val request = RestRequest(Unit).apply {
            addRequestIdentifiers(this, methodName)
            logRequest(serviceName, methodName, this)
        }

        return chatService.clearChatHistoryCacheWhenTransferNewEngagement(request)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }

    /**
     * The two typing notifications differ only in the methodName string and the ChatService method
     * they call. That string reaches the checks, the logging and handleResponse, so a wrong value
     * would mislabel all three.
     */
    fun notifyPartyClearTypingChatMessage(): Observable<Unit> {
        val serviceName = "Chat"
        val methodName = "NotifyPartyClearTypingChatMessage"

        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        val request = RestRequest(Unit).apply {
            addRequestIdentifiers(this, methodName)
            logRequest(serviceName, methodName, this)
        }

        return chatService.notifyPartyClearTypingChatMessage(request)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }

    fun notifyPartyIsTypingChatMessage(): Observable<Unit> {
        val serviceName = "Chat"
        val methodName = "NotifyPartyIsTypingChatMessage"

        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        val request = RestRequest(Unit).apply {
            addRequestIdentifiers(this, methodName)
            logRequest(serviceName, methodName, this)
        }

        return chatService.notifyPartyIsTypingChatMessage(request)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }

    /**
     * The caller's SendChatMessageRequest becomes the RestRequest body, and the local variable is
     * named restRequest to keep it apart from the parameter.
     */
    fun sendChatMessage(request: SendChatMessageRequest): Observable<ChatMessageDto> {
        val serviceName = "Chat"
        val methodName = "SendChatMessage"

        if (checkSessionExpired(methodName)) return Observable.empty()
        if (checkInteractionValues(methodName)) return Observable.empty()

        val restRequest = RestRequest(request).apply {
            addRequestIdentifiers(this, methodName)
            // prepare(gson) runs after addRequestIdentifiers and before logRequest, so the logged
            // request reflects both steps. The gson used here is the instance injected under the
            // name gson_default.
            prepare(gson)
            logRequest(serviceName, methodName, this)
        }

        return chatService.sendChatMessage(restRequest)
            .flatMap { response ->
                handleResponse(response, methodName)
            }
    }
}
