package com.renvetro.mobile.paymentkit.data.repository.entity.response

import app.payment.model.SuspiciousCancelResponse

import com.renvetro.mobile.framework.network.base.AccountDetails2

/**
 * Suspicious cancel response without any fields of its own.
 */
class SuspiciousCancelResponseDTO:AccountDetails2(){
    /**
     * This always returns a new empty SuspiciousCancelResponse and reads no state from this
     * object.
     */
    fun createCancelRequest():SuspiciousCancelResponse{
        return SuspiciousCancelResponse()
    }
}
