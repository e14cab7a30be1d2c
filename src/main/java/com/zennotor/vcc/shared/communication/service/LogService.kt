/*
 * Retrofit contract for two POSTs that send a LogInfoDTO or an InteractionLogDto inside a
 * RestRequest. Neither reply has a body, so only the Response status shows whether the server
 * accepted the entry.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.InteractionLogDto
import com.zennotor.vcc.android.rest.LogInfoDTO
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LogService {

    @POST("Log/Log")
    fun log(@Body request: RestRequest<LogInfoDTO>): Observable<Response<Unit>>

    @POST("Log/LogInteraction")
    fun logInteraction(@Body request: RestRequest<InteractionLogDto>): Observable<Response<Unit>>

    companion object {
        const val SERVICE_NAME: String = "Log"
    }
}
