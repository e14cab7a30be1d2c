/*
 * Declares a Retrofit interface that POSTs to VccClientSession endpoints: createMobileSession
 * sends a VccCreateMobileSessionDTO and yields a VccSessionDTO, while terminate sends a
 * RestRequest with no payload and returns no body.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.VccCreateMobileSessionDTO
import com.zennotor.vcc.android.rest.VccSessionDTO
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

public interface VccClientSessionService {
    @POST("VccClientSession/CreateMobileSession")
    fun createMobileSession(@Body request: RestRequest<VccCreateMobileSessionDTO>): Observable<Response<VccSessionDTO>>

    @POST("VccClientSession/Terminate")
    fun terminate(@Body request: RestRequest<Unit>): Observable<Response<Unit>>

    companion object {
        // Matches the path prefix of both endpoints.
        const val SERVICE_NAME = "VccClientSession"
    }
}
