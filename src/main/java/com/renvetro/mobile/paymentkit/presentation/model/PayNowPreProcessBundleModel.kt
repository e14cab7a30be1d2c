/*
 * Carries pay-now pre-processing data between Android components as a Parcelable: the
 * controlFlowId, nested debit and credit detail models, the exchange rate, fees with their
 * currency codes, the limit range and the priority. writeToParcel writes the fields in a fixed
 * order, and ParcelCreator.createFromParcel reads them back in that same order, so any field added
 * or moved must change in both places. Nullable Doubles and nested models are preceded by an int
 * flag: 0 means null and 1 means a value follows.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PayNowPreProcessBundleModel (
    val controlFlowId: String? = null,
    val debitDetails: DebitDetailsBundleModel? = null,
    val creditDetails: CreditDetailsBundleModel? = null,
    val foreignExchangeRate: Double? = null,
    val forexType: String? = null,
    val forexConversionIndicator: String? = null,
    val transactionFee: Double? = null,
    val feeCurrencyCode: String? = null,
    val localCurrencyTransactionFee: Double? = null,
    val localCurrencyCode: String? = null,
    val transactionLimitRange: String? = null,
    val paymentPriority: String? = null
) : Parcelable {
    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(controlFlowId)
        // A null debitDetails writes only the 0 flag. A present one writes 1, then its own fields
        // inline, which DebitDetailsBundleModel.CREATOR must read back.
        if (debitDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            debitDetails.writeToParcel(dest, flags)
        }
        if (creditDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creditDetails.writeToParcel(dest, flags)
        }
        // A rate of 1.35 writes the flag 1 and then 1.35. A null rate writes only 0, so the reader
        // must not read a double after it.
        if (foreignExchangeRate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(foreignExchangeRate)
        }
       // Strings need no flag, because writeString and readString carry null themselves.
       dest.writeString(forexType)
        dest.writeString(forexConversionIndicator)
        if (transactionFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(transactionFee)
        }
        dest.writeString(feeCurrencyCode)
        if (localCurrencyTransactionFee == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(localCurrencyTransactionFee)
        }
        dest.writeString(localCurrencyCode)
        dest.writeString(transactionLimitRange)
        dest.writeString(paymentPriority)
    }

    class ParcelCreator : Parcelable.Creator<PayNowPreProcessBundleModel> {
        /**
         * Kotlin evaluates named arguments in the order they are written here, so this order must
         * match the write order exactly.
         */
        override fun createFromParcel(parcel: Parcel): PayNowPreProcessBundleModel {
            return PayNowPreProcessBundleModel(
                controlFlowId = parcel.readString(),
                debitDetails = if (parcel.readInt() == 0) null else DebitDetailsBundleModel.CREATOR.createFromParcel(
                    parcel
                ),
                creditDetails = if (parcel.readInt() == 0) null else CreditDetailsBundleModel.CREATOR.createFromParcel(
                    parcel
                ),
                foreignExchangeRate = if (parcel.readInt() == 0) null else parcel.readDouble(),
                forexType =  parcel.readString(),
                forexConversionIndicator = parcel.readString(),
                transactionFee = if (parcel.readInt() == 0) null else parcel.readDouble(),
                feeCurrencyCode = parcel.readString(),
                localCurrencyTransactionFee = if (parcel.readInt() == 0) null else parcel.readDouble(),
                localCurrencyCode = parcel.readString(),
                transactionLimitRange = parcel.readString(),
                paymentPriority = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PayNowPreProcessBundleModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayNowPreProcessBundleModel> = ParcelCreator()
    }
}
