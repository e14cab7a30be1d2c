/*
 * Turns payment-screen inputs into a PreProcessRequest for the account-proxy transfer preprocess
 * call, and rejects incomplete input by throwing ValidationException. buildRequest first sends
 * LorviLin-flow transactions to the injected FpsLorviLinPreProcessor and returns that request
 * without checking it here. Otherwise it builds the request from the destination, source,
 * transaction and review-confirm models and passes it through validate. validate checks fields in
 * a fixed order and throws on the first failure, so each call reports only one error key.
 * Product-type checks run only when the caller asks for them.
 */
package app.di.factory

import com.renvetro.mobile.paymentkit.common.error.customexception.ValidationException
import com.renvetro.mobile.paymentkit.domain.model.request.PreProcessRequest
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel

import javax.inject.Inject

/**
 * Builds and checks the preprocess request, or hands LorviLin flows to the injected builder.
 */
class LorviLinPreprocessor @Inject constructor(
    private val lorviLinPreprocessUseCase: FpsLorviLinPreProcessor
) {
    /**
     * The review-confirm model defaults to null, so its remarks and transfer purpose fields are
     * then null in the built request. A null needProductTypeBasedValidation is treated like false
     * by validate.
     */
    @Throws(ValidationException::class)
    fun buildRequest(
        fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel? = null,
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        selectedSourceAccount: AccountDataModel?,
        transactionBundleModel: FPSTransactionBundleModel?,
        transactionAmount: String?,
        transactionCurrencyCode: String?,
        transferCurrencyIndicator: String?,
        needProductTypeBasedValidation: Boolean? = false
    ): PreProcessRequest {

        // LorviLin flow check
        if (transactionBundleModel?.isLorviLinFlow == true) {
            // LorviLin requests skip validate here; the review-confirm model and product-type
            // flag are not passed on.
            return lorviLinPreprocessUseCase.buildFpsLorviLinRequest(
                destinationAccountBundleModel,
                selectedSourceAccount,
                transactionBundleModel,
                transactionAmount,
                transactionCurrencyCode,
                transferCurrencyIndicator
            )
        }

        // Module, screen, API path and chargeBearer are fixed for every non-LorviLin request. Only
        // the listed model fields vary, and any missing model leaves its fields null.
        val request = PreProcessRequest(
            module = "qrpayment",
            screen = "accountProxyTransfersPreprocess",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess",
            proxyPaymentType = transactionBundleModel?.fpsAPIConstant,
            sourceAccountId = selectedSourceAccount?.sourceAccountId,
            transactionAmount = transactionAmount,
            transactionCurrencyCode = transactionCurrencyCode,
            transferCurrencyIndicator = transferCurrencyIndicator,
            proxyAccountIdType = destinationAccountBundleModel?.proxyAccountTypeId,
            proxyAccountId = destinationAccountBundleModel?.proxyAccountId,
            chargeBearer = "SHARED",
            //Below are for product type based validations
            billReferenceNumber = destinationAccountBundleModel?.billReferenceNumber,
            remarks = fpsReviewConfirmBundleModel?.messageBillRef,
            transferPurpose = fpsReviewConfirmBundleModel?.pot,
            merchantType = destinationAccountBundleModel?.merchantType,
            bankCode = destinationAccountBundleModel?.bankCode
        )
        // The bill-account flag is not part of the request, so it is passed to validate
        // separately.
        return validate(
            preProcessRequest = request,
            needProductTypeBasedValidation = needProductTypeBasedValidation,
            billAccountNumberValidationFlag = destinationAccountBundleModel?.billAccountNumberValidationFlag
        )
    }

    @Throws(ValidationException::class)
    private fun validate(
        preProcessRequest: PreProcessRequest,
        needProductTypeBasedValidation: Boolean?,
        billAccountNumberValidationFlag: Boolean?
    ): PreProcessRequest {
        // The checks run in this order: currency code, amount, currency indicator, proxy id type,
        // proxy id, source account, then payment type. A request missing several fields reports
        // only the first one.
        if (preProcessRequest.transactionCurrencyCode.isNullOrEmpty()) {
            throw ValidationException(
                "FPS_MissingCurrencyCode",
                preProcessRequest.screenName
            )
        }

        // Elvis binds tighter than <=, so an amount that does not parse counts as 0.0. For
        // example, "12.50" passes, while "0", "-5" and "abc" all throw.
        if (preProcessRequest.transactionAmount.isNullOrEmpty() || preProcessRequest.transactionAmount?.toDoubleOrNull() ?: 0.0 <= 0.0) {
            throw ValidationException(
                "FPS_MissingTransactionAmount",
                preProcessRequest.screenName
            )
        }

        if (preProcessRequest.transferCurrencyIndicator.isNullOrEmpty()) {
            throw ValidationException(
                "FPS_MissingCurrencyIndicator",
                preProcessRequest.screenName
            )
        }
        if (preProcessRequest.proxyAccountIdType.isNullOrEmpty()) {
            throw ValidationException(
                "FPS_MissingProxyAccountIdType",
                preProcessRequest.screenName
            )
        }
        if (preProcessRequest.proxyAccountId.isNullOrEmpty()) {
            throw ValidationException(
                "FPS_MissingProxyAccountId",
                preProcessRequest.screenName
            )
        }
        // sourceAccountId comes from the selected source account, so a null account also ends up
        // here.
        if (preProcessRequest.sourceAccountId.isNullOrEmpty()) {
            throw ValidationException(
                "FPS_MissingSourceAccountId",
                preProcessRequest.screenName
            )
        }

        // Only PROXY_QR_P2M and PROXY_QR_P2P are accepted, and the comparison is case-sensitive.
        // The product-type branches below rely on this check to narrow the type to one of the two.
        if( preProcessRequest.proxyPaymentType.isNullOrEmpty() ||
            (!preProcessRequest.proxyPaymentType.equals("PROXY_QR_P2M")
                    && !preProcessRequest.proxyPaymentType.equals("PROXY_QR_P2P"))) {
            throw ValidationException(
                "FPSLorviLin_InvalidPaymentType",
                preProcessRequest.screenName
            )
        }

        // For P2M, with product-type validation on, both the bill reference and the merchant type
        // from the destination model must be present.
        if(needProductTypeBasedValidation == true && preProcessRequest.proxyPaymentType.equals("PROXY_QR_P2M")) {
            if(preProcessRequest.billReferenceNumber.isNullOrEmpty()) {
                throw ValidationException(
                    "FPS_MissingBillReferenceNumber",
                    preProcessRequest.screenName
                )
            }
            if(preProcessRequest.merchantType.isNullOrEmpty()) {
                throw ValidationException(
                    "FPS_MissingMerchantType",
                    preProcessRequest.screenName
                )
            }
        }

        // For P2P, with product-type validation on, transferPurpose must be present. It comes from
        // the review-confirm model's pot, so omitting that model makes this check always throw.
        if(needProductTypeBasedValidation == true && preProcessRequest.proxyPaymentType.equals("PROXY_QR_P2P")) {
            if(preProcessRequest.transferPurpose.isNullOrEmpty()) {
                throw ValidationException(
                    "FPS_MissingTransferOfPurpose",
                    preProcessRequest.screenName
                )
            }
            // Remarks are required only when the destination model's bill-account flag is true. A
            // null flag skips the check.
            if(billAccountNumberValidationFlag == true && preProcessRequest.remarks.isNullOrEmpty()) {
                throw ValidationException(
                    "FPS_MissingRemarks",
                    preProcessRequest.screenName
                )
            }
        }
        // The same request instance is returned unchanged once every check passes.
        return preProcessRequest
    }
}
