/*
 * The three states of pay-now pre-processing: insufficient funds, FX changed, or confirmation.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

enum class PKPayNowPreProcessState {
    INSUFFICIENT_FUND,
    FX_CHANGED,
    CONFIRMATION
}
