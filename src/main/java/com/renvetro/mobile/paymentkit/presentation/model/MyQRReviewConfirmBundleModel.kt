/*
 * Wraps one nullable fromPage string in a Parcelable so it can travel in an Android Bundle.
 * writeToParcel writes that single string and CREATOR's creator reads it back, so a null value
 * survives the round trip.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MyQRReviewConfirmBundleModel(
    var fromPage: String? = null
): Parcelable {
    class MyQRReviewConfirmBundleParcelCreator : Parcelable.Creator<MyQRReviewConfirmBundleModel> {
        override fun createFromParcel(parcel: Parcel): MyQRReviewConfirmBundleModel {
            return MyQRReviewConfirmBundleModel(
                fromPage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MyQRReviewConfirmBundleModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyQRReviewConfirmBundleModel> = MyQRReviewConfirmBundleParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(fromPage)
        }
    }
}
