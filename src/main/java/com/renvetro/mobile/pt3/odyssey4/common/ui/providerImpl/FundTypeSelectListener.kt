/*
 * Single-method callback interface delivering a fund type string to implementers.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

interface FundTypeSelectListener {
    fun onFundTypeSelected(fundType: String)
}
