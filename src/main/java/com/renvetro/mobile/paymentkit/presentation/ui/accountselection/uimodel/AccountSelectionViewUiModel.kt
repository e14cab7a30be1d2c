/*
 * Holds nineteen nullable display strings for an account selection view and carries them between
 * Android components as a Parcelable. Instances come from create, which passes each argument
 * through one of two extension helpers, or from ParcelCreator when reading a parcel back.
 * writeToParcel and createFromParcel must keep the same field order, because a Parcel hands
 * strings back by position rather than by name.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * Keep stops code shrinking from removing or renaming this class, whose CREATOR field Android
 * looks up by name when unparceling.
 */
@Keep
data class AccountSelectionViewUiModel(
    val transferFrom: String?,
    val citiMelmeVel: String?,
    val avblBal: String?,
    val cancel: String?,
    val accounts: String?,
    val cards: String?,
    val loans: String?,
    val drawee: String?,
    val maskedSymbol: String?,
    val avblCredit: String?,
    val sofDefaultStaticMsg: String?,
    val sofDefaultTitle: String?,
    val sofDefaultMsg: String?,
    val setAsDefault: String?,
    val setForTransfer: String?,
    val default: String?,
    val fcyNotAllowedHdr: String?,
    val fcyNotAllowedMsg: String?,
    val done: String?
) : Parcelable{

    companion object {

        /**
         * JvmField exposes CREATOR as a plain public static field, which is the form the
         * Parcelable mechanism reads.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AccountSelectionViewUiModel> = ParcelCreator()

        /**
         * Every parameter defaults to null, so callers name only the strings they have; for
         * example, create(cancel = "Back") keeps "Back" and runs the other eighteen nulls through
         * the helpers.
         */
        fun create(
            transferFrom: String? = null,
            citiMelmeVel: String? = null,
            avblBal: String? = null,
            cancel: String? = null,
            accounts: String? = null,
            cards: String? = null,
            loans: String? = null,
            drawee: String? = null,
            maskedSymbol: String? = null,
            avblCredit: String? = null,
            sofDefaultStaticMsg: String? = null,
            sofDefaultTitle: String? = null,
            sofDefaultMsg: String? = null,
            setAsDefault: String? = null,
            setForTransfer: String? = null,
            default: String? = null,
            fcyNotAllowedHdr: String? = null,
            fcyNotAllowedMsg: String? = null,
            done: String? = null,
        ): AccountSelectionViewUiModel {
            // maskedSymbol and setForTransfer go through orEmptyString, while every other field
            // goes through orMissingContent. Objects rebuilt by ParcelCreator skip both helpers
            // and keep exactly what was written, nulls included.
            return AccountSelectionViewUiModel(
                transferFrom = transferFrom.orMissingContent(),
                citiMelmeVel = citiMelmeVel.orMissingContent(),
                avblBal = avblBal.orMissingContent(),
                cancel = cancel.orMissingContent(),
                accounts = accounts.orMissingContent(),
                cards = cards.orMissingContent(),
                loans = loans.orMissingContent(),
                drawee = drawee.orMissingContent(),
                maskedSymbol = maskedSymbol.orEmptyString(),
                avblCredit = avblCredit.orMissingContent(),
                sofDefaultStaticMsg = sofDefaultStaticMsg.orMissingContent(),
                sofDefaultTitle = sofDefaultTitle.orMissingContent(),
                sofDefaultMsg = sofDefaultMsg.orMissingContent(),
                setAsDefault = setAsDefault.orMissingContent(),
                setForTransfer = setForTransfer.orEmptyString(),
                default = default.orMissingContent(),
                fcyNotAllowedHdr = fcyNotAllowedHdr.orMissingContent(),
                fcyNotAllowedMsg = fcyNotAllowedMsg.orMissingContent(),
                done = done.orMissingContent()
            )
        }
    }

    override fun describeContents(): Int {
        // Zero means the contents hold no file descriptors; only strings are written.
        return 0
    }

    /**
     * Writes the fields in declaration order. Adding, removing or reordering a field needs the
     * same change at the same position in createFromParcel, or every later value is read into the
     * wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // First value written, so it must be the first value read back.
        dest.writeString(this.transferFrom)
        dest.writeString(this.citiMelmeVel)
        dest.writeString(this.avblBal)
        dest.writeString(this.cancel)
        dest.writeString(this.accounts)
        dest.writeString(this.cards)
        dest.writeString(this.loans)
        dest.writeString(this.drawee)
        dest.writeString(this.maskedSymbol)
        dest.writeString(this.avblCredit)
        dest.writeString(this.sofDefaultStaticMsg)
        dest.writeString(this.sofDefaultTitle)
        dest.writeString(this.sofDefaultMsg)
        dest.writeString(this.setAsDefault)
        dest.writeString(this.setForTransfer)
        dest.writeString(this.default)
        dest.writeString(this.fcyNotAllowedHdr)
        dest.writeString(this.fcyNotAllowedMsg)
        dest.writeString(this.done)
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; a null written by writeString
     * comes back as null from readString.
     */
    class ParcelCreator : Parcelable.Creator<AccountSelectionViewUiModel> {
        override fun createFromParcel(parcel: Parcel): AccountSelectionViewUiModel {
            return AccountSelectionViewUiModel(
                transferFrom = parcel.readString(),
                citiMelmeVel = parcel.readString(),
                avblBal = parcel.readString(),
                cancel = parcel.readString(),
                accounts = parcel.readString(),
                cards = parcel.readString(),
                loans = parcel.readString(),
                drawee = parcel.readString(),
                maskedSymbol = parcel.readString(),
                avblCredit = parcel.readString(),
                sofDefaultStaticMsg = parcel.readString(),
                sofDefaultTitle = parcel.readString(),
                sofDefaultMsg = parcel.readString(),
                setAsDefault = parcel.readString(),
                setForTransfer = parcel.readString(),
                default = parcel.readString(),
                fcyNotAllowedHdr = parcel.readString(),
                fcyNotAllowedMsg = parcel.readString(),
                done = parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for Parcel to fill when it
         * reads an array of this type.
         */
        override fun newArray(size: Int): Array<AccountSelectionViewUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
