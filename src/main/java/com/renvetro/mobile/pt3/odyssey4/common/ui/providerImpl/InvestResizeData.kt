/*
 * Immutable holder pairing an observable StateFlow of ResizeStates with a Boolean click callback
 * and the expand and collapse icon data for a resize control.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCBadgeViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.ResizeStates
import kotlinx.coroutines.flow.StateFlow

data class InvestResizeData(
    val resizeState : StateFlow<ResizeStates>,
    val onResizeClick : (Boolean)-> Unit,
    val expandIconData : CCBadgeViewData,
    val collapseIconData : CCBadgeViewData,
)
