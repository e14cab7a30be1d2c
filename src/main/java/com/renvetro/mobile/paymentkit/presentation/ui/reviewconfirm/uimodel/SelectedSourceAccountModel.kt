/*
 * Holds a nullable chosen account together with its source-account state.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel

/**
 * Keep preserves this class through code shrinking and renaming.
 */
@Keep
data class SelectedSourceAccountModel(
    var accountModel: AccountDataModel?,
    var sourceAccountState: SourceAccountState
)
