/*
 * Request that hands its optional DailyTransferLimitRequestParamDTO to ApiRequest as a fourth
 * argument; it is null by default.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest

@Keep
data class DailyTransferLimitRequestDTO(
        val module: String,
        val screen: String,
        val apiUrl: String,
        val param: DailyTransferLimitRequestParamDTO? = null
): ApiRequest(module,screen,apiUrl,param)
