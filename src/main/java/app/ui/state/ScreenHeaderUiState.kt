/*
 * Immutable header state: visibility, left icon data, badges and a tint override flag.
 */
package app.ui.state

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCBadgeViewData
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.HeaderBadgeLeftIconData

/**
 * With every default, the header is hidden and has no badges.
 */
data class ScreenHeaderUiState(
    val showHeader: Boolean = false,
    val imageLeftData: HeaderBadgeLeftIconData = HeaderBadgeLeftIconData(null, null),
    val badgedIconList: List<CCBadgeViewData> = emptyList(),
    val overrideTintInHeader: Boolean = false,
)
