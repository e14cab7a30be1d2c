/*
 * Wraps one ShareTransactionContentData value as a kept model for the summary UI.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel

import androidx.annotation.Keep

import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData

@Keep
data class ShareTransactionUiModel(
  val shareTransactionContentData: ShareTransactionContentData
)
