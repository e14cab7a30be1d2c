/*
 * Declares two Retrofit POST calls for the client app's colour and image resources; both send a
 * RestRequest whose payload type is Unit, so neither takes request-specific data.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.ClientAppColorResourcesDto
import com.zennotor.vcc.android.rest.ClientAppImageResourcesDto
import com.zennotor.vcc.android.rest.RestRequest

import io.reactivex.Observable

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST

interface BrandingService {
    @POST("Branding/GetClientAppColors")
    fun getClientAppColors(@Body request: RestRequest<Unit>): Observable<Response<ClientAppColorResourcesDto>>

    @POST("Branding/GetClientAppImages")
    fun getClientAppImages(@Body request: RestRequest<Unit>): Observable<Response<ClientAppImageResourcesDto>>

    /**
     * Matches the "Branding/" route prefix.
     */
    companion object {
        const val SERVICE_NAME = "Branding"
    }
}
