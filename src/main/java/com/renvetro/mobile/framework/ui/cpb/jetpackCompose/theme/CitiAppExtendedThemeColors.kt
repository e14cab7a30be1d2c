package com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * This class having properties of custom application Color list
 */
@Immutable
data class CitiAppExtendedThemeColors (
    val textColor: Color,
    val buttonColor: Color,
    val bgGradientOne: Color,
    val bgGradientTwo: Color,
    val quickActionGradientOne: Color,
    val quickActionGradientTwo: Color,
    val tabBarBgColor: Color,
    val tabBarSelectedContentColor: Color,
    val tabUnselectedContentColor: Color,
    val tabBarIndicatorColor: Color,
    val zennoViaBgColor: Color,
    val headerBgColor: Color,
    val zennoViaScrollBgColor: Color,
    val primaryButtonContainerColor: Color,
    val primaryButtonContentColor: Color,
    val secondaryBtnContainerColor: Color,
    val secondaryBtnContentColor: Color,
    val tapAction: Color,
    val segmentU1: Color,
    val segmentU2: Color,
    val segmentU3: Color,
    val segmentU4: Color,
    val segmentU5: Color,
    val segmentU6: Color,
    val segmentU7: Color,
    val headerSegmentGR1: Color,
    val headerSegmentGR2: Color,
    val headerBgGR1: Color,
    val headerBgGR2: Color,
    val segmentU0: Color,
    val quickActionBtnColor : Color,
    val toastGlobalStateNews : Color,
    val toastGlobalStatePositive : Color,
    val toastGlobalStateError : Color,
    val toastGlobalStateNeutral : Color,
    val toastGlobalStatePromotion : Color,
    val toastGlobalStateRecommendation : Color,
    val toastGlobalStateSensitive : Color,
    val translucentBgColor : Color,
    val scrollIndicatorColor: Color,
    val headerImgTintColor: Color,
    val btnHoverColor: Color,
    val btnPressedColor: Color,
    val stateGainColor: Color = stateGain,
    val stateLossColor: Color = stateLoss,
)
