/*
 * Declares a Retrofit interface with two POST endpoints under TimeSynchronization, each sending
 * its payload in a RestRequest and emitting the HTTP Response through an RxJava Observable.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.ComputeRoundtripDelayRequest
import com.zennotor.vcc.android.rest.ComputeRoundtripDelayResponse
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.SendSynchronizationInfoRequest
import com.zennotor.vcc.android.rest.SendSynchronizationInfoResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

public interface TimeSynchronizationService {
    /**
     * No request leaves until the returned Observable is subscribed, so timestamps taken when this
     * method is called do not mark the send time.
     */
    @POST("TimeSynchronization/ComputeRoundtripDelay")
    fun computeRoundtripDelay(@Body request: RestRequest<ComputeRoundtripDelayRequest>): Observable<Response<ComputeRoundtripDelayResponse>>

    @POST("TimeSynchronization/SendSynchronizationInfo")
    fun sendSynchronizationInfo(@Body request: RestRequest<SendSynchronizationInfoRequest>): Observable<Response<SendSynchronizationInfoResponse>>

    companion object {
        const val SERVICE_NAME = "TimeSynchronization"
    }
}
