/*
 * Carries FPS payment options between screens as a Parcelable, with writeToParcel writing its
 * seven fields in one fixed order and the nested creator, published as CREATOR, reading them back
 * in that same order. The nullable Boolean and Long fields are stored as an int presence flag,
 * followed by the value only when it is present. Reader and writer therefore have to change
 * together.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FPSTransactionBundleModel(
    var fpsType: String? = null,
    var productType: String? = null,
    var isFxInvolved: Boolean? = null,
    var fpsAPIConstant: String? = null,
    var isLorviLinFlow: Boolean? = false,
    var timerValue: Long? = null,
    var fpsPaymentType: String? = null
): Parcelable {
    class FPSTransactionBundleParcelCreator : Parcelable.Creator<FPSTransactionBundleModel> {
        override fun createFromParcel(parcel: Parcel): FPSTransactionBundleModel {
            // Kotlin evaluates named arguments in the order they are written here, and that order
            // matches writeToParcel, so each read takes the bytes its own field wrote.
            return FPSTransactionBundleModel(
                fpsType = parcel.readString(),
                productType = parcel.readString(),
                isFxInvolved = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                fpsAPIConstant = parcel.readString(),
                isLorviLinFlow = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                timerValue = if (parcel.readInt() == 0) null else parcel.readLong(),
                fpsPaymentType = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FPSTransactionBundleModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FPSTransactionBundleModel> = FPSTransactionBundleParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(fpsType)
            writeString(productType)
            // For example, true is written as 1 then 1, false as 1 then 0, and null as a lone 0.
            // The reader reads the second int only after a non-zero flag.
            if (isFxInvolved == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isFxInvolved == true) 1 else 0)
            }
            writeString(fpsAPIConstant)
            // A null here stays null after the round trip; it does not fall back to the
            // constructor default of false.
            if (isLorviLinFlow == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isLorviLinFlow == true) 1 else 0)
            }
            // A present timer writes 1 and then a long, so the reader calls readLong only after it
            // sees the flag.
            if (timerValue == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(timerValue!!)
            }
            writeString(fpsPaymentType)
        }
    }
}
