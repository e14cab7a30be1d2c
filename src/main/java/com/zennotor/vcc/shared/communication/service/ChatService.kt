package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.SendChatMessageRequest

import jo.q_2

import retrofit2.Response

import tq.a_2
import tq.o_2

/**
 * Only sendChatMessage carries a payload and gets a body back, the resulting ChatMessageDto. The
 * typing and cache calls send Unit and return an empty body.
 */
interface ChatService {
    @o_2("Chat/ClearChatHistoryCacheWhenTransferNewEngagement")
    fun clearChatHistoryCacheWhenTransferNewEngagement(@a_2 request: RestRequest<Unit>): q_2<Response<Unit>>

    @o_2("Chat/NotifyPartyClearTypingChatMessage")
    fun notifyPartyClearTypingChatMessage(@a_2 request: RestRequest<Unit>): q_2<Response<Unit>>

    @o_2("Chat/NotifyPartyIsTypingChatMessage")
    fun notifyPartyIsTypingChatMessage(@a_2 request: RestRequest<Unit>): q_2<Response<Unit>>

    @o_2("Chat/SendChatMessage")
    fun sendChatMessage(@a_2 request: RestRequest<SendChatMessageRequest>): q_2<Response<ChatMessageDto>>

    companion object {
        const val SERVICE_NAME = "Chat"
    }
}
