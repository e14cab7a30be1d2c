package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.AgentInfoResponse
import com.zennotor.vcc.android.rest.RestRequest

import jo.q_2

import retrofit2.Response

import tq.a_2
import tq.o_2

/**
 * The path is SERVICE_NAME followed by a RequestMethod value, here GET_AGENT_INFO.
 */
interface AgentInfoService {
    @o_2("AgentInfo/GetAgentInfo")
    fun getAgentInfo(@a_2 request: RestRequest<Unit>): q_2<Response<AgentInfoResponse>>

    companion object {
        const val SERVICE_NAME = "AgentInfo"
    }
}
