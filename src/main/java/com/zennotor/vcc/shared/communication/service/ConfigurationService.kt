package com.zennotor.vcc.shared.communication.service

import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.android.rest.ConfigurationSummaryDto
import com.zennotor.vcc.android.rest.GetOutOfWorkingHoursStateResponse
import com.zennotor.vcc.android.rest.ResourcesDTO
import com.zennotor.vcc.android.rest.RestRequest
import reactive.RxObservable
import retrofit2.Response
import http.Body
import http.Post

/**
 * Every call is a POST with a RestRequest body, including the getters that only send Unit.
 */
interface ConfigurationService {

    /**
     * Returns Response<Unit>, so only the HTTP status reports success.
     */
    @Post("Configuration/NotifyConfigurationChanged")
    fun notifyConfigurationChanged(@Body request: RestRequest<ConfigurationSummaryDto>): RxObservable<Response<Unit>>

    @Post("Configuration/GetClientAppSettings")
    fun getClientAppSettings(@Body request: RestRequest<Unit>): RxObservable<Response<ClientAppSettingsDTO>>

    @Post("Configuration/GetOutOfWorkingHoursState")
    fun getOutOfWorkingHoursState(@Body request: RestRequest<Unit>): RxObservable<Response<GetOutOfWorkingHoursStateResponse>>

    @Post("Configuration/GetClientTextResources")
    fun getClientTextResources(@Body request: RestRequest<Unit>): RxObservable<Response<ResourcesDTO>>

    companion object {
        // Must equal the path prefix of every @Post in this interface.
        const val SERVICE_NAME: String = "Configuration"
    }
}
