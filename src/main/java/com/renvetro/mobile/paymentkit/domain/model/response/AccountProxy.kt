/*
 * Holds one proxy account registration record, with every field optional, and flattens it into an
 * Android Parcel. writeToParcel and AccountProxyCreator.createFromParcel must walk the same
 * sequence: nine strings, the nullable consent flag, then two strings.
 */
package com.renvetro.mobile.paymentkit.domain.model.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AccountProxy(
    val registartionReferenceId:String? = null,
    val proxyAccountIdType:String? = null,
    val proxyAccountId:String? = null,
    val proxyNickName:String? = null,
    val localLanguageProxyNickName:String? = null,
    val proxySuspensionExpiryDate:String? = null,
    val proxyRegistrationStatus:String? = null,
    val customerType:String? = null,
    val remarks:String? = null,
    val checkerConsentFlag:Boolean? = null,
    val caseNumber:String? = null,
    val registrationTimeStamp:String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order, and createFromParcel reads them back by position, so
     * adding, removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(registartionReferenceId)
        dest.writeString(proxyAccountIdType)
        dest.writeString(proxyAccountId)
        dest.writeString(proxyNickName)
        dest.writeString(localLanguageProxyNickName)
        dest.writeString(proxySuspensionExpiryDate)
        dest.writeString(proxyRegistrationStatus)
        dest.writeString(customerType)
        dest.writeString(remarks)
        // Presence marker (1) followed by the value; a single 0 when the flag is null
        dest.writeInt(checkerConsentFlag?.let {
            // This runs while the outer writeInt argument is being evaluated, so the marker lands
            // before the value: true writes 1,1 and false writes 1,0.
            dest.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
        dest.writeString(caseNumber)
        dest.writeString(registrationTimeStamp)
    }

    companion object {
        /**
         * Exposed as a static field because the platform looks up CREATOR when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountProxy> = AccountProxyCreator()
    }

    internal class AccountProxyCreator : Parcelable.Creator<AccountProxy> {
        override fun createFromParcel(parcel: Parcel): AccountProxy {
            // For the consent flag, a 0 marker yields null without reading another int; otherwise
            // the next int decides true or false.
            return AccountProxy(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                (parcel.readInt() != 0).let { if (it) parcel.readInt() != 0 else null },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AccountProxy?> {
            return arrayOfNulls(size)
        }
    }
}
