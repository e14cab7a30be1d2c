/*
 * A labelled key/value entry with an optional show-message flag, mapped by Gson and made
 * Parcelable. @Keep stops code shrinking from removing or renaming it, and value is its only
 * mutable field.
 */
package com.renvetro.mobile.paymentkit.common.rule.entity.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DisplayValues(
    @Expose @SerializedName("key") val key: String?,
    @Expose @SerializedName("value") var value: String?,
    @Expose @SerializedName("label") val label: String?,
    @Expose @SerializedName("isShowMessage") val isShowMessage: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        parcel.writeString(label)
        // The nullable Boolean becomes one or two ints: null writes 0, true writes 1, 1 and false
        // writes 1, 0.
        if (isShowMessage == null) {
            parcel.writeInt(0)
        } else {
            // presence flag, then the value itself
            parcel.writeInt(1)
            parcel.writeInt(if (isShowMessage) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayValues> {
        override fun createFromParcel(parcel: Parcel): DisplayValues {
            // Reads follow the write order: three strings, then the presence int. Only when that
            // int is nonzero is a second int read, and any nonzero value there means true.
            return DisplayValues(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null }
            )
        }

        override fun newArray(size: Int): Array<DisplayValues?> {
            return arrayOfNulls(size)
        }
    }
}
