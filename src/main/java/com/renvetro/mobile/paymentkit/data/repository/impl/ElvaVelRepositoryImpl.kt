/*
 * Sends a payment confirmation through ElvaVelRxService and reports the outcome through the
 * handlers the caller passes in, not through a return value. submitConfirmation builds a Gson type
 * token for the wrapped ConfirmationResponseDTO. It then combines that token with the success,
 * error and MFA sheet-close handlers through the inherited interdictionForTypeDefault. Finally it
 * passes the service call, the request's screen name and the resulting observer to
 * ApiService2.fetchWithCallback.
 */
package com.renvetro.mobile.paymentkit.data.repository.impl

import app.bridge.StorageSession
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import app.interdiction.ApiService2
import app.mfa.MfaPresenter
import app.payment.api.ConfirmationGateway
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.paymentkit.data.repository.entity.response.ConfirmationResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.service.ElvaVelRxService
import com.renvetro.mobile.paymentkit.domain.model.request.ConfirmationRequest
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class ElvaVelRepositoryImpl @Inject constructor(
        private val sessionManager: StorageSession,
        private val elvaVelService: ElvaVelRxService,
        private val serviceManager: ApiService2,
        private val interdictionManager: MfaPresenter
) : InterdictionBaseService(sessionManager), ConfirmationGateway {

    override fun submitConfirmation(request: ConfirmationRequest,
                                    successHandler: Consumer2<ApiResponseWrapperAlt<ConfirmationResponseDTO>>,
                                    errorHandler: Consumer2<Throwable>, mfaBSCloseHandler: Action) {
        // Parse the response as the wrapped ConfirmationResponseDTO
        val confirmPaymentType = object : TypeToken<ApiResponseWrapperAlt<ConfirmationResponseDTO?>?>() {}.type
        // This observer bundles the three handlers with the response type, and it is the only
        // thing fetchWithCallback gets for handling the result.
        val apiCallbackObserver = interdictionForTypeDefault(interdictionManager, successHandler, errorHandler, mfaBSCloseHandler, confirmPaymentType)
        val serviceName = request?.screenName
        // also hands the value returned by confirmPayment to fetchWithCallback; the method returns
        // Unit, so that value is not kept.
        elvaVelService.confirmPayment(getProxyRequestWrapper(request))
                .also { serviceManager.fetchWithCallback(it, serviceName, apiCallbackObserver) }
    }
}
