/*
 * Declares Retrofit POST calls for proxy lookup, the daily transfer limit, the source account list
 * and a preprocess step addressed by the caller. Each call sends its DTO inside
 * ApiRequestEnvelopeAlt and returns a Flow of Result of ApiResponseWrapperAlt. That return type
 * only works if the Retrofit instance has a call adapter for it. Paths that begin with a slash
 * replace any path on the base URL.
 */
package com.renvetro.mobile.paymentkit.data.repository.service

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.paymentkit.data.repository.entity.request.DailyTransferLimitRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.PreProcessRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.ProxyResolutionRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.SourceAccountRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.DailyTransferLimitResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.PreProcessResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.ProxyResolutionResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.response.SourceAccountResponseDTO

import kotlin.Result

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body as BaseAmountEntryUseCase
import retrofit2.http.POST as ApiModuleProviderImpl
import retrofit2.http.Url as FieldElementHolder

/**
 * The proxy resolution, daily limit and source account paths match ElvaVelService exactly, and
 * makePreProcessCall has the same signature; a change to one interface should be mirrored in the
 * other.
 */
interface PayNowService {

    /**
     * This lookup shares the accountProxyTransfers prefix that ElvaVelRxService posts
     * confirmations to.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search")
    fun makeProxyResolutionCall(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<ProxyResolutionRequestDTO>): Flow<Result<ApiResponseWrapperAlt<ProxyResolutionResponseDTO>>>

    /**
     * This is the only paymentInitiation path here; the fixed paths on either side are under
     * moneyMovement.
     */
    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/payees/transactions/limits/retrieve")
    fun getDailyTransferLimit(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<DailyTransferLimitRequestDTO>): Flow<Result<ApiResponseWrapperAlt<DailyTransferLimitResponseDTO>>>

    @ApiModuleProviderImpl("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts")
    fun getSourceAccountList(@BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<SourceAccountRequestDTO>): Flow<Result<ApiResponseWrapperAlt<SourceAccountResponseDTO>>>

    /**
     * FieldElementHolder is retrofit2.http.Url, so apiUrl gives the target. It is resolved against
     * the base URL when relative and used unchanged when absolute, which is why the POST
     * annotation must stay without a path.
     */
    @ApiModuleProviderImpl
    fun makePreProcessCall(@FieldElementHolder apiUrl: String, @BaseAmountEntryUseCase request: ApiRequestEnvelopeAlt<PreProcessRequestDTO>): Flow<Result<ApiResponseWrapperAlt<PreProcessResponseDTO>>>

}
