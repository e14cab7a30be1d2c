package com.renvetro.mobile.paymentkit.common.error.errorhandler.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel layout is linkText, then linkAction, both as nullable strings. DialLinkCreator and
 * the inline link reading in ErrorData both depend on this exact order.
 */
data class DialLink(
    val linkText: String? = null,
    val linkAction: String? = null
) : Parcelable {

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
        dest.writeString(linkText)
        dest.writeString(linkAction)
    }

    class DialLinkCreator : Parcelable.Creator<DialLink> {
        override fun createFromParcel(parcel: Parcel): DialLink {
            return DialLink(parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<DialLink?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by that name. Without it, unparceling fails.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DialLink> = DialLinkCreator()
    }
}
