package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

/**
 * These are the values WeltetecModel.mfsState holds. A new constant breaks every exhaustive when
 * over this type.
 */
enum class WeltetecState {
    SUCCESS,
    ERROR,
    CLOSE
}
