package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.ClientAppColorResourcesDto
import com.zennotor.vcc.android.rest.ClientAppImageResourcesDto
import com.zennotor.vcc.android.rest.RestRequest

import jo.q_2

import retrofit2.Response

import tq.a_2
import tq.o_2

/**
 * Both calls send an empty Unit payload. Their paths pair SERVICE_NAME with GET_CLIENT_APP_COLORS
 * and GET_CLIENT_APP_IMAGES.
 */
interface BrandingService {
    @o_2("Branding/GetClientAppColors")
    fun getClientAppColors(@a_2 request: RestRequest<Unit>): q_2<Response<ClientAppColorResourcesDto>>

    @o_2("Branding/GetClientAppImages")
    fun getClientAppImages(@a_2 request: RestRequest<Unit>): q_2<Response<ClientAppImageResourcesDto>>

    companion object {
        const val SERVICE_NAME = "Branding"
    }
}
