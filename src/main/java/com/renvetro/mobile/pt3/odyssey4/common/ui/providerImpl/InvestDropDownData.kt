/*
 * Immutable holder that groups two badge icon values, the drop-down entries and a String callback,
 * passed together to one drop-down.
 */
package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCBadgeViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.DropDownViewData

data class InvestDropDownData(
    val dropDownIconData : CCBadgeViewData,
    val closeIconData : CCBadgeViewData,
    val dropDownItemsList : List<DropDownViewData>,
    val onItemSelected : (String)-> Unit,
)
