/*
 * Converts payment data between domain responses and the bundle models that carry the FPS flow
 * from screen to screen. Source accounts, enriched per account id from caller-supplied lookup
 * maps, are combined with validated QR data into an amount entry bundle. That bundle and a
 * pre-process response then form a review bundle. The review bundle and the final payment results
 * form a summary bundle. Pre-process data is copied field by field in both directions, and the
 * class holds no state, so its methods can be called in any order.
 */
package app.payment.mapper

import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.response.CreditDetailsResponse
import com.renvetro.mobile.paymentkit.domain.model.response.DebitDetailsResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccount
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.CreditDetailsBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.DebitDetailsBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PreProcessBundleModel
import javax.inject.Inject

/**
 * Maps between data models and bundle models for bundle communication
 */
class PaymentBundleMapper @Inject constructor() {
    /**
     * Resolve account name from map or use default product name
     */
    private fun resolveAccountName(accountName: Map<String, String>, account: SourceAccount): String? {
        // Each resolver looks up the map by sourceAccountId, and an entry wins over the fallback:
        // with id "A1" and {"A1" to "Salary"} this gives "Salary", while an id missing from the
        // map gives the account's productName.
        return if (accountName.containsKey(account.sourceAccountId)) {
            accountName[account.sourceAccountId]
        } else {
            account.productName
        }
    }

    /**
     * Resolve card logo from map or use default empty string
     */
    private fun resolveCardLogo(cardLogo: Map<String, String>, account: SourceAccount): String? {
        // A missing key gives an empty string rather than null, so the card logo is filled even on
        // a map miss.
        return if (cardLogo.containsKey(account.sourceAccountId)) {
            cardLogo[account.sourceAccountId]
        } else {
            ""
        }
    }

    /**
     * Resolve category code from map or use default value
     */
    private fun resolveCategoryCode(categoryCodes: Map<String, String>, account: SourceAccount): String? {
        // The fallback category is the literal "1": with {"A1" to "3"}, account "A1" gets "3" and
        // any other account gets "1".
        return if (categoryCodes.containsKey(account.sourceAccountId)) {
            categoryCodes[account.sourceAccountId]
        } else {
            "1"
        }
    }

    /**
     * Resolve organization logo from map or use default empty string
     */
    private fun resolveOrgLogo(orgLogo: Map<String, String>, account: SourceAccount): String? {
        // This resolver reads the org code map, and a miss gives an empty string.
        return if (orgLogo.containsKey(account.sourceAccountId)) {
            orgLogo[account.sourceAccountId]
        } else {
            ""
        }
    }

    /**
     * Resolve product type from map or use default empty string
     */
    private fun resolveProductType(productType: Map<String, String>, account: SourceAccount): String? {
        // Same lookup rule as the other resolvers, and a miss gives an empty string.
        return if (productType.containsKey(account.sourceAccountId)) {
            productType[account.sourceAccountId]
        } else {
            ""
        }
    }

    /**
     * Convert bundle to response
     */
    fun toPreProcessResponse(preProcessBundleModel: PreProcessBundleModel?): PreProcessResponse {
        // Even for a null bundle, new debit and credit detail objects are created with null
        // fields, so debitDetails and creditDetails are not left null. The credit amount is
        // carried under the transactionDebitAmount name on both sides.
        return PreProcessResponse(
            controlFlowId = preProcessBundleModel?.controlFlowId,
            debitDetails = DebitDetailsResponse(transactionDebitAmount = preProcessBundleModel?.debitDetails?.transactionDebitAmount , currencyCode = preProcessBundleModel?.debitDetails?.currencyCode),
            creditDetails = CreditDetailsResponse(transactionDebitAmount = preProcessBundleModel?.creditDetails?.transactionDebitAmount, currencyCode = preProcessBundleModel?.creditDetails?.currencyCode),
            foreignExchangeRate = preProcessBundleModel?.foreignExchangeRate,
            forexType = preProcessBundleModel?.forexType,
            forexConversionIndicator = preProcessBundleModel?.forexConversionIndicator,
            transactionFee = preProcessBundleModel?.transactionFee,
            feeCurrencyCode = preProcessBundleModel?.feeCurrencyCode,
            localCurrencyTransactionFee = preProcessBundleModel?.localCurrencyTransactionFee,
            localCurrencyCode = preProcessBundleModel?.localCurrencyCode,
            transactionLimitRange = preProcessBundleModel?.transactionLimitRange,
            paymentPriority = preProcessBundleModel?.paymentPriority,
        )
    }

    /**
     * Mirror of toPreProcessResponse that copies the same fields in the other direction, so a
     * bundle converted to a response and back keeps each field listed in both.
     */
    fun toPreProcessBundleModel(preProcessResponse: PreProcessResponse?): PreProcessBundleModel {
        // A null response still gives a bundle with non-null debit and credit details whose
        // amounts and currency codes are null. buildFpsReviewConfirmBundle relies on this
        // conversion.
        return PreProcessBundleModel(
            controlFlowId = preProcessResponse?.controlFlowId,
            debitDetails = DebitDetailsBundleModel(transactionDebitAmount = preProcessResponse?.debitDetails?.transactionDebitAmount , currencyCode = preProcessResponse?.debitDetails?.currencyCode),
            creditDetails = CreditDetailsBundleModel(transactionDebitAmount = preProcessResponse?.creditDetails?.transactionDebitAmount, currencyCode = preProcessResponse?.creditDetails?.currencyCode),
            foreignExchangeRate = preProcessResponse?.foreignExchangeRate,
            forexType = preProcessResponse?.forexType,
            forexConversionIndicator = preProcessResponse?.forexConversionIndicator,
            transactionFee = preProcessResponse?.transactionFee,
            feeCurrencyCode = preProcessResponse?.feeCurrencyCode,
            localCurrencyTransactionFee = preProcessResponse?.localCurrencyTransactionFee,
            localCurrencyCode = preProcessResponse?.localCurrencyCode,
            transactionLimitRange = preProcessResponse?.transactionLimitRange,
            paymentPriority = preProcessResponse?.paymentPriority,
        )
    }

    /**
     * Build FPS Amount Entry Bundle
     */
    fun buildFpsAmountEntryBundle(
        sourceAccounts: List<SourceAccount>?,
        validatedQRData: ValidatedQRData?,
        transactionBundleModel: FPSTransactionBundleModel?,
        categoryCodes:Map<String, String>,
        accountName: Map<String, String>,
        productType: Map<String, String>,
        cardLogo : Map<String, String>,
        orgCode : Map<String, String>,
    ): FPSAmountEntryBundleModel {

        // The list is created before the check, so a null or empty sourceAccounts gives an empty
        // list in the bundle rather than null.
        val amountEntryAccounts = mutableListOf<AccountDataModel>()

        if (!sourceAccounts.isNullOrEmpty()) {
            // Each source account becomes one AccountDataModel in input order, and its display
            // fields are resolved from the maps by account id. The resolved name is passed both
            // positionally and as accountName.
            sourceAccounts.map { account ->
                amountEntryAccounts.add(
                    AccountDataModel(
                        account.sourceAccountId,
                        account.displaySourceAccountNumber,
                        account.availableBalance,
                        account.sourceAccountCurrencyCode,
                        resolveAccountName(accountName , account),
                        account.accountGroup,
                        account.subAccountGroup,
                        accountName = resolveAccountName(accountName , account),
                        cardLogo = resolveCardLogo(cardLogo , account),
                        orgCode = resolveOrgLogo(orgCode , account),
                        productType = resolveProductType(productType , account),
                        accountCategory = resolveCategoryCode(categoryCodes,account)
                    )
                )
            }
        }

        // Build destination account bundle
        val destinationAccountBundle = buildDestinationAccountBundle(validatedQRData)

        // The transaction bundle is passed through unchanged so later screens can read it.
        return FPSAmountEntryBundleModel(
            sourceAccountList = amountEntryAccounts,
            destinationAccount = destinationAccountBundle,
            transactionBundleModel = transactionBundleModel,
        )
    }

    /**
     * Build destination account bundle from validated QR data
     */
    fun buildDestinationAccountBundle(validatedQRData: ValidatedQRData?): DestinationAccountBundleModel {
        // Null QR data gives a bundle whose QR-derived fields are null, while transactionType is
        // always "FPS" and isFromTransactionInquirySuccess is always false. Some QR values feed
        // two fields: merchantName fills billerName and merchantName, and payeeCurrencyCode fills
        // both currency fields. Likewise billReferenceId fills paymentReferenceNumber and
        // sessionId, and proxyAccountIDType fills both proxy type fields. bankCode becomes
        // merchantCode.
        val destinationAccountBundle = DestinationAccountBundleModel(
            billerName = validatedQRData?.merchantName ?: null,
            payeeCurrencyCode = validatedQRData?.payeeCurrencyCode ?: null,
            currencyCode = validatedQRData?.payeeCurrencyCode ?: null,
            paymentQRString = validatedQRData?.qrId ?: null,
            merchantName = validatedQRData?.merchantName ?: null,
            billReferenceNumber = validatedQRData?.billReferenceNumber ?: null,
            paymentReferenceNumber = validatedQRData?.billReferenceId ?: null,
            transactionAmount = validatedQRData?.transactionAmount ?: null,
            allowAmountToEdit = validatedQRData?.allowAmountToEdit ?: null,
            proxyAccountId = validatedQRData?.proxyAccountID ?: null,
            proxyIdType = validatedQRData?.proxyAccountIDType ?: null,
            proxyAccountTypeId = validatedQRData?.proxyAccountIDType ?: null,
            productType = validatedQRData?.productType,
            transactionType = "FPS",
            isFromTransactionInquirySuccess = false,
            sessionId = validatedQRData?.billReferenceId ?: null,
            billAccountNumberValidationFlag = validatedQRData?.billAccountNumberValidationFlag ?: null,
            merchantCode = validatedQRData?.bankCode ?: null
        )
        return destinationAccountBundle
    }

    /**
     * Build FPS Review Confirm Bundle
     */
    fun buildFpsReviewConfirmBundle(
        fpsAmountEntryBundleModel: FPSAmountEntryBundleModel,
        preProcessResponse: PreProcessResponse?,
        selectedAccountDataModel: AccountDataModel?,
        fromPage: String?
    ): FPSReviewConfirmBundleModel {
        // The pre-process response is turned into bundle form here, so the review bundle holds the
        // amount entry data together with the fee and rate data that buildFpsSummaryBundle later
        // reads from it.
        return FPSReviewConfirmBundleModel(
            fpsAmountEntryBundleModel = fpsAmountEntryBundleModel,
            preProcessBundleModel = toPreProcessBundleModel(preProcessResponse),
            selectedAccountDataModel = selectedAccountDataModel,
            fromPage = fromPage
        )
    }

    /**
     * Builds the final summary from the review bundle and the payment result. The debit amount,
     * source currency and FX rate come from the review bundle's pre-process data, and the merchant
     * name and recipient (the proxy account id) come from its destination account. The credit
     * amount and destination currency come from the caller. isFXInvolved is passed through as
     * given and is not derived from the rates.
     */
    fun buildFpsSummaryBundle(fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel?,
                              selectedAccountDataModel: AccountDataModel?,
                              isFXInvolved: Boolean,transactionDate :String?
                              ,transactionCreditCurrency : String?,
                              transactionCreditAmount : Double?,
                              transactionBundleModel : FPSTransactionBundleModel?,
                              paymentStatus : String?,
                              referenceId : String?,
                              isFromTransactionInquirySuccess : Boolean?,
                              pot : String?,
                              message : String?,
                              billRefNumber: String?,
    ) : FPSSummaryBundleModel{

        // Every read from the review bundle is null-safe, so a null review bundle gives null
        // amounts, names and rates instead of failing. fpsPaymentType is likewise null when
        // transactionBundleModel is null.
        return FPSSummaryBundleModel(
            transactionAmount = transactionCreditAmount,
            transactionDebitAmount =  fpsReviewConfirmBundleModel?.preProcessBundleModel?.debitDetails?.transactionDebitAmount,
            merchantName = fpsReviewConfirmBundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.merchantName,
            transactionId = referenceId,
            recipientDetails = fpsReviewConfirmBundleModel?.fpsAmountEntryBundleModel?.destinationAccount?.proxyAccountId,
            transferDate= transactionDate,
            transactionFXRate = fpsReviewConfirmBundleModel?.preProcessBundleModel?.foreignExchangeRate,
            sourceCurrency = fpsReviewConfirmBundleModel?.preProcessBundleModel?.debitDetails?.currencyCode,
            destinationCurrency = transactionCreditCurrency,
            sourceAccountName = selectedAccountDataModel?.accountName,
            sourceAccountDisplayAccountNumber = selectedAccountDataModel?.displaySourceAccountNumber,
            paymentTransactionStatus = paymentStatus,
            isFxInvolved = isFXInvolved,
            transactionBundleModel = transactionBundleModel,
            isFromTransactionInquirySuccess = isFromTransactionInquirySuccess,
            pot = pot,
            message = message,
            fpsPaymentType = transactionBundleModel?.fpsPaymentType ?:null,
            billRefNumber = billRefNumber
        )

    }
}
