/*
 * Carries payment preprocessing values as a Parcelable so they can move between Android
 * components: debit and credit details, exchange rate, fees, currency codes, limit range and
 * priority. writeToParcel flattens the fields in a fixed order. The nested creator rebuilds the
 * object by reading that same order back into the constructor by position. Nullable nested models
 * and doubles are each preceded by an int presence flag, while strings rely on Parcel's own null
 * handling. Any change to the field list must be made in both methods, in the same order.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SIPPreProcessBundleModel(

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
     * Zero signals that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Each nullable non-string value is written as 0 for null, or as 1 followed by the value. For
     * example, a null debitDetails and a foreignExchangeRate of 1.5 write 0 in the debit slot,
     * then 1 and 1.5 in the rate slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {

            writeString(controlFlowId)

            if (debitDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested model writes its own fields inline, so its creator must read back
                // exactly what it writes here, or every later field is misread.
                debitDetails.writeToParcel(dest, flags)
            }

            if (creditDetails == null) {
                writeInt(0)
            } else {
                writeInt(1)
                creditDetails.writeToParcel(dest, flags)
            }

            if (foreignExchangeRate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(foreignExchangeRate)
            }

            writeString(forexType)
            writeString(forexConversionIndicator)

            if (transactionFee == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(transactionFee)
            }

            writeString(feeCurrencyCode)

            if (localCurrencyTransactionFee == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(localCurrencyTransactionFee)
            }

            writeString(localCurrencyCode)

            writeString(transactionLimitRange)

            writeString(paymentPriority)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SIPPreProcessBundleModel> = PreProcessParcelCreator()
    }

    class PreProcessParcelCreator : Parcelable.Creator<SIPPreProcessBundleModel> {
        override fun createFromParcel(parcel: Parcel): SIPPreProcessBundleModel {

            return with(parcel) {
                // Arguments are positional, and their evaluation order is the read order, so they
                // must match writeToParcel step for step. Inside with, readInt and parcel.readInt
                // read from the same parcel.
                SIPPreProcessBundleModel(
                    readString(),
                    if (readInt() == 0) {
                        null
                    } else {
                        DebitDetailsBundleModel.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        CreditDetailsBundleModel.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    },
                    readString(),
                    readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    },
                    readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    },
                    readString(),
                    readString(),
                    readString()
                )
            }
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<SIPPreProcessBundleModel?> {
            return arrayOfNulls(size)
        }
    }
}
