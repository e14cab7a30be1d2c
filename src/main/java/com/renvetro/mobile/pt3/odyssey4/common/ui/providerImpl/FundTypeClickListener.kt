/*
 * Single-method callback interface taking a fund type string argument.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

interface FundTypeClickListener {
    fun onFundTypeClicked(fundType: String)
}
