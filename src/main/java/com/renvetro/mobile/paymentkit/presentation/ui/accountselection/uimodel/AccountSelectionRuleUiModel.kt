/*
 * Holds account-selection formatting rules (currency configs, a decimal marker, a thousand
 * separator and two optional flags) and flattens them into an Android Parcel by hand.
 * writeToParcel and the nested creator's createFromParcel must handle the same fields in the same
 * order. Each nullable value is preceded by an int presence flag, 0 for null and 1 for present.
 * CREATOR hands the creator to the Android framework.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig

@Keep
data class AccountSelectionRuleUiModel(
    val currencyConfig: List<CurrencyConfig?>? = null,
    val decimalMarker: String? = null,
    val thousandSeparator: String? = null,
    val isLorviLinRuleEnabled: Boolean? = false,
    val isSourceOfFundAsDefaultEnabled: Boolean? = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list writes a presence flag, then its size, then a presence flag per element. For
        // example, [null, cfg] writes 1, 2, 0, 1 and then cfg's own fields.
        if (this.currencyConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.currencyConfig.size)
            for (config in this.currencyConfig) {
                if (config == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    config.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(this.decimalMarker)
        dest.writeString(this.thousandSeparator)
        // A nullable Boolean takes two ints, the presence flag and then the value. So false writes
        // 1, 0, true writes 1, 1, and null writes only 0.
        if (this.isLorviLinRuleEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isLorviLinRuleEnabled) 1 else 0)
        }
        if (this.isSourceOfFundAsDefaultEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.isSourceOfFundAsDefaultEnabled) 1 else 0)
        }
    }

    class AccountSelectionRuleUiModelCreator : Parcelable.Creator<AccountSelectionRuleUiModel> {
        override fun createFromParcel(source: Parcel): AccountSelectionRuleUiModel {
            val currencyConfig: ArrayList<CurrencyConfig?>?
            val listFlag = source.readInt()
            // Mirrors the list layout in writeToParcel. The size read from the parcel sets both
            // the ArrayList capacity and the loop count, so a size of 0 gives an empty list rather
            // than null.
            currencyConfig =
                if (listFlag == 0) null else {
                    val size = source.readInt()
                    ArrayList<CurrencyConfig?>(size).also {
                        var i = 0
                        while (i != size) {
                            it.add(if (source.readInt() == 0) null else CurrencyConfig.CREATOR.createFromParcel(source))
                            i += 1
                        }
                    }
                }
            // Kotlin evaluates arguments left to right, so this argument order must match the
            // write order. Each Boolean's presence readInt also runs before its value readInt, and
            // the value read is skipped when the flag is 0.
            return AccountSelectionRuleUiModel(
                currencyConfig,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AccountSelectionRuleUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountSelectionRuleUiModel> = AccountSelectionRuleUiModelCreator()
    }
}
