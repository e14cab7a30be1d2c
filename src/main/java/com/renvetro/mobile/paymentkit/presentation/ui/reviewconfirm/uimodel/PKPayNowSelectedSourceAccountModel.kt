/*
 * Pairs an optional AccountDataModel with its SourceAccountState; both fields are var, so holders
 * can update them in place.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel

@Keep
data class PKPayNowSelectedSourceAccountModel(
    var accountModel: AccountDataModel?,
    var sourceAccountState: SourceAccountState
)
