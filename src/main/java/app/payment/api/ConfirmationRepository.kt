/*
 * Has the same submitConfirmation signature as ConfirmationGateway, so an implementation of either
 * can forward all four arguments to the other unchanged; as a fun interface it accepts a lambda.
 */
package app.payment.api

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt
import com.renvetro.mobile.paymentkit.data.repository.entity.response.ConfirmationResponseDTO
import com.renvetro.mobile.paymentkit.domain.model.request.ConfirmationRequest

fun interface ConfirmationRepository {

    fun submitConfirmation(
        request: ConfirmationRequest,
        successHandler: Consumer2<ApiResponseWrapperAlt<ConfirmationResponseDTO>>,
        errorHandler: Consumer2<Throwable>,
        mfaBSCloseHandler: Action
    )
}
