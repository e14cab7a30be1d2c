/*
 * Passes module, screen, apiUrl and an optional DefaultAccountTransactionTypeDTO param, null by
 * default, into the ApiRequest base constructor.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest

@Keep
data class RetrieveDefaultSourceAccountRequestDTO(

	val module: String,

	val screen: String,

	val apiUrl: String,

	val param: DefaultAccountTransactionTypeDTO? = null

) : ApiRequest(module, screen, apiUrl, param)
