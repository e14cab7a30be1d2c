/*
 * Single-method contract for sending a confirmation request. Results come back through RxJava
 * callbacks: a consumer for the wrapped response, a consumer for errors, and an Action passed as
 * mfaBSCloseHandler. As a fun interface, it can be supplied as a lambda.
 */
package app.payment.api

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.paymentkit.data.repository.entity.response.ConfirmationResponseDTO
import com.renvetro.mobile.paymentkit.domain.model.request.ConfirmationRequest

fun interface ConfirmationGateway {
    fun submitConfirmation(
        request: ConfirmationRequest,
        successHandler: Consumer2<ApiResponseWrapperAlt<ConfirmationResponseDTO>>,
        errorHandler: Consumer2<Throwable>,
        mfaBSCloseHandler: Action
    )
}
