/*
 * Confirms a payment through SIPRxService and delivers the outcome to caller-supplied handlers
 * instead of returning it. submitConfirmation wraps the request with the inherited
 * getProxyRequestWrapper. It then builds an observer from the success, error and MFA sheet-close
 * handlers plus a Gson type token. The service result, the screen name and that observer all go to
 * ApiService2.fetchWithCallback. The session is used only by the superclass constructor.
 */
package com.renvetro.mobile.paymentkit.data.repository.impl

import app.bridge.StorageSession
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import app.interdiction.ApiService2
import app.mfa.MfaPresenter
import app.payment.api.ConfirmationRepository
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.paymentkit.data.repository.entity.response.ConfirmationResponseDTO
import com.renvetro.mobile.paymentkit.data.repository.service.SIPRxService
import com.renvetro.mobile.paymentkit.domain.model.request.ConfirmationRequest
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class SipConfirmationRepositoryImpl @Inject constructor(
        sessionManager: StorageSession,
        private val sipService: SIPRxService,
        private val serviceManager: ApiService2,
        private val interdictionManager: MfaPresenter) : InterdictionBaseService(sessionManager), ConfirmationRepository {
    override fun submitConfirmation(request: ConfirmationRequest,
                                    successHandler: Consumer2<ApiResponseWrapperAlt<ConfirmationResponseDTO>>,
                                    errorHandler: Consumer2<Throwable>,
                                    mfaBSCloseHandler: Action) {
        // Gson needs the full generic type of the wrapped response
        val confirmPaymentType = object : TypeToken<ApiResponseWrapperAlt<ConfirmationResponseDTO?>>() {}.type
        // The three handlers and the response type are bundled into the one observer that
        // fetchWithCallback receives.
        val apiCallbackObserver = interdictionForTypeDefault(interdictionManager, successHandler, errorHandler, mfaBSCloseHandler, confirmPaymentType)
        val serviceName = request?.screenName
        // The value from confirmPayment is passed on as it is; this method neither subscribes to
        // it nor returns it.
        val data = sipService.confirmPayment(getProxyRequestWrapper(request))
        serviceManager.fetchWithCallback(data, serviceName, apiCallbackObserver)
    }

}
