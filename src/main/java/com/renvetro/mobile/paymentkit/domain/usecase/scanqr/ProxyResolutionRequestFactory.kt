/*
 * Builds the request that looks up payment proxy details for a validated QR code. The module,
 * screen and endpoint path are fixed, while the raw QR string and the caller's payment type are
 * passed through.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.scanqr

import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.request.ProxyResolutionRequest
import javax.inject.Inject

/**
 * Factory for creating ProxyResolutionRequest models
 */
class ProxyResolutionRequestFactory @Inject constructor() {

    // Parameters not passed here keep the request's defaults.
    fun createRequest(qrData: ValidatedQRData, fpsAPIConstant: String): ProxyResolutionRequest {
        // fpsAPIConstant goes into proxyPaymentType unchanged; no check is made on it here.
        return ProxyResolutionRequest(module = "qrpayment",
            screen = "accountProxyDetailsInq",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search",
            proxyPaymentType = fpsAPIConstant,
            qrString = qrData.rawQRData)
    }
}
