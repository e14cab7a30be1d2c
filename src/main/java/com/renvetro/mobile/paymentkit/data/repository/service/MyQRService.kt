/*
 * Declares one Retrofit POST that sends MakeAccountProxyRequestDTO in ApiRequestEnvelopeAlt to the
 * moneyMovement/accountProxies path and yields a Flow of Result holding the wrapped
 * ProxySummaryResponseDTO.
 */
package com.renvetro.mobile.paymentkit.data.repository.service

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.paymentkit.data.repository.entity.request.MakeAccountProxyRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.ProxySummaryResponseDTO

import kotlin.Result

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body as BaseAmountEntryUseCase
import retrofit2.http.POST as ApiModuleProviderImpl

interface MyQRService {

    /**
     * As with the other Flow-returning services, this signature depends on a call adapter
     * registered with the Retrofit instance.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxies")
    fun makeAccountProxyCall(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<MakeAccountProxyRequestDTO>): Flow<Result<ApiResponseWrapperAlt<ProxySummaryResponseDTO>>>
}
