/*
 * Bundles the destination side of a payment into one data class of mutable nullable properties. As
 * a data class, it gets equals, hashCode, copy and toString over every constructor property, and
 * @Keep stops code shrinking from removing or renaming it. writeToParcel and
 * CREATOR.createFromParcel form a hand-written pair. Each value is written with writeValue and
 * read back with readValue plus a cast to its declared type, so the two sequences must stay in
 * step.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The payee side of a payment (PayNow proxy, scanned QR, stand-in payee) handed from the list or scan screen
 * through amount entry, review and summary. Every field is optional: each flow fills the ones it knows.
 */
@Keep
data class DestinationAccountBundleModel(
    var nickName: String? = null,
    var localContactName: String? = null,
    var accountName: String? = null,
    var accountNumber: String? = null,
    var displayAccountNumber: String? = null,
    var currencyCode: String? = null,
    var currencySymbol: String? = null,
    var accountCurrencySymbol: String? = null,
    var payeeCurrencyCode: String? = null,
    var payeeAccountCurrencyCode: String? = null,
    var destinationCurrencyCode: String? = null,
    var transferCurrencyIndicator: String? = null,
    var bankName: String? = null,
    var bankCode: String? = null,
    var bankCountryCode: String? = null,
    var bankCountryName: Double? = null,
    var orgCode: Boolean? = null,
    var proxyAccountId: String? = null,
    var proxyAccountIdType: String? = null,
    var proxyAccountTypeId: String? = null,
    var proxyIdType: String? = null,
    var proxyPaymentType: String? = null,
    var proxyType: String? = null,
    var proxyValue: String? = null,
    var proxyNickName: String? = null,
    var proxyAccountNum: String? = null,
    var productType: String? = null,
    var paymentType: String? = null,
    var transactionType: String? = null,
    var isDomesticorigin: Boolean? = null,
    var introductoryTransferFee: String? = null,
    var displayAccountType: String? = null,
    var displayMerchantName: String? = null,
    var billerName: String? = null,
    var merchantName: String? = null,
    var merchantCode: String? = null,
    var paymentQRString: String? = null,
    var billReferenceNumber: String? = null,
    var paymentReferenceNumber: String? = null,
    var sessionId: String? = null,
    var transactionAmount: Double? = null,
    var allowAmountToEdit: Boolean? = null,
    var isFromTransactionInquirySuccess: Boolean? = null,
    var billAccountNumberValidationFlag: Boolean? = null,
    var isAdhocUser: Boolean? = null,
    var payeeName: String? = null,
    var destinationSofCode: String? = null,
    var title: String? = null,
    var merchantType: String? = null,
    var payeeId: String? = null
): Parcelable {

    // 0 because no file descriptors are among the written values.
    override fun describeContents(): Int = 0

    /** Writes every field in declaration order; createFromParcel reads them back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue records a type tag before each value, so null and the boxed Double and
        // Boolean fields come back as null or the same value rather than as a default.
        dest.writeValue(nickName)
        dest.writeValue(localContactName)
        dest.writeValue(accountName)
        dest.writeValue(accountNumber)
        dest.writeValue(displayAccountNumber)
        dest.writeValue(currencyCode)
        dest.writeValue(currencySymbol)
        dest.writeValue(accountCurrencySymbol)
        dest.writeValue(payeeCurrencyCode)
        dest.writeValue(payeeAccountCurrencyCode)
        dest.writeValue(destinationCurrencyCode)
        dest.writeValue(transferCurrencyIndicator)
        dest.writeValue(bankName)
        dest.writeValue(bankCode)
        dest.writeValue(bankCountryCode)
        // bankCountryName is declared Double? and goes out as a Double value, so the reader's cast
        // must stay Double?.
        dest.writeValue(bankCountryName)
        dest.writeValue(orgCode)
        dest.writeValue(proxyAccountId)
        dest.writeValue(proxyAccountIdType)
        dest.writeValue(proxyAccountTypeId)
        dest.writeValue(proxyIdType)
        dest.writeValue(proxyPaymentType)
        dest.writeValue(proxyType)
        dest.writeValue(proxyValue)
        dest.writeValue(proxyNickName)
        dest.writeValue(proxyAccountNum)
        dest.writeValue(productType)
        dest.writeValue(paymentType)
        dest.writeValue(transactionType)
        // A Boolean? written this way reads back as null when no flag was set, so callers can tell
        // an unset flag from false.
        dest.writeValue(isDomesticorigin)
        dest.writeValue(introductoryTransferFee)
        dest.writeValue(displayAccountType)
        dest.writeValue(displayMerchantName)
        dest.writeValue(billerName)
        dest.writeValue(merchantName)
        dest.writeValue(merchantCode)
        dest.writeValue(paymentQRString)
        dest.writeValue(billReferenceNumber)
        dest.writeValue(paymentReferenceNumber)
        dest.writeValue(sessionId)
        // A null amount stays null through the parcel, distinct from 0.0.
        dest.writeValue(transactionAmount)
        dest.writeValue(allowAmountToEdit)
        dest.writeValue(isFromTransactionInquirySuccess)
        dest.writeValue(billAccountNumberValidationFlag)
        dest.writeValue(isAdhocUser)
        dest.writeValue(payeeName)
        dest.writeValue(destinationSofCode)
        dest.writeValue(title)
        dest.writeValue(merchantType)
        // A new field must be added at the same position here and in createFromParcel. Inserting
        // one before bankCountryCode on this side only would shift every later read by one, and
        // the Double? cast for bankCountryName would then meet a String and throw
        // ClassCastException.
        dest.writeValue(payeeId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationAccountBundleModel> = object : Parcelable.Creator<DestinationAccountBundleModel> {
            // Passes every value read back to the primary constructor, so no property default is
            // used on this path.
            override fun createFromParcel(parcel: Parcel): DestinationAccountBundleModel {
                // Passed to each readValue call; the values written here are strings, doubles and
                // booleans.
                val loader = DestinationAccountBundleModel::class.java.classLoader
                // Kotlin evaluates named arguments in the order they are written at the call site.
                // So the sequence of arguments here, not the constructor's parameter order, fixes
                // the read order, and it matches writeToParcel line for line.
                return DestinationAccountBundleModel(
                    nickName = parcel.readValue(loader) as String?,
                    localContactName = parcel.readValue(loader) as String?,
                    accountName = parcel.readValue(loader) as String?,
                    accountNumber = parcel.readValue(loader) as String?,
                    displayAccountNumber = parcel.readValue(loader) as String?,
                    currencyCode = parcel.readValue(loader) as String?,
                    currencySymbol = parcel.readValue(loader) as String?,
                    accountCurrencySymbol = parcel.readValue(loader) as String?,
                    payeeCurrencyCode = parcel.readValue(loader) as String?,
                    payeeAccountCurrencyCode = parcel.readValue(loader) as String?,
                    destinationCurrencyCode = parcel.readValue(loader) as String?,
                    transferCurrencyIndicator = parcel.readValue(loader) as String?,
                    bankName = parcel.readValue(loader) as String?,
                    bankCode = parcel.readValue(loader) as String?,
                    bankCountryCode = parcel.readValue(loader) as String?,
                    bankCountryName = parcel.readValue(loader) as Double?,
                    orgCode = parcel.readValue(loader) as Boolean?,
                    proxyAccountId = parcel.readValue(loader) as String?,
                    proxyAccountIdType = parcel.readValue(loader) as String?,
                    proxyAccountTypeId = parcel.readValue(loader) as String?,
                    proxyIdType = parcel.readValue(loader) as String?,
                    proxyPaymentType = parcel.readValue(loader) as String?,
                    proxyType = parcel.readValue(loader) as String?,
                    proxyValue = parcel.readValue(loader) as String?,
                    proxyNickName = parcel.readValue(loader) as String?,
                    proxyAccountNum = parcel.readValue(loader) as String?,
                    productType = parcel.readValue(loader) as String?,
                    paymentType = parcel.readValue(loader) as String?,
                    transactionType = parcel.readValue(loader) as String?,
                    isDomesticorigin = parcel.readValue(loader) as Boolean?,
                    introductoryTransferFee = parcel.readValue(loader) as String?,
                    displayAccountType = parcel.readValue(loader) as String?,
                    displayMerchantName = parcel.readValue(loader) as String?,
                    billerName = parcel.readValue(loader) as String?,
                    merchantName = parcel.readValue(loader) as String?,
                    merchantCode = parcel.readValue(loader) as String?,
                    paymentQRString = parcel.readValue(loader) as String?,
                    billReferenceNumber = parcel.readValue(loader) as String?,
                    paymentReferenceNumber = parcel.readValue(loader) as String?,
                    sessionId = parcel.readValue(loader) as String?,
                    transactionAmount = parcel.readValue(loader) as Double?,
                    allowAmountToEdit = parcel.readValue(loader) as Boolean?,
                    isFromTransactionInquirySuccess = parcel.readValue(loader) as Boolean?,
                    billAccountNumberValidationFlag = parcel.readValue(loader) as Boolean?,
                    isAdhocUser = parcel.readValue(loader) as Boolean?,
                    payeeName = parcel.readValue(loader) as String?,
                    destinationSofCode = parcel.readValue(loader) as String?,
                    title = parcel.readValue(loader) as String?,
                    merchantType = parcel.readValue(loader) as String?,
                    payeeId = parcel.readValue(loader) as String?
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<DestinationAccountBundleModel?> = arrayOfNulls(size)
        }
    }
}
