/*
 * Mutable holder pairing an optional pay-now preprocess bundle with its state and a
 * pay-button-clicked flag.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep

import com.renvetro.mobile.paymentkit.presentation.model.PayNowPreProcessBundleModel

@Keep
data class PKPayNowPreprocessModel(
	var preprocess: PayNowPreProcessBundleModel?,
	var preprocessState: PKPayNowPreProcessState,
	var payButtonClicked: Boolean
)
