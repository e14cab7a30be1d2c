/*
 * Carries six optional accessibility labels for the account-selection screen and lets them travel
 * inside an Android Parcel. writeToParcel writes the values and CREATOR.createFromParcel rebuilds
 * them by reading in sequence, so both must list the fields in the constructor's order. create
 * offers named defaults and runs every argument through orEmptyString. The primary constructor and
 * the parcel path keep nulls as given.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString

@Keep
public data class AccountSelectionAccessibilityViewUiModel(
    val accessibilityCurrency:String?,
    val accessibilityAccountNumberEndsWith:String?,
    val accessibilitySelected :String?,
    val accessibilityCancel : String?,
    val accessibilityButton : String?,
    val accessibilityIs : String?
) : Parcelable{
    /**
     * Zero marks the content as holding no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The order here defines the parcel layout, so adding, removing or reordering a field needs
     * the same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessibilityCurrency)
        dest.writeString(accessibilityAccountNumberEndsWith)
        dest.writeString(accessibilitySelected)
        dest.writeString(accessibilityCancel)
        dest.writeString(accessibilityButton)
        dest.writeString(accessibilityIs)
    }
    public companion object {
        public fun create(
            accessibilityCurrency: String? = null,
            accessibilityAccountNumberEndsWith: String? = null,
            accessibilitySelected: String? = null,
            accessibilityCancel: String? = null,
            accessibilityButton: String? = null,
            accessibilityIs: String? = null
        ): AccountSelectionAccessibilityViewUiModel = AccountSelectionAccessibilityViewUiModel(
            accessibilityCurrency = accessibilityCurrency.orEmptyString(),
            accessibilityAccountNumberEndsWith = accessibilityAccountNumberEndsWith.orEmptyString(),
            accessibilitySelected = accessibilitySelected.orEmptyString(),
            accessibilityCancel= accessibilityCancel.orEmptyString(),
            accessibilityButton= accessibilityButton.orEmptyString(),
            accessibilityIs= accessibilityIs.orEmptyString(),
        )
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * it up by name when unparceling.
         */
        @JvmField public val CREATOR: Parcelable.Creator<AccountSelectionAccessibilityViewUiModel> = object : Parcelable.Creator<AccountSelectionAccessibilityViewUiModel> {
            override fun createFromParcel(parcel: Parcel): AccountSelectionAccessibilityViewUiModel = AccountSelectionAccessibilityViewUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<AccountSelectionAccessibilityViewUiModel?> = arrayOfNulls(size)

        }
    }

}
