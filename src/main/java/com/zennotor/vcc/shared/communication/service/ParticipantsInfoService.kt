/*
 * Declares a Retrofit interface with two POST endpoints under ParticipantsInfo, each taking a
 * RestRequest body and emitting the wrapped HTTP response through an RxJava Observable.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.GetAllParticipantsResponse
import com.zennotor.vcc.android.rest.GetParticipantRequest
import com.zennotor.vcc.android.rest.GetParticipantResponse
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

public interface ParticipantsInfoService {
    @POST("ParticipantsInfo/GetAllParticipants")
    fun getAllParticipants(@Body request: RestRequest<Unit>): Observable<Response<GetAllParticipantsResponse>>

    @POST("ParticipantsInfo/GetParticipant")
    fun getParticipant(@Body request: RestRequest<GetParticipantRequest>): Observable<Response<GetParticipantResponse>>

    companion object {
        // Equals the path prefix used by each endpoint above, so both must change together.
        const val SERVICE_NAME = "ParticipantsInfo"
    }
}
