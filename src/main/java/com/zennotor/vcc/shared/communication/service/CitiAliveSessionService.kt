/*
 * Declares one Retrofit POST that reports the client as alive, sending a
 * ClientNotificationRequestDTO and expecting no body back, only the Response status.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.ClientNotificationRequestDTO
import com.zennotor.vcc.android.rest.RestRequest

import io.reactivex.Observable

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

interface CitiAliveSessionService {
    @POST("CitiAliveSession/NotifyClientAlive")
    fun notifyClientAlive(@Body request: RestRequest<ClientNotificationRequestDTO>): Observable<Response<Unit>>

    companion object {
        const val SERVICE_NAME = "CitiAliveSession"
    }
}
