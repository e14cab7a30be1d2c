/*
 * Carries the details of a pay-now transaction summary between Android components as a Parcelable.
 * writeToParcel flattens the fields into a Parcel in constructor order, and
 * CREATOR.createFromParcel rebuilds an instance by reading the same sequence back, so both sides
 * must stay in step. Nullable numbers, the nullable Boolean and the nested
 * PayNowTransactionBundleModel are each preceded by an int presence flag, while strings rely on
 * writeString and readString carrying null themselves.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PayNowSummaryBundleModel(
    var transactionAmount: Double?,
    var transactionDebitAmount: Double?,
    var merchantName: String?,
    var transactionId: String?,
    var recipientDetails: String?,
    var transferDate: String?,
    var transactionFXRate: Double?,
    var sourceCurrency: String?,
    var destinationCurrency: String?,
    var sourceAccountName: String?,
    var sourceAccountDisplayAccountNumber: String?,
    var paymentTransactionStatus: String?,
    var isFxInvolved: Boolean,
    var transactionBundleModel: PayNowTransactionBundleModel? = null,
    var isFromTransactionInquirySuccess: Boolean? = false,
    var pot: String? = null,
    var message: String? = null,
    var billRefNumber: String? = null,
    var saveToFavoriteFailedErrorCode :String? = null,
    var saveToFavoriteName : String? = null
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null Double writes only 0, and a present one writes 1 and then the value, so
        // transactionAmount = 12.5 produces 1, 12.5.
        if (transactionAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(transactionAmount!!)
        }
        if (transactionDebitAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(transactionDebitAmount!!)
        }
        dest.writeString(merchantName)
        dest.writeString(transactionId)
        dest.writeString(recipientDetails)
        dest.writeString(transferDate)
        if (transactionFXRate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(transactionFXRate!!)
        }
        dest.writeString(sourceCurrency)
        dest.writeString(destinationCurrency)
        dest.writeString(sourceAccountName)
        dest.writeString(sourceAccountDisplayAccountNumber)
        dest.writeString(paymentTransactionStatus)
        // The non-null Boolean is stored as an int and read back as true for any non-zero value.
        dest.writeInt(if (isFxInvolved)1 else 0)

        // The nested model is written inline after its flag, so its own writeToParcel must write
        // exactly what its CREATOR reads, or every later field is misread.
        if (transactionBundleModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            transactionBundleModel!!.writeToParcel(dest, flags)
        }
        // A present value takes two ints, the flag 1 and then 1 or 0, so false and null stay
        // distinct.
        if (isFromTransactionInquirySuccess == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFromTransactionInquirySuccess!!) 1 else 0)
        }
        dest.writeString(pot)
        dest.writeString(message)
        dest.writeString(billRefNumber)
        dest.writeString(saveToFavoriteFailedErrorCode)
        dest.writeString(saveToFavoriteName)
    }

    /**
     * Returning 0 declares that the written form holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayNowSummaryBundleModel> = object :
            Parcelable.Creator<PayNowSummaryBundleModel> {
            // Arguments are positional, so adding, removing or reordering a property needs the
            // same change here, in the constructor and in writeToParcel.
            override fun createFromParcel(parcel: Parcel): PayNowSummaryBundleModel {
                return PayNowSummaryBundleModel(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else PayNowTransactionBundleModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Supplies an empty array of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<PayNowSummaryBundleModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
