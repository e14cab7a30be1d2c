/*
 * Holds a module, screen and URL, which are also passed to the ApiRequest base, plus a nullable
 * account ID.
 */
package com.renvetro.mobile.paymentkit.domain.model.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.request.AccountIDRefreshRequestDTO

@Keep
data class AccountIDRefreshRequest(
    val module: String,
    val screen: String,
    val apiUrl: String,
    val accountID: String?
): ApiRequest(module, screen, apiUrl) {
    /**
     * Copies all four fields into the DTO in constructor order, and a null accountID is passed
     * through unchanged.
     */
    fun toData() = AccountIDRefreshRequestDTO(
        module, screen, apiUrl, accountID)
}
