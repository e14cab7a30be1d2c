package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.CanCreateInteractionRequest
import com.zennotor.vcc.android.rest.CanCreateInteractionResponse
import com.zennotor.vcc.android.rest.RestRequest

import jo.q_2

import retrofit2.Response

import tq.a_2
import tq.o_2

/**
 * The path pairs SERVICE_NAME with RequestMethod.CAN_CREATE_INTERACTION. CONFIRM_BAN_EXECUTION is
 * declared under ClientOperation instead.
 */
interface ClientBanService {
    @o_2("ClientBan/CanCreateInteraction")
    fun canCreateInteraction(@a_2 request: RestRequest<CanCreateInteractionRequest>): q_2<Response<CanCreateInteractionResponse>>

    companion object {
        const val SERVICE_NAME = "ClientBan"
    }
}
