package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.CallReasonConfigDto
import com.zennotor.vcc.android.rest.RestRequest

import jo.q_2

import retrofit2.Response

import tq.a_2
import tq.o_2

/**
 * The method part "GetConfiguration" equals RequestMethod.GET_CONFIGURATION, and the request
 * carries no payload.
 */
interface CallReasonService {
    @o_2("CallReason/GetConfiguration")
    fun getConfiguration(@a_2 request: RestRequest<Unit>): q_2<Response<CallReasonConfigDto>>

    companion object {
        const val SERVICE_NAME = "CallReason"
    }
}
