/*
 * Declares the Retrofit chat calls: three notification-style POSTs that carry a Unit payload and
 * return an empty Response<Unit>, and sendChatMessage, the only one that carries a payload and
 * gets a ChatMessageDto back.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.SendChatMessageRequest

import io.reactivex.Observable

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

interface ChatService {
    @POST("Chat/ClearChatHistoryCacheWhenTransferNewEngagement")
    fun clearChatHistoryCacheWhenTransferNewEngagement(@Body request: RestRequest<Unit>): Observable<Response<Unit>>

    /**
     * The clear-typing and is-typing calls are a pair; neither carries data, so the route alone
     * says which state is reported.
     */
    @POST("Chat/NotifyPartyClearTypingChatMessage")
    fun notifyPartyClearTypingChatMessage(@Body request: RestRequest<Unit>): Observable<Response<Unit>>

    @POST("Chat/NotifyPartyIsTypingChatMessage")
    fun notifyPartyIsTypingChatMessage(@Body request: RestRequest<Unit>): Observable<Response<Unit>>

    @POST("Chat/SendChatMessage")
    fun sendChatMessage(@Body request: RestRequest<SendChatMessageRequest>): Observable<Response<ChatMessageDto>>

    companion object {
        const val SERVICE_NAME = "Chat"
    }
}
