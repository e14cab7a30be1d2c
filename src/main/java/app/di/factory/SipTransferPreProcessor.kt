/*
 * Builds and checks the preprocess request for an external domestic transfer to the payee named by
 * the destination's payeeId. buildSipRequest fills a PreProcessRequest from the source account,
 * destination and review bundle, adding a fixed module, screen, endpoint, charge bearer and
 * schedule type. validateSipRequest then throws a ValidationException at the first failing check
 * among amount, currency indicator and source account.
 */
package app.di.factory

import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPReviewConfirmBundleModel
import javax.inject.Inject

/**
 * Holds no state, so one injected instance can be reused across transfers.
 */
class SipTransferPreProcessor @Inject constructor() {


    /**
     * No transaction currency code is taken or set. The transfer purpose comes from the review
     * bundle's pot field. payeeId, remarks, transferPurpose and paymentMethod are not validated,
     * so they may be null in the returned request.
     */
    fun buildSipRequest(
        reviewConfirmBundleModel: SIPReviewConfirmBundleModel?,
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        selectedSourceAccount: AccountDataModel?,
        transactionAmount: String?,
        transferCurrencyIndicator: String?
    ): PreProcessRequest {
        val request = PreProcessRequest(
            module = "payments",
            screen = "ExternalDomesticTransferPreprocess",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers/preprocess",
            sourceAccountId = selectedSourceAccount?.sourceAccountId,
            transactionAmount = transactionAmount,
            transferCurrencyIndicator = transferCurrencyIndicator,
            payeeId = destinationAccountBundleModel?.payeeId,
            chargeBearer = "SHARED",
            remarks = reviewConfirmBundleModel?.messageBillRef,
            transferPurpose = reviewConfirmBundleModel?.pot,
            paymentScheduleType = "IMMEDIATE",
            paymentMethod = selectedSourceAccount?.paymentMethod
        )

        // Validation throws on failure. Reaching the return therefore means amount, currency
        // indicator and source account are all present.
        validateSipRequest(request)
        return request
    }

    private fun validateSipRequest(preProcessRequest: PreProcessRequest): PreProcessRequest {
        // The amount must parse to a positive number. "100" passes, while "0", "-2" and "ten"
        // fail, the last through the 0.0 fallback.
        if (preProcessRequest.transactionAmount.isNullOrEmpty() ||
            (preProcessRequest.transactionAmount?.toDoubleOrNull() ?: 0.0) <= 0
        ) {
            throw ValidationException(
                            "PayNow_MissingTransactionAmount",
                preProcessRequest.screenName
            )
        }
        if (preProcessRequest.transferCurrencyIndicator.isNullOrEmpty()) {
            throw ValidationException(
                            "PayNow_MissingCurrencyIndicator",
                preProcessRequest.screenName
            )
        }
        if (preProcessRequest.sourceAccountId.isNullOrEmpty()) {
            throw ValidationException(
                            "PayNow_MissingSourceAccountId",
                preProcessRequest.screenName
            )
        }
        return preProcessRequest
    }
}
