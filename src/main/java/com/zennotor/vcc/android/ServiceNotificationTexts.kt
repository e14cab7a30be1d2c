/*
 * Holds a notification's optional title and text and carries them through a Parcel.
 */
package com.zennotor.vcc.android

import android.os.Parcel
import android.os.Parcelable

data class ServiceNotificationTexts(val title: String?, val text: String?) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them: title, then text.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
    }

    companion object
}
