/*
 * Builds and checks the preprocess request for a PayNow proxy transfer. buildPayNowRequest picks
 * the module from the transfer flow and normalises the proxy type and proxy ID. It fills in payee
 * details from the review bundle only for favourite or anticipatory payees. It then calls
 * validatePayNowRequest, which throws a ValidationException at the first missing or non-positive
 * field.
 */
package app.di.factory

import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowTransactionBundleModel
import javax.inject.Inject

/**
 * Holds no state or dependencies, so one injected instance can serve every request.
 */
class PayNowPreProcessor @Inject constructor() {

    /**
     * reviewConfirmBundleModel defaults to null, and in that case remarks, payeeType and payeeId
     * all end up null. The payment type, transfer purpose, schedule type and charge bearer are
     * always fixed values, whatever the inputs.
     */
    fun buildPayNowRequest(
        reviewConfirmBundleModel: PayNowReviewConfirmBundleModel? = null,
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        selectedSourceAccount: AccountDataModel?,
        transactionBundleModel: PayNowTransactionBundleModel?,
        transactionAmount: String?,
        transactionCurrencyCode: String?,
        transferCurrencyIndicator: String?,
        needProductTypeBasedValidation: Boolean? = false
    ): PreProcessRequest {
        // Only the exact flow SCAN_AND_PAY selects qrpayment. Any other value, including a null
        // bundle or a null flow, falls back to proxypay.
        val transferFlow = if (transactionBundleModel?.transferFlow == "SCAN_AND_PAY") {
             "qrpayment"
        } else {
            "proxypay"
        }

        // The proxy ID is uppercased, so "abc123" is sent as "ABC123", and a null ID stays null.
        // payeeType is F whenever the favourite flag is true, even if the anticipatory flag is
        // also true. It is A when only the anticipatory flag is true, and null otherwise. payeeId
        // is copied only in the F and A cases.
        val request = PreProcessRequest(
            module = transferFlow,
            screen = "accountProxyTransfersPreprocess",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess",
            proxyPaymentType = "PAYNOW",
            sourceAccountId = selectedSourceAccount?.sourceAccountId,
            transactionAmount = transactionAmount,
            transactionCurrencyCode = transactionCurrencyCode,
            transferCurrencyIndicator = transferCurrencyIndicator,
            // VPA sub-types are sent as the generic VPA proxy type
            proxyAccountIdType = if (  listOf(ProxyType.PROXY_TYPE_VPA_C.getCode(),ProxyType.PROXY_TYPE_VPA_R.getCode()).contains( destinationAccountBundleModel?.proxyAccountTypeId)) {
                ProxyType.PROXY_TYPE_VPA.getCode()
            } else {
                // Any other type, null included, passes through unchanged. A null or empty type is
                // then rejected by validation.
                destinationAccountBundleModel?.proxyAccountTypeId
            },
            proxyAccountId = destinationAccountBundleModel?.proxyAccountId?.uppercase(),
            chargeBearer = "SHARED",
            billReferenceNumber = destinationAccountBundleModel?.billReferenceNumber,
            merchantType = destinationAccountBundleModel?.merchantType,
            remarks = reviewConfirmBundleModel?.messageBillRef,
            transferPurpose = "OTHER",
            paymentScheduleType = "IMMEDIATE",
            // "F" marks a favourite payee, "A" an anticipatory payee
            payeeType = if(reviewConfirmBundleModel?.amountEntryBundleModel?.transactionBundleModel?.isFavoritePayee == true) "F" else if(reviewConfirmBundleModel?.amountEntryBundleModel?.transactionBundleModel?.isAnticipatoryPayee == true) "A" else null,
            bankCode = destinationAccountBundleModel?.bankCode,
            payeeId = if(reviewConfirmBundleModel?.amountEntryBundleModel?.transactionBundleModel?.isFavoritePayee == true || reviewConfirmBundleModel?.amountEntryBundleModel?.transactionBundleModel?.isAnticipatoryPayee == true)
                reviewConfirmBundleModel?.amountEntryBundleModel?.transactionBundleModel?.payeeId else null
        )
         // Validation runs on the finished request. It therefore sees the mapped proxy type and
         // the uppercased proxy ID rather than the raw inputs.
         validatePayNowRequest(request,needProductTypeBasedValidation)
        return request
    }

    /**
     * The checks cover currency code, amount, currency indicator, proxy type, proxy ID and source
     * account, in that order, and throw at the first failure. Bill reference, merchant type,
     * remarks and payee fields are not checked and may be null.
     */
    private fun validatePayNowRequest(
        preProcessRequest: PreProcessRequest,
        needProductTypeBasedValidation: Boolean?
    ): PreProcessRequest {
        if (preProcessRequest.transactionCurrencyCode.isNullOrEmpty()) {
            throw ValidationException(
                            "PayNow_MissingCurrencyCode",
                preProcessRequest.screenName
            )
        }
        // The amount must parse to a number above zero. "5" passes, while "0.00", "-1" and
        // non-numeric text fail through the 0.0 fallback.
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
        if (preProcessRequest.proxyAccountIdType.isNullOrEmpty()) {
            throw ValidationException(
                            "PayNow_MissingProxyAccountIdType",
                preProcessRequest.screenName
            )
        }
        if (preProcessRequest.proxyAccountId.isNullOrEmpty()) {
            throw ValidationException(
                            "PayNow_MissingProxyAccountId",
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
