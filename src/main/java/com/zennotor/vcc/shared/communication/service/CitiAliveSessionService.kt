package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.ClientNotificationRequestDTO
import com.zennotor.vcc.android.rest.RestRequest

import jo.q_2

import retrofit2.Response

import tq.a_2
import tq.o_2

/**
 * The path prefix must stay equal to SERVICE_NAME. The method part matches
 * RequestMethod.NOTIFY_CLIENT_ALIVE.
 */
interface CitiAliveSessionService {
    @o_2("CitiAliveSession/NotifyClientAlive")
    fun notifyClientAlive(@a_2 request: RestRequest<ClientNotificationRequestDTO>): q_2<Response<Unit>>

    companion object {
        const val SERVICE_NAME = "CitiAliveSession"
    }
}
