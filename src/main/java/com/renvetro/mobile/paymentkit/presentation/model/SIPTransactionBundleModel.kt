/*
 * Carries four optional SIP transaction settings between Android components as a Parcelable.
 * writeToParcel and CREATOR must keep the same field order: three strings, then the nullable flag
 * written as one or two ints.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SIPTransactionBundleModel(var sipType : String? = null, var sipPaymentType: String? =null, var sipAPIConstant: String? =null, var isFxInvolved:Boolean?=null)  : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SIPTransactionBundleModel> = object : Parcelable.Creator<SIPTransactionBundleModel> {
            override fun createFromParcel(parcel: Parcel): SIPTransactionBundleModel {
                // Reads the three strings in the order they were written. The last field reads a
                // presence int and, only when that is nonzero, a second int with the value. So
                // true arrives as 1,1, false as 1,0 and null as a single 0.
                return SIPTransactionBundleModel(parcel.readString(), parcel.readString(), parcel.readString(),
                    if (parcel.readInt()==0) null else parcel.readInt()!=0)
            }

            override fun newArray(size: Int): Array<SIPTransactionBundleModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sipType)
        dest.writeString(sipPaymentType)
        dest.writeString(sipAPIConstant)
        // A non-null value is preceded by a presence flag of 1
        dest.writeInt(isFxInvolved?.let { dest.writeInt(1); if(it) 1 else 0  } ?: 0)
    }
}
