/*
 * Retrofit contract for the confirm POST on the accountProxyTransfers path, returning a Call
 * rather than the Flow that ElvaVelService uses.
 */
package com.renvetro.mobile.paymentkit.data.repository.service

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.paymentkit.data.repository.entity.response.ConfirmationResponseDTO
import com.renvetro.mobile.paymentkit.domain.model.request.ConfirmationRequest

import retrofit2.Call

import retrofit2.http.Body as BaseAmountEntryUseCase
import retrofit2.http.POST as ApiModuleProviderImpl

interface ElvaVelRxService {
    /**
     * ApiModuleProviderImpl is retrofit2.http.POST and BaseAmountEntryUseCase is Body; a returned
     * Call executes only once, so a retry needs clone().
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers")
    fun confirmPayment(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<ConfirmationRequest>): Call<ApiResponseWrapperAlt<ConfirmationResponseDTO>>
}
