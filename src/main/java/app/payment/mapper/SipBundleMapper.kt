/*
 * Converts payment data between domain response types and the bundle models used for the SIP
 * payment steps, and converts the pre-process result in both directions. The data moves in three
 * steps. buildAmountEntryBundle turns the source account list and the chosen payee into the
 * amount-entry bundle. buildReviewConfirmBundle wraps that bundle together with the pre-process
 * result, converted by toPreProcessBundleModel. buildSummaryBundle then reads the destination and
 * debit fields back out of that review bundle. The class keeps no state, and every per-account
 * lookup map it receives is keyed by source account id.
 */
package app.payment.mapper

import com.renvetro.mobile.paymentkit.domain.model.response.CreditDetailsResponse
import com.renvetro.mobile.paymentkit.domain.model.response.DebitDetailsResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PayeeSourceAccountCombinations
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SIPExternalDomesticPayeeDetails
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccount
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.CreditDetailsBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.DebitDetailsBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PreProcessBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPTransactionBundleModel

import javax.inject.Inject

/**
 * Has no fields or dependencies, so every call depends only on its arguments and one instance can
 * be shared.
 */
class SipBundleMapper @Inject constructor() {

    /**
     * Copies each pre-process field one to one into the domain response. A null bundle still
     * yields a response, but every field in it is null. Its debit and credit details objects still
     * exist, holding a null amount and a null currency. The nested constructors take the amount
     * first, then the currency code.
     */
    fun toPreProcessResponse(preProcessBundleModel: PreProcessBundleModel?): PreProcessResponse {
        return PreProcessResponse(
            controlFlowId = preProcessBundleModel?.controlFlowId,
            debitDetails = DebitDetailsResponse(
                preProcessBundleModel?.debitDetails?.transactionDebitAmount,
                preProcessBundleModel?.debitDetails?.currencyCode
            ),
            creditDetails = CreditDetailsResponse(
                preProcessBundleModel?.creditDetails?.transactionDebitAmount,
                preProcessBundleModel?.creditDetails?.currencyCode
            ),
            foreignExchangeRate = preProcessBundleModel?.foreignExchangeRate,
            forexType = preProcessBundleModel?.forexType,
            forexConversionIndicator = preProcessBundleModel?.forexConversionIndicator,
            transactionFee = preProcessBundleModel?.transactionFee,
            feeCurrencyCode = preProcessBundleModel?.feeCurrencyCode,
            localCurrencyTransactionFee = preProcessBundleModel?.localCurrencyTransactionFee,
            localCurrencyCode = preProcessBundleModel?.localCurrencyCode,
            transactionLimitRange = preProcessBundleModel?.transactionLimitRange,
            paymentPriority = preProcessBundleModel?.paymentPriority
        )
    }

    /**
     * Mirrors toPreProcessResponse, so converting one way and back keeps every field listed here.
     * A null response gives a bundle whose fields are all null, not a null bundle. This is why
     * buildReviewConfirmBundle always carries a non-null pre-process bundle.
     */
    fun toPreProcessBundleModel(preProcessResponse: PreProcessResponse?): PreProcessBundleModel {
        return PreProcessBundleModel(
            controlFlowId = preProcessResponse?.controlFlowId,
            debitDetails = DebitDetailsBundleModel(
                preProcessResponse?.debitDetails?.transactionDebitAmount,
                preProcessResponse?.debitDetails?.currencyCode
            ),
            creditDetails = CreditDetailsBundleModel(
                preProcessResponse?.creditDetails?.transactionDebitAmount,
                preProcessResponse?.creditDetails?.currencyCode
            ),
            foreignExchangeRate = preProcessResponse?.foreignExchangeRate,
            forexType = preProcessResponse?.forexType,
            forexConversionIndicator = preProcessResponse?.forexConversionIndicator,
            transactionFee = preProcessResponse?.transactionFee,
            feeCurrencyCode = preProcessResponse?.feeCurrencyCode,
            localCurrencyTransactionFee = preProcessResponse?.localCurrencyTransactionFee,
            localCurrencyCode = preProcessResponse?.localCurrencyCode,
            transactionLimitRange = preProcessResponse?.transactionLimitRange,
            paymentPriority = preProcessResponse?.paymentPriority
        )
    }

    /**
     * Builds the SIPAmountEntryBundleModel from the source accounts and the selected payee.
     */
    fun buildAmountEntryBundle(
        sourceAccounts: List<SourceAccount>?,
        selectedItem: PayeeSourceAccountCombinations?,
        transactionBundleModel: SIPTransactionBundleModel?,
        categoryCodes: Map<String, String>,
        accountName: Map<String, String>,
        productType: Map<String, String>,
        cardLogo: Map<String, String>,
        orgCode: Map<String, String>,
        payeeDetails: SIPExternalDomesticPayeeDetails?
    ): SIPAmountEntryBundleModel {
        // A null or empty account list gives an empty list. Each account's extra fields are looked
        // up by its sourceAccountId. For example, with accountName {"A1" to "Savings"}, account A1
        // gets "Savings", while A2 falls back to its own productName. accountName and productName
        // both receive that same resolved value. The payee's payment method is copied onto every
        // account.
        val newAccountData = sourceAccounts?.takeIf { it.isNotEmpty() }?.map { sourceAccount ->
            AccountDataModel(
                sourceAccountId = sourceAccount.sourceAccountId,
                displaySourceAccountNumber = sourceAccount.displaySourceAccountNumber,
                availableBalance = sourceAccount.availableBalance,
                sourceAccountCurrencyCode = sourceAccount.sourceAccountCurrencyCode,
                accountName = resolveAccountName(
                    accountName,
                    sourceAccount
                ),
                accountGroup = sourceAccount.accountGroup,
                subAccountGroup = sourceAccount.subAccountGroup,
                productName = resolveAccountName(accountName, sourceAccount),
                orgCode = resolveOrgLogo(orgCode, sourceAccount),
                cardLogo = resolveCardLogo(cardLogo, sourceAccount),
                productType = resolveProductType(productType, sourceAccount),
                accountCategory = resolveCategoryCode(categoryCodes, sourceAccount),
                paymentMethod = payeeDetails?.paymentMethod,
            )
        }.orEmpty()

        // The mapped list is copied into a new ArrayList. The destination is built from the same
        // selected payee through buildDestinationAccount, so a null payee gives a destination
        // whose fields are all null.
        return SIPAmountEntryBundleModel(
            sourceAccountList = ArrayList(newAccountData),
            destinationAccount = buildDestinationAccount(selectedItem),
            transactionBundleModel = transactionBundleModel
        )
    }

    /**
     * Builds the SIPReviewConfirmBundleModel.
     */
    fun buildReviewConfirmBundle(
        sipAmountEntryBundleModel: SIPAmountEntryBundleModel,
        preProcessResponse: PreProcessResponse?,
        selectedAccountDataModel: AccountDataModel?,
        fromPage: String?
    ): SIPReviewConfirmBundleModel {
        // Only the pre-process part is converted here. The amount-entry bundle, the selected
        // account and fromPage pass through unchanged.
        return SIPReviewConfirmBundleModel(
            amountEntryBundleModel = sipAmountEntryBundleModel,
            preProcessBundleModel = toPreProcessBundleModel(preProcessResponse),
            selectedAccountDataModel = selectedAccountDataModel,
            fromPage = fromPage
        )
    }

    /**
     * Builds the SIPSummaryBundleModel by consolidating all prior data and state.
     */
    fun buildSummaryBundle(
        sipReviewConfirmBundleModel: SIPReviewConfirmBundleModel?,
        selectedAccountDataModel: AccountDataModel?,
        isFXInvolved: Boolean,
        transactionDate: String?,
        transactionCreditCurrency: String?,
        transactionCreditAmount: Double?,
        transactionBundleModel: SIPTransactionBundleModel?,
        paymentStatus: String?,
        referenceId: String?,
        isFromTransactionInquirySuccess: Boolean?,
        pot: String?,
        message: String?,
        billRefNumber: String?
    ): SIPSummaryBundleModel {
        // Values come from three places. The review bundle supplies the debit amount, source
        // currency, FX rate and the destination payee fields that buildDestinationAccount set, for
        // example recipientDetails from payeeId. The selected source account supplies its name,
        // display number and id. The rest come straight from the parameters. The transaction
        // amount and destination currency are taken from the parameters, not from the pre-process
        // credit details. Any null link in the review chain leaves that field null, and nothing
        // throws.
        return SIPSummaryBundleModel(
            transactionAmount = transactionCreditAmount,
            transactionDebitAmount = sipReviewConfirmBundleModel?.preProcessBundleModel?.debitDetails?.transactionDebitAmount,
            accountName = sipReviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount?.nickName,
            transactionId = referenceId,
            recipientDetails = sipReviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount?.proxyAccountId,
            transferDate = transactionDate,
            transactionFXRate = sipReviewConfirmBundleModel?.preProcessBundleModel?.foreignExchangeRate,
            sourceCurrency = sipReviewConfirmBundleModel?.preProcessBundleModel?.debitDetails?.currencyCode,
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
            sipPaymentType = transactionBundleModel?.sipPaymentType,
            bankName = sipReviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount?.bankName,
            accountNumber = sipReviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount?.displayAccountNumber,
            accountID = selectedAccountDataModel?.sourceAccountId,
        )
    }

    /**
     * Builds the DestinationAccountBundleModel from the selected payee.
     */
    fun buildDestinationAccount(selectedItem: PayeeSourceAccountCombinations?) =
        DestinationAccountBundleModel(
            nickName = selectedItem?.payeeNickName,
            payeeAccountCurrencyCode = selectedItem?.payeeAccountCurrencyCode,
            bankCode = selectedItem?.bankDetails?.bankCode,
            bankName = selectedItem?.bankDetails?.bankName,
            displayAccountNumber = selectedItem?.displayPayeeAccountNumber,
            proxyAccountId = selectedItem?.payeeId,
            payeeName = selectedItem?.payeeName
        )

    /**
     * Returns the mapped name when the account id is a key in the map. Otherwise it falls back to
     * the account's own productName.
     */
    private fun resolveAccountName(
        accountName: Map<String, String>,
        sourceAccount: SourceAccount,
    ): String? {
        // containsKey is checked first, so a mapped name always wins over productName.
        return if (accountName.containsKey(sourceAccount.sourceAccountId))
            accountName[sourceAccount.sourceAccountId] else sourceAccount.productName
    }

    /**
     * Looks up the card logo by account id. A missing id yields an empty string rather than null.
     */
    private fun resolveCardLogo(
        cardLogo: Map<String, String>,
        sourceAccount: SourceAccount,
    ): String? {
        return if (cardLogo.containsKey(sourceAccount.sourceAccountId)) cardLogo[sourceAccount.sourceAccountId] else ""
    }

    /**
     * Looks up the category by account id. An account absent from the map gets "1".
     */
    private fun resolveCategoryCode(
        categoryCodes: Map<String, String>,
        sourceAccount: SourceAccount,
    ): String? {
        return if (categoryCodes.containsKey(sourceAccount.sourceAccountId)) categoryCodes[sourceAccount.sourceAccountId] else "1"
    }

    /**
     * Fills the bundle's orgCode field from the orgCode map, which arrives here as orgLogo. A
     * missing id yields an empty string.
     */
    private fun resolveOrgLogo(
        orgLogo: Map<String, String>,
        sourceAccount: SourceAccount,
    ): String? {
        return if (orgLogo.containsKey(sourceAccount.sourceAccountId)) orgLogo[sourceAccount.sourceAccountId] else ""
    }

    /**
     * Looks up the product type by account id, giving an empty string when the id is absent. It
     * reads the productType map, which is separate from the SourceAccount.productName used by
     * resolveAccountName.
     */
    private fun resolveProductType(
        productType: Map<String, String>,
        sourceAccount: SourceAccount
    ): String? {
        return if (productType.containsKey(sourceAccount.sourceAccountId)) productType[sourceAccount.sourceAccountId] else ""
    }
}
