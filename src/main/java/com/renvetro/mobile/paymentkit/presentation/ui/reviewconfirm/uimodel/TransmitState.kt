/*
 * Two-valued outcome of a transmit step: success or error.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

enum class TransmitState {
    SUCCESS,
    ERROR
}
