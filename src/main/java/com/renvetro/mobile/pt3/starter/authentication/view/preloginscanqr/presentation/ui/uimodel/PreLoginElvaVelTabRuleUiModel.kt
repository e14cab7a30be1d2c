package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel

import androidx.annotation.Keep

/**
 * Defined Scan And Pay Tab Rule Ui Model
 */
@Keep
data class PreLoginElvaVelTabRuleUiModel(
    val tabList: List<String?>? = null
)
