/*
 * Declares a Retrofit interface with one POST endpoint that sends a
 * DecideOnRecordingStateChangeRequest inside a RestRequest and exposes only the HTTP status and
 * headers, since the response body type is Unit.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.DecideOnRecordingStateChangeRequest
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

public interface SelectiveRecordingService {
    @POST("SelectiveRecording/DecideOnRecordingStateChange")
    fun decideOnRecordingStateChange(@Body request: RestRequest<DecideOnRecordingStateChangeRequest>): Observable<Response<Unit>>

    companion object {
        const val SERVICE_NAME = "SelectiveRecording"
    }
}
