/*
 * Describes a daily transfer limit request and maps it to its data-layer DTO through toData. @Keep
 * stops the shrinker from removing or renaming the class.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.DailyTransferLimitRequestDTO
import com.renvetro.mobile.paymentkit.data.repository.entity.request.DailyTransferLimitRequestParamDTO

@Keep
data class DailyTransferLimitRequest(
    val module: String,
    val screen: String,
    val apiUrl: String,
    var paymentType: String? = null,
    var payeeAdhocFlag: Boolean? = null
) : ApiRequest(module, screen,apiUrl){

    fun toData(): DailyTransferLimitRequestDTO {
        // Both filters stay nullable and pass through as set, so changing one after construction
        // changes the next toData result.
        val dailyTransferLimitRequestParamDTO = DailyTransferLimitRequestParamDTO(paymentType,payeeAdhocFlag)
        return DailyTransferLimitRequestDTO(module, screen, apiUrl, dailyTransferLimitRequestParamDTO)
    }
}
