/*
 * Combines an APIErrorHandler and a GenericErrorHandler into a new ErrorHandlerImpl on each call,
 * and callers see it only through the ErrorMapper type.
 */
package app.payment.di

import com.renvetro.mobile.paymentkit.common.error.ErrorHandlerImpl
import com.renvetro.mobile.paymentkit.common.error.ErrorMapper
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.error.errorhandler.APIErrorHandler

class ErrorHandlerModule {

    fun provideErrorHandler(
        apiErrorHandler: APIErrorHandler,
        genericErrorHandler: GenericErrorHandler
    ): ErrorMapper {
        return ErrorHandlerImpl(apiErrorHandler, genericErrorHandler)
    }
}
