/*
 * Retrofit contract with one POST that sends a GetPendingCallbacksRequest in a RestRequest
 * envelope and receives a GetPendingCallbacksResponse. The Response wrapper exposes the HTTP
 * status alongside the parsed body.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.GetPendingCallbacksRequest
import com.zennotor.vcc.android.rest.GetPendingCallbacksResponse
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CustomerSessionCallbackService {
    @POST("CustomerSessionCallback/GetPendingCallbacks")
    fun getPendingCallbacks(@Body request: RestRequest<GetPendingCallbacksRequest>): Observable<Response<GetPendingCallbacksResponse>>

    companion object {
        const val SERVICE_NAME: String = "CustomerSessionCallback"
    }
}
