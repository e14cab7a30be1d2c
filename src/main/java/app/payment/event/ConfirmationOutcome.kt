/*
 * Closed set of three results a payment confirmation step can end in, so a `when` over them can be
 * exhaustive without an else branch.
 */
package app.payment.event

import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel

sealed interface ConfirmationOutcome {
    /**
     * Carries the confirmation data; every field except isFXInvolved is nullable, so handlers must
     * cope with absent values.
     */
    data class SemiTransparentLoaderTextWithButton(
        val confirmationResponse: ConfirmationResponse?,
        val fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel?,
        val selectedAccountDataModel: AccountDataModel?,
        val isFXInvolved: Boolean,
        val transactionDate: String?,
    ) : ConfirmationOutcome

    object Retry : ConfirmationOutcome

    object Dismissed : ConfirmationOutcome
}
