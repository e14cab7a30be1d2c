/*
 * Enumerates the four states a chosen source account can report.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

enum class SourceAccountState {
    SAME_ACCOUNT, LCY, FCY, INSUFFICIENT_FUND
}
