/*
 * Single-method callback interface that passes a fund type string.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

interface FundTypeChangeListener {
    fun onFundTypeChanged(fundType: String)
}
