/*
 * A mutable, Parcelable value holding an error code string and a flag for skipping the revoke API,
 * so it can pass between Android components. Equality, hashing and text output all use exactly
 * these two fields, and the nested creator rebuilds an instance from a parcel.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.model

import android.os.Parcel
import android.os.Parcelable

class AuthError(
    var errorCode: String = "",
    var shouldSkipRevokeAPI: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthError> = AuthErrorCreator()
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is AuthError -> return false

            errorCode != other.errorCode -> return false
            shouldSkipRevokeAPI != other.shouldSkipRevokeAPI -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Both fields feed the hash, matching the two fields that equals compares, so equal
        // instances always hash alike.
        return 31 * errorCode.hashCode() +
            shouldSkipRevokeAPI.hashCode()
    }

    override fun toString(): String {
        return "AuthError(errorCode=$errorCode, shouldSkipRevokeAPI=$shouldSkipRevokeAPI)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorCode)
        // The boolean is stored as an int, 1 or 0. createFromParcel reads the string and then the
        // int in this same order, so both sides must change together.
        dest.writeInt(if (shouldSkipRevokeAPI) 1 else 0)
    }

    class AuthErrorCreator : Parcelable.Creator<AuthError> {
        override fun createFromParcel(parcel: Parcel): AuthError {
            // The `!!` holds for parcels written by writeToParcel, since errorCode is a non-null
            // String; any non-zero int reads back as true.
            return AuthError(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AuthError?> {
            return arrayOfNulls(size)
        }
    }
}
