/*
 * Describes one currency option: its name, its amount value and decimal separator strings, an
 * optional flag drawable, and whether it is selected.
 */
package com.renvetro.mobile.framework.ui.cpb.amountinputfield

import androidx.annotation.DrawableRes

data class CuAmountInputFieldCurrencyData(
        val ccyName: String = "",
        var amountValueSeparator :String = "",
        var decimalSeparator :String = "",
        @DrawableRes val ccyCountryFlag : Int? = null,
        val isSelected : Boolean = false
)
