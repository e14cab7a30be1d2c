/*
 * Retrofit contract for the CustomerChat endpoints, all four of them POSTs with a RestRequest body
 * and a Response result. Two take typed requests and return GetNewMessagesResponse and
 * GetRecentChatMessagesResponse. One sends an empty Unit payload and returns a
 * GetUnreadMessagesCountResponse, and ChatMessageRead returns only a status.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.ChatMessageReadRequest
import com.zennotor.vcc.android.rest.GetNewMessagesRequest
import com.zennotor.vcc.android.rest.GetNewMessagesResponse
import com.zennotor.vcc.android.rest.GetRecentChatMessagesRequest
import com.zennotor.vcc.android.rest.GetRecentChatMessagesResponse
import com.zennotor.vcc.android.rest.GetUnreadMessagesCountResponse
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerChatService {
    @POST("CustomerChat/GetNewMessages")
    fun getNewMessages(@Body request: RestRequest<GetNewMessagesRequest>): Observable<Response<GetNewMessagesResponse>>

    @POST("CustomerChat/GetUnreadMessagesCount")
    fun getUnreadMessagesCount(@Body request: RestRequest<Unit>): Observable<Response<GetUnreadMessagesCountResponse>>

    /**
     * The body type is Unit, so success is judged by the Response status alone.
     */
    @POST("CustomerChat/ChatMessageRead")
    fun chatMessageRead(@Body request: RestRequest<ChatMessageReadRequest>): Observable<Response<Unit>>

    @POST("CustomerChat/GetRecentChatMessages")
    fun getRecentChatMessages(@Body request: RestRequest<GetRecentChatMessagesRequest>): Observable<Response<GetRecentChatMessagesResponse>>

    companion object {
        // Equals the prefix of every path in this interface.
        const val SERVICE_NAME: String = "CustomerChat"
    }
}
