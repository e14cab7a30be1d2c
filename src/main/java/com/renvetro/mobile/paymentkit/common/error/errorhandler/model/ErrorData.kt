package com.renvetro.mobile.paymentkit.common.error.errorhandler.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Fields are written in constructor order, and linkList and errorAccessibilityData are each
 * preceded by an int presence flag. ErrorDataCreator must read exactly the same sequence.
 */
data class ErrorData(var title: String? = null,
                     var msg: String? = null,
                     val linkList: List<DialLink>? = null,
                     var positiveButton: String? = null,
                     var negativeButton: String? = null,
                     val errorType: String? = null,
                     val displayType: String? = null,
                     var headerButtonText: String? = null,
                     var isCancelableOutside: Boolean = true,
                     var errorAccessibilityData: ErrorAccessibilityData? = ErrorAccessibilityData(),
                     var errorCode: String? = null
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
        dest.writeString(title)
        dest.writeString(msg)
        // Null and empty lists stay distinct: null writes 0, while an empty list writes 1 and then
        // size 0. For example, two links write 1, 2, and then each link's two strings.
        if (linkList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(linkList.size)
            for (item in linkList) {
                // Items are written inline with no per-item null flag, so list entries must be
                // non-null.
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(positiveButton)
        dest.writeString(negativeButton)
        dest.writeString(errorType)
        dest.writeString(displayType)
        dest.writeString(headerButtonText)
        // The boolean travels as an int, and the reader treats any non-zero value as true.
        dest.writeInt(if (isCancelableOutside) 1 else 0)
        if (errorAccessibilityData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // No class name is written here, so the reader must call
            // ErrorAccessibilityData.CREATOR directly.
            errorAccessibilityData!!.writeToParcel(dest, flags)
        }
        dest.writeString(errorCode)
    }

    class ErrorDataCreator : Parcelable.Creator<ErrorData> {
        override fun createFromParcel(parcel: Parcel): ErrorData {
            val title = parcel.readString()
            val msg = parcel.readString()
            val isLinkListExists = parcel.readInt()
            val linkList = if (isLinkListExists == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<DialLink>(size)
                for (i in 0 until size) {
                    items.add(DialLink.CREATOR.createFromParcel(parcel))
                }
                items
            }
            val positiveButton = parcel.readString()
            val negativeButton = parcel.readString()
            val errorType = parcel.readString()
            val displayType = parcel.readString()
            val headerButtonText = parcel.readString()
            val isCancelableOutside = parcel.readInt() != 0
            val hasErrorAccessibilityData = parcel.readInt()
            // A zero flag yields null rather than the default ErrorAccessibilityData(), so a null
            // that was written out stays null after the round trip.
            val errorAccessibilityData = if (hasErrorAccessibilityData == 0) {
                null
            } else {
                ErrorAccessibilityData.CREATOR.createFromParcel(parcel)
            }
            val errorCode = parcel.readString()
            return ErrorData(title,
                msg,
                linkList,
                positiveButton,
                negativeButton,
                errorType,
                displayType,
                headerButtonText,
                isCancelableOutside,
                errorAccessibilityData,
                errorCode)
        }

        override fun newArray(size: Int): Array<ErrorData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorData> = ErrorDataCreator()
    }
}
