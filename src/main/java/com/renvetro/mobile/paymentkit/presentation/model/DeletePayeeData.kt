/*
 * Holds the labels, button texts and callbacks of a delete-payee dialog and makes them Parcelable.
 * The six strings are written and read in declaration order, then the three actions through Java
 * serialization, then isCancelableOutside as 1 or 0. The constructor must consume values in
 * exactly this order.
 */
package com.renvetro.mobile.paymentkit.presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class DeletePayeeData(
    val nameLabel: String? = null,
    val name: String? = null,
    val accountInfoLabel: String? = null,
    val accountInfo: String? = null,
    val positiveButton: String? = null,
    val negativeButton: String? = null,
    val positiveButtonAction: (() -> Unit)? = null,
    val negativeButtonAction: (() -> Unit)? = null,
    val dismissionAction: (() -> Unit)? = null,
    val isCancelableOutside: Boolean = true,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as (() -> Unit)?,
        parcel.readSerializable() as (() -> Unit)?,
        parcel.readSerializable() as (() -> Unit)?,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nameLabel)
        parcel.writeString(name)
        parcel.writeString(accountInfoLabel)
        parcel.writeString(accountInfo)
        parcel.writeString(positiveButton)
        parcel.writeString(negativeButton)
        // Each action is cast to Serializable. Writing succeeds only for a null action or for a
        // function object that implements Serializable; for any other function object, the cast
        // throws ClassCastException.
        parcel.writeSerializable(positiveButtonAction as Serializable?)
        parcel.writeSerializable(negativeButtonAction as Serializable?)
        parcel.writeSerializable(dismissionAction as Serializable?)
        parcel.writeInt(if (isCancelableOutside) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes it the static creator field Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<DeletePayeeData> {
        override fun createFromParcel(parcel: Parcel): DeletePayeeData {
            return DeletePayeeData(parcel)
        }

        override fun newArray(size: Int): Array<DeletePayeeData?> {
            return arrayOfNulls(size)
        }
    }
}
