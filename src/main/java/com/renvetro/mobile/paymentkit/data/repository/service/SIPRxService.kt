/*
 * Declares the Retrofit confirm POST on the externalDomesticTransfers path, returning an
 * unexecuted Call of the wrapped ConfirmationResponseDTO.
 */
package com.renvetro.mobile.paymentkit.data.repository.service

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.paymentkit.data.repository.entity.response.ConfirmationResponseDTO
import com.renvetro.mobile.paymentkit.domain.model.request.ConfirmationRequest

import retrofit2.Call

import retrofit2.http.Body as BaseAmountEntryUseCase
import retrofit2.http.POST as ApiModuleProviderImpl

interface SIPRxService {

    /**
     * Sends the domain ConfirmationRequest itself as the body, with the same request and response
     * types that ElvaVelRxService posts to accountProxyTransfers.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers")
    fun confirmPayment(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<ConfirmationRequest>): Call<ApiResponseWrapperAlt<ConfirmationResponseDTO>>

}
