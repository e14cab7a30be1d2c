/*
 * Retrofit contract for the Configuration endpoints, all POSTs with a RestRequest body and a
 * Response result. One call sends a ConfigurationSummaryDto and gets only a status back. The other
 * three send an empty Unit payload and receive a ClientAppSettingsDTO, a
 * GetOutOfWorkingHoursStateResponse or a ResourcesDTO. Non-2xx replies are emitted as values
 * rather than thrown.
 */
package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.android.rest.ConfigurationSummaryDto
import com.zennotor.vcc.android.rest.GetOutOfWorkingHoursStateResponse
import com.zennotor.vcc.android.rest.ResourcesDTO
import com.zennotor.vcc.android.rest.RestRequest
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ConfigurationService {

    @POST("Configuration/NotifyConfigurationChanged")
    fun notifyConfigurationChanged(@Body request: RestRequest<ConfigurationSummaryDto>): Observable<Response<Unit>>

    @POST("Configuration/GetClientAppSettings")
    fun getClientAppSettings(@Body request: RestRequest<Unit>): Observable<Response<ClientAppSettingsDTO>>

    @POST("Configuration/GetOutOfWorkingHoursState")
    fun getOutOfWorkingHoursState(@Body request: RestRequest<Unit>): Observable<Response<GetOutOfWorkingHoursStateResponse>>

    @POST("Configuration/GetClientTextResources")
    fun getClientTextResources(@Body request: RestRequest<Unit>): Observable<Response<ResourcesDTO>>

    companion object {
        const val SERVICE_NAME: String = "Configuration"
    }
}
