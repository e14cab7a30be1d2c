package com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCButtonViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridWidgetType
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCInvestInfoData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCTextLinkData

/**
 * What GenericInvestView draws: header texts and title click, optional link, settings dropdown,
 * resize control and call-to-action, the info rows and the grid size.
 */
data class GenericInvestViewData(
    val titleText: String,
    val subtitleText: String,
    val onTitleClick: () -> Unit,
    val textLinkData: CCTextLinkData? = null,
    val settingIcon: InvestDropDownData? = null,
    val resizeData: InvestResizeData? = null,
    val investInfoList: List<CCInvestInfoData> = emptyList(),
    val ctaData: CCButtonViewData? = null,
    val widgetType: CCGridWidgetType,
)
