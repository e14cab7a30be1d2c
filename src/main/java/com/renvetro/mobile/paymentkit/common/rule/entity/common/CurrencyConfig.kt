/*
 * Holds a currency's formatting and input-limit settings, mapped to JSON by Gson through the
 * serialized names and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: four strings, then two nullable
 * amounts. Each amount is written as an int presence flag, followed by the double only when that
 * flag is 1.
 */
package com.renvetro.mobile.paymentkit.common.rule.entity.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CurrencyConfig(
    @Expose @SerializedName("currencyCode") val currencyCode: String?,
    @Expose @SerializedName("displayDecimalCount") val displayDecimalCount: String?,
    @Expose @SerializedName("AMOUNT_thousandSeparator") val amountThousandSeparator: String?,
    @Expose @SerializedName("AMOUNT_decimalSeparator") val decimalSeparator: String?,
    @Expose @SerializedName("minimumInputAmount") val minimumInputAmount: Double?,
    @Expose @SerializedName("maximumInputAmount") val maximumInputAmount: Double?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeString(displayDecimalCount)
        parcel.writeString(amountThousandSeparator)
        parcel.writeString(decimalSeparator)
        // A Parcel cannot hold a null double, so a 1/0 flag comes first. For example, a minimum of
        // 10.0 and a null maximum write 1, 10.0, 0.
        if (minimumInputAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(minimumInputAmount)
        } else {
            parcel.writeInt(0)
        }

        if (maximumInputAmount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(maximumInputAmount)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CurrencyConfig> {
        override fun createFromParcel(parcel: Parcel): CurrencyConfig {
            // A change in order here that writeToParcel does not match shifts every later read. A
            // nonzero flag consumes the next double, while a zero flag yields null and consumes
            // nothing more.
            return CurrencyConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
                parcel.readInt().let { if (it != 0) parcel.readDouble() else null }
            )
        }

        override fun newArray(size: Int): Array<CurrencyConfig?> {
            return arrayOfNulls(size)
        }
    }

}
