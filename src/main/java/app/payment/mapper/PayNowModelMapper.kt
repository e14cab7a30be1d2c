/*
 * Converts domain response data and validated QR data into the presentation bundle models that
 * carry a payment from one screen to the next, and converts pre-process data in both directions.
 * The models nest: the destination built from QR data goes into the amount-entry bundle, which
 * goes into the review-confirm bundle, which the summary mapping reads from. The class holds no
 * state, so each method depends only on its arguments. Null inputs are passed along with safe
 * calls, so missing data shows up as null fields rather than exceptions.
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
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowPreProcessBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowTransactionBundleModel

import javax.inject.Inject

/**
 * Has no fields and an empty injectable constructor, so any number of injected instances behave
 * the same.
 */
class PayNowModelMapper @Inject constructor() {

    /**
     * Builds a domain PreProcessResponse from the bundle form, the reverse of
     * toPreProcessBundleModel, so a round trip keeps every mapped field.
     */
    fun toPreProcessResponse(preProcessBundleModel: PayNowPreProcessBundleModel?): PreProcessResponse {
        // A null bundle still gives a response with non-null debit and credit detail objects whose
        // amount and currency are null; only the top-level scalar fields are null themselves.
        return PreProcessResponse(
            controlFlowId = preProcessBundleModel?.controlFlowId,
            debitDetails = DebitDetailsResponse(
                transactionDebitAmount = preProcessBundleModel?.debitDetails?.transactionDebitAmount,
                currencyCode = preProcessBundleModel?.debitDetails?.currencyCode,
            ),
            creditDetails = CreditDetailsResponse(
                transactionDebitAmount = preProcessBundleModel?.creditDetails?.transactionDebitAmount,
                currencyCode = preProcessBundleModel?.creditDetails?.currencyCode,
            ),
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
     * Builds the bundle form from a PreProcessResponse, copying the same fields that
     * toPreProcessResponse reads.
     */
    fun toPreProcessBundleModel(preProcessResponse: PreProcessResponse?): PayNowPreProcessBundleModel {
        // As in the reverse mapping, the nested debit and credit objects are always created, so
        // callers such as toSummaryBundleModel can read debitDetails fields without a null check
        // on the details object.
        return PayNowPreProcessBundleModel(
            controlFlowId = preProcessResponse?.controlFlowId,
            debitDetails = DebitDetailsBundleModel(
                transactionDebitAmount = preProcessResponse?.debitDetails?.transactionDebitAmount,
                currencyCode = preProcessResponse?.debitDetails?.currencyCode,
            ),
            creditDetails = CreditDetailsBundleModel(
                transactionDebitAmount = preProcessResponse?.creditDetails?.transactionDebitAmount,
                currencyCode = preProcessResponse?.creditDetails?.currencyCode,
            ),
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
     * Builds the amount-entry bundle, turning each source account into an AccountDataModel using
     * per-account lookup maps keyed by sourceAccountId.
     */
    fun toAmountEntryBundleModel(
        sourceAccounts: List<SourceAccount>?,
        destinationData: DestinationAccountBundleModel?,
        transactionBundleModel: PayNowTransactionBundleModel?,
        categoryCodes: Map<String, String>,
        accountName: Map<String, String>,
        productType: Map<String, String>,
        cardLogo: Map<String, String>,
        orgCode: Map<String, String>
    ): PayNowAmountEntryBundleModel {
        // Starts empty so the result always has a list, never null, even when no source accounts
        // are given.
        val accountDataList = mutableListOf<AccountDataModel>()
        // A null or empty account list leaves the result list empty. Otherwise the output keeps
        // the input order, one model per account, duplicates included.
        sourceAccounts?.takeIf { it.isNotEmpty() }?.forEach { sourceAccount ->
            accountDataList.add(
                toAccountDataModel(
                    account = sourceAccount,
                    accountName = accountName,
                    cardLogo = cardLogo,
                    orgCode = orgCode,
                    categoryCodes = categoryCodes,
                    productType = productType
                )
            )
        }

        // The destination and transaction models are passed through unchanged, so a null
        // destination stays null here.
        return PayNowAmountEntryBundleModel(
            sourceAccountList = accountDataList,
            destinationAccount = destinationData,
            transactionBundleModel = transactionBundleModel
        )
    }

    /**
     * Wraps the amount-entry bundle together with pre-process data converted to bundle form, the
     * selected account and the caller's fromPage value.
     */
    fun toReviewConfirmBundleModel(
        amountEntryBundleModel: PayNowAmountEntryBundleModel,
        preProcessResponse: PreProcessResponse?,
        selectedAccountDataModel: AccountDataModel?,
        fromPage: String?
    ): PayNowReviewConfirmBundleModel {
        // The pre-process response is converted here so the summary step can read the debit
        // amount, currency and exchange rate from preProcessBundleModel.
        return PayNowReviewConfirmBundleModel(
            amountEntryBundleModel = amountEntryBundleModel,
            preProcessBundleModel = toPreProcessBundleModel(preProcessResponse),
            selectedAccountDataModel = selectedAccountDataModel,
            fromPage = fromPage
        )
    }

    /**
     * Combines values gathered over the flow into the summary model. Some fields come from the
     * review-confirm bundle and selected account, and the rest come straight from the arguments.
     */
    fun toSummaryBundleModel(
        reviewConfirmBundleModel: PayNowReviewConfirmBundleModel?,
        selectedAccountDataModel: AccountDataModel?,
        isFXInvolved: Boolean,
        transactionDate: String?,
        transactionCreditCurrency: String?,
        transactionCreditAmount: Double?,
        transactionBundleModel: PayNowTransactionBundleModel?,
        paymentStatus: String?,
        referenceId: String?,
        isFromTransactionInquirySuccess: Boolean?,
        pot: String?,
        message: String?,
        billRefNumber: String?,
        saveToFavoriteFailedErrorCode: String?,
        saveToFavoriteName: String?
    ): PayNowSummaryBundleModel {
        // With a null reviewConfirmBundleModel, the debit amount, merchant name, recipient
        // details, exchange rate and source currency are all null. The other fields still come
        // from the arguments.
        return PayNowSummaryBundleModel(
            transactionAmount = transactionCreditAmount,
            transactionDebitAmount = reviewConfirmBundleModel?.preProcessBundleModel?.debitDetails?.transactionDebitAmount,
            merchantName = reviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount?.accountName,
            transactionId = referenceId,
            recipientDetails = reviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount?.proxyAccountId,
            transferDate = transactionDate,
            transactionFXRate = reviewConfirmBundleModel?.preProcessBundleModel?.foreignExchangeRate,
            sourceCurrency = reviewConfirmBundleModel?.preProcessBundleModel?.debitDetails?.currencyCode,
            destinationCurrency = transactionCreditCurrency,
            sourceAccountName = selectedAccountDataModel?.accountName,
            sourceAccountDisplayAccountNumber = selectedAccountDataModel?.displaySourceAccountNumber,
            paymentTransactionStatus = paymentStatus,
            isFxInvolved = isFXInvolved,
            transactionBundleModel = transactionBundleModel,
            isFromTransactionInquirySuccess = isFromTransactionInquirySuccess,
            pot = pot,
            message = message,
            billRefNumber = billRefNumber,
            saveToFavoriteFailedErrorCode = saveToFavoriteFailedErrorCode,
            saveToFavoriteName = saveToFavoriteName
        )
    }

    /**
     * Builds the destination account from validated QR data plus a currency symbol supplied by the
     * caller. A null QR object leaves every field taken from it null.
     */
    fun toDestinationAccountBundleModel(
        validatedQRData: ValidatedQRData?,
        currencySymbol: String?
    ): DestinationAccountBundleModel {
        // paymentType and isDomesticorigin are fixed, so every destination built here has "FPS"
        // and false whatever the input. merchantName fills accountName, bankName and
        // displayMerchantName, and toSummaryBundleModel later reads accountName as the merchant
        // name.
        return DestinationAccountBundleModel(
            accountName = validatedQRData?.merchantName,
            currencyCode = validatedQRData?.payeeCurrencyCode,
            accountNumber = validatedQRData?.qrId,
            bankName = validatedQRData?.merchantName,
            bankCode = validatedQRData?.billReferenceNumber,
            bankCountryCode = validatedQRData?.billReferenceId,
            bankCountryName = validatedQRData?.transactionAmount,
            orgCode = validatedQRData?.allowAmountToEdit,
            proxyAccountId = validatedQRData?.proxyAccountID,
            proxyAccountIdType = validatedQRData?.proxyAccountIDType,
            productType = validatedQRData?.productType,
            paymentType = "FPS",
            isDomesticorigin = false,
            introductoryTransferFee = validatedQRData?.billReferenceId,
            displayAccountType = validatedQRData?.bankCode,
            displayMerchantName = validatedQRData?.merchantName,
            accountCurrencySymbol = currencySymbol
        )
    }

    /**
     * Maps one source account, overriding some fields from lookup maps keyed by the account's
     * sourceAccountId and copying the rest directly.
     */
    fun toAccountDataModel(
        account: SourceAccount,
        accountName: Map<String, String>,
        cardLogo: Map<String, String>,
        orgCode: Map<String, String>,
        categoryCodes: Map<String, String>,
        productType: Map<String, String>
    ): AccountDataModel {
        // accountName and productName both come from resolveAccountName with the same map, so they
        // always hold the same value.
        return AccountDataModel(
            sourceAccountId = account.sourceAccountId,
            displaySourceAccountNumber = account.displaySourceAccountNumber,
            availableBalance = account.availableBalance,
            sourceAccountCurrencyCode = account.sourceAccountCurrencyCode,
            accountName = resolveAccountName(accountName, account),
            accountGroup = account.accountGroup,
            subAccountGroup = account.subAccountGroup,
            productName = resolveAccountName(accountName, account),
            orgCode = resolveOrgLogo(orgCode, account),
            cardLogo = resolveCardLogo(cardLogo, account),
            productType = resolveProductType(productType, account),
            accountCategory = resolveCategoryCode(categoryCodes, account),
            isDefaultAccount = account.isDefaultSourceAccountFlag
        )
    }

    /**
     * Prefers the map entry for the account id and falls back to the account's own productName.
     */
    private fun resolveAccountName(accountName: Map<String, String>, account: SourceAccount): String? {
        return when {
            // Example: with the map {"A1" to "Savings"}, account A1 gets "Savings", while account
            // B2 gets its own productName, which may be null.
            accountName.containsKey(account.sourceAccountId).not() -> account.productName
            else -> accountName[account.sourceAccountId]
        }
    }

    /**
     * Returns the mapped org code for the account, or an empty string when the id has no entry.
     */
    private fun resolveOrgLogo(orgCode: Map<String, String>, account: SourceAccount): String? {
        return when {
            // An absent key gives "" rather than null, so an account with no entry still gets a
            // non-null orgCode.
            orgCode.containsKey(account.sourceAccountId).not() -> ""
            else -> orgCode[account.sourceAccountId]
        }
    }

    /**
     * Returns the mapped card logo for the account, or an empty string when the id has no entry.
     */
    private fun resolveCardLogo(cardLogo: Map<String, String>, account: SourceAccount): String? {
        return when {
            // An absent key gives "", so accounts without a logo entry still get a non-null value.
            cardLogo.containsKey(account.sourceAccountId).not() -> ""
            else -> cardLogo[account.sourceAccountId]
        }
    }

    /**
     * Returns the mapped product type for the account, or an empty string when the id has no
     * entry.
     */
    private fun resolveProductType(productType: Map<String, String>, account: SourceAccount): String? {
        return when {
            // This fallback is "", unlike resolveAccountName, which falls back to a field of the
            // account.
            productType.containsKey(account.sourceAccountId).not() -> ""
            else -> productType[account.sourceAccountId]
        }
    }

    /**
     * Returns the mapped category code for the account, or "1" when the id has no entry.
     */
    private fun resolveCategoryCode(categoryCodes: Map<String, String>, account: SourceAccount): String? {
        return when {
            // Example: with the map {"A1" to "3"}, account A1 gets "3" and an unlisted account B2
            // gets "1". This is the only resolver whose default is a non-empty fixed value.
            categoryCodes.containsKey(account.sourceAccountId).not() -> "1"
            else -> categoryCodes[account.sourceAccountId]
        }
    }
}
