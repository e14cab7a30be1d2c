package com.renvetro.mobile.paymentkit.common.error.errorhandler.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel layout is imgDesc, then rightActionButtonDesc. Both are strings, so changing the
 * write order without changing the creator would silently swap the two descriptions.
 */
data class ErrorAccessibilityData(var imgDesc: String? = null,
                                  var rightActionButtonDesc: String? = null) :
    Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imgDesc)
        dest.writeString(rightActionButtonDesc)
    }

    class ErrorAccessibilityDataCreator : Parcelable.Creator<ErrorAccessibilityData> {
        override fun createFromParcel(parcel: Parcel): ErrorAccessibilityData {
            return ErrorAccessibilityData(parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ErrorAccessibilityData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        /**
         * This is the static CREATOR field the Parcelable contract requires. ErrorData also calls
         * it directly to read its nested accessibility data.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorAccessibilityData> = ErrorAccessibilityDataCreator()
    }
}
