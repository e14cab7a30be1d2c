/*
 * Carries a payment pre-processing result between Android components by flattening it into a
 * Parcel: debit and credit details, exchange-rate data, fees, a limit range and a priority.
 * writeToParcel fixes the field order, and the nested creator reads the fields back in that same
 * order to rebuild the object. Nullable nested models and doubles are each preceded by an int
 * presence marker. CREATOR exposes the creator under the static field name that Android looks up.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PreProcessBundleModel(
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
     * The sequence of writes is the wire format. A field added or moved here must be mirrored in
     * createFromParcel, or every later read shifts and picks up the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flagDescription: Int) {
        parcel.writeString(controlFlowId)
        // Nested models are preceded by a 0 or 1 marker; after a 0 nothing else is written, so the
        // reader skips the nested creator.
        if (debitDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            debitDetails.writeToParcel(parcel, flagDescription)
        }
        if (creditDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creditDetails.writeToParcel(parcel, flagDescription)
        }
        // A null Double cannot go through writeDouble, so a marker comes first: a rate of 1.25
        // writes 1 then 1.25, while null writes only 0.
        if (foreignExchangeRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(foreignExchangeRate)
        }
        // writeString can encode null itself, so strings need no presence marker.
        parcel.writeString(forexType)
        parcel.writeString(forexConversionIndicator)
        if (transactionFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(transactionFee)
        }
        parcel.writeString(feeCurrencyCode)
        if (localCurrencyTransactionFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(localCurrencyTransactionFee)
        }
        parcel.writeString(localCurrencyCode)
        parcel.writeString(transactionLimitRange)
        parcel.writeString(paymentPriority)
    }

    /**
     * Returning 0 reports that the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    class PreProcessBundleModelCreator : Parcelable.Creator<PreProcessBundleModel> {
        /**
         * Reads mirror writeToParcel exactly. Any nonzero marker counts as present, and the next
         * bytes are then consumed as that field's value.
         */
        override fun createFromParcel(parcel: Parcel): PreProcessBundleModel {
            val controlFlowId = parcel.readString()
            var debitDetails: DebitDetailsBundleModel? = null
            if (parcel.readInt() != 0) {
                debitDetails = DebitDetailsBundleModel.CREATOR.createFromParcel(parcel)
            }
            var creditDetails: CreditDetailsBundleModel? = null
            if (parcel.readInt() != 0) {
                creditDetails = CreditDetailsBundleModel.CREATOR.createFromParcel(parcel)
            }
            var foreignExchangeRate: Double? = null
            if (parcel.readInt() != 0) {
                foreignExchangeRate = parcel.readDouble()
            }
            val forexType = parcel.readString()
            val forexConversionIndicator = parcel.readString()
            var transactionFee: Double? = null
            if (parcel.readInt() != 0) {
                transactionFee = parcel.readDouble()
            }
            val feeCurrencyCode = parcel.readString()
            var localCurrencyTransactionFee: Double? = null
            if (parcel.readInt() != 0) {
                localCurrencyTransactionFee = parcel.readDouble()
            }
            val localCurrencyCode = parcel.readString()
            val transactionLimitRange = parcel.readString()
            val paymentPriority = parcel.readString()
            return PreProcessBundleModel(
                controlFlowId,
                debitDetails,
                creditDetails,
                foreignExchangeRate,
                forexType,
                forexConversionIndicator,
                transactionFee,
                feeCurrencyCode,
                localCurrencyTransactionFee,
                localCurrencyCode,
                transactionLimitRange,
                paymentPriority
            )
        }

        /**
         * Parcel uses this to size typed arrays; slots start as null.
         */
        override fun newArray(size: Int): Array<PreProcessBundleModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreProcessBundleModel> = PreProcessBundleModelCreator()
    }
}
