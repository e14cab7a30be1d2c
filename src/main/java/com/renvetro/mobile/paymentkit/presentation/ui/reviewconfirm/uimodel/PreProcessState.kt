/*
 * Lists five preprocess states, from insufficient funds and FX change through to confirmation.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

enum class PreProcessState {
    INSUFFICIENT_FUND,
    FX_CHANGED,
    PRIORITY_CHAT,
    PRIORITY_FAST,
    CONFIRMATION
}
