/*
 * Builds the preprocess request for a proxy transfer that also creates the payee, checks it, and
 * hands it back. buildFpsLorviLinRequest copies the caller's nullable inputs into a
 * PreProcessRequest and adds a fixed module, screen, endpoint and charge bearer. It then calls
 * validateFpsLorviLinRequest, which throws a ValidationException at the first missing or
 * unacceptable field. A caller therefore receives a request only after it has passed every check.
 */
package app.di.factory

import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel
import javax.inject.Inject

/**
 * Holds no state or dependencies, so a single injected instance can be reused for any number of
 * requests.
 */
class FpsLorviLinPreProcessor @Inject constructor() {

    /**
     * Every input is nullable and nothing is checked while building. A null bundle or account
     * simply leaves its fields null, and the validation step turns that into a ValidationException
     * rather than a crash.
     */
    fun buildFpsLorviLinRequest(
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        selectedSourceAccount: AccountDataModel?,
        transactionBundleModel: FPSTransactionBundleModel?,
        transactionAmount: String?,
        transactionCurrencyCode: String?,
        transferCurrencyIndicator: String?,
    ): PreProcessRequest {
        val request = PreProcessRequest(
            module = "qrpayment",
            screen = "crossBorderProxyTransfersPreprocess",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess" +
                    "/adhocWithPayeeCreation",
            proxyPaymentType = transactionBundleModel?.fpsAPIConstant,
            sourceAccountId = selectedSourceAccount?.sourceAccountId,
            transactionAmount = transactionAmount,
            transactionCurrencyCode = transactionCurrencyCode,
            transferCurrencyIndicator = transferCurrencyIndicator,
            proxyAccountIdType = destinationAccountBundleModel?.proxyAccountTypeId,
            proxyAccountId = destinationAccountBundleModel?.proxyAccountId,
            chargeBearer = "SHARED",
            billReferenceNumber = destinationAccountBundleModel?.billReferenceNumber)

        // The validator's return value is ignored because it is the same object. What matters is
        // that it throws on bad input, so the line below runs only when every check has passed.
        validateFpsLorviLinRequest(request)
        return request
    }



    /**
     * The checks run in a fixed order and the first failure throws. A request missing both the
     * currency code and the amount reports only the currency-code key. Each exception carries the
     * request's screenName.
     */
    private fun validateFpsLorviLinRequest(preProcessRequest: PreProcessRequest): PreProcessRequest {
        if (preProcessRequest.transactionCurrencyCode.isNullOrEmpty()) {
            throw ValidationException(
                            "FPSLorviLin_MissingCurrencyCode",
                preProcessRequest.screenName
            )
        }
        if (preProcessRequest.transactionAmount.isNullOrEmpty() ||
            (preProcessRequest.transactionAmount?.toDoubleOrNull() ?: 0.0) <= 0
        ) {
            throw ValidationException(
                            "FPSLorviLin_MissingTransactionAmount",
                preProcessRequest.screenName
            )
        }
        if (preProcessRequest.transferCurrencyIndicator.isNullOrEmpty()) {
            throw ValidationException(
                            "FPSLorviLin_MissingCurrencyIndicator",
                preProcessRequest.screenName
            )
        }
        if (preProcessRequest.proxyAccountIdType.isNullOrEmpty()) {
            throw ValidationException(
                            "FPSLorviLin_MissingProxyAccountIdType",
                preProcessRequest.screenName
            )
        }
        if (preProcessRequest.proxyAccountId.isNullOrEmpty()) {
            throw ValidationException(
                            "FPSLorviLin_MissingProxyAccountId",
                preProcessRequest.screenName
            )
        }
        if (preProcessRequest.billReferenceNumber.isNullOrEmpty()) {
            throw ValidationException(
                            "FPSLorviLin_MissingBillReferenceNumber",
                preProcessRequest.screenName
            )
        }
        // Only cross-border merchant proxy payments are accepted here
        if (preProcessRequest.proxyPaymentType.isNullOrEmpty() || preProcessRequest.proxyPaymentType != "PROXY_P2M_CB") {
            throw ValidationException(
                            "FPSLorviLin_InvalidPaymentType",
                preProcessRequest.screenName
            )
        }

        // The source account is checked last, so a wrong payment type is reported ahead of a
        // missing source account.
        if (preProcessRequest.sourceAccountId.isNullOrEmpty()) {
            throw ValidationException(
                            "FPSLorviLin_MissingSourceAccountId",
                preProcessRequest.screenName
            )
        }
        return preProcessRequest
    }
}
