package com.renvetro.mobile.framework.ui.cpb.amountinputfield

/** Told when a row of the amount field's drop-down is chosen: the previous index and the new one. */
interface CuAmountFieldOnSelectListener {
    fun onItemSelected(lastIndex: Int, newIndex: Int)
}
