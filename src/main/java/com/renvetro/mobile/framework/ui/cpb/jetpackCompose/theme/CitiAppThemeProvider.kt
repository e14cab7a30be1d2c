package com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The theme wrapper the Compose screens call: `CitiAppTheme(darkTheme, dynamicColor,
 * isAccessibilityEnabled, themeName) { ... }`. It provides the extended colours for the user's
 * segment theme (the ThemeManager names: THEME_CITI_BLUE, _GOLD, _CPC, _PLUS, _PRIORITY,
 * _PRIVATEBANK, with or without _NO_ACTTIONBAR), the extended typography and the accessibility
 * flag that CitiAppTheme.colors, CitiAppTheme.typography and LocalAccessibilityConfig read.
 */
val LocalExtendedColors = staticCompositionLocalOf { citiExtendedColors(null) }
val LocalExtendedTypo = staticCompositionLocalOf { CitiAppExtendedTypo() }
val LocalAccessibilityConfig = staticCompositionLocalOf { CCAccessibilityConfig(false) }

@Composable
fun CitiAppTheme(
    darkTheme: Boolean = false,
    dynamicColor: Boolean = false,
    isAccessibilityEnabled: Boolean = false,
    theme: String? = null,
    content: @Composable () -> Unit,
) {
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(LocalContext.current) else dynamicLightColorScheme(LocalContext.current)
        darkTheme -> darkColorScheme()
        else -> lightColorScheme()
    }
    CompositionLocalProvider(
        LocalExtendedColors provides citiExtendedColors(theme),
        LocalExtendedTypo provides citiExtendedTypo,
        LocalAccessibilityConfig provides CCAccessibilityConfig(isAccessibilityEnabled),
    ) {
        MaterialTheme(colorScheme = colorScheme, typography = CitiAppTypography, content = content)
    }
}

val citiExtendedTypo = CitiAppExtendedTypo(
    quickActionButtonTypo = quickActionBtnStyle,
    primaryButtonTypo = primaryBtnStyle,
    gridTitleMedium = gridTitleMedium,
    gridTitleSmall = gridTitleSmall,
    gridDescriptionStyle = gridDescriptionStyle,
    gridLabelStyle = gridLabelStyle,
    zennoViaTitleStyle = ZennoViaTitleStyle,
    zennoViaDescriptionStyle = ZennoViaDescriptionStyle,
    zennoViaCloseLabelStyle = ZennoViaCloseLabelStyle,
    tertiaryBtnStyle = tertiaryBtnStyle,
    tabBarTextStyle = tabBarTextStyle,
    badgeBoxNotificationStyle = BadgeBoxNotificationStyle,
    footerTextStyle = FooterTextStyle,
    toastTextStyle = ToastTextStyle,
    customSortTextStyle = CustomSortTextStyle,
    light_11_16 = Light_11_16,
    normal_11_16 = Normal_11_16,
    normal_13_16 = Normal_13_16,
    bold_13_20 = Bold_13_20,
    bold_16_18 = Bold_16_18,
    dropDownTextBoldStyle = DropDownTextBoldStyle,
    dropDownTextMediumStyle = DropDownTextMediumStyle,
)

/** Picks the Color.kt tokens of the segment that the theme name names; blue when it names none. */
fun citiExtendedColors(theme: String?): CitiAppExtendedThemeColors {
    val name = theme.orEmpty().uppercase()
    val gold = "GOLD" in name
    val cpc = "CPC" in name
    val private = "PRIVATE" in name
    val plus = "PLUS" in name
    val u = when {
        cpc -> listOf(citiCPCU0, citiCPCU1, citiCPCU2, citiCPCU3, citiCPCU4, citiCPCU5, citiCPCU6, citiCPCU7)
        plus -> listOf(citiPlusU0, citiPlusU1, citiPlusU2, citiPlusU3, citiPlusU4, citiPlusU5, citiPlusU6, citiPlusU7)
        else -> listOf(citiBlueU0, citiBlueU1, citiBlueU2, citiBlueU3, citiBlueU4, citiBlueU5, citiBlueU6, citiBlueU7)
    }
    val background = when {
        gold -> citiGoldColor
        cpc -> citiCPCColor
        private -> citiPrivateBankColor
        plus -> citiPlusColor
        else -> consumerBlueColor
    }
    val tint = if (gold || cpc) citiGoldTint else citiBlueTint
    return CitiAppExtendedThemeColors(
        textColor = citiGlobalWhiteColor,
        buttonColor = tint,
        bgGradientOne = when { gold -> citiGoldTransparentGradientOne; private -> citiPrivateTransparentGradientOne; else -> citiBlueTransparentGradientOne },
        bgGradientTwo = when { gold -> citiGoldTransparentGradientTwo; private -> citiPrivateTransparentGradientTwo; else -> citiBlueTransparentGradientTwo },
        quickActionGradientOne = quickActionGradientColorOne,
        quickActionGradientTwo = quickActionGradientColorTwo,
        tabBarBgColor = when { gold -> citiGoldTabBgColor; cpc -> citiCPCTabBgColor; private -> citiPrivateTabBgColor; else -> citiBlueTabBgColor },
        tabBarSelectedContentColor = when { gold -> citiGoldTabSelectedConteContentColor; cpc -> citiCPCTabSelectedConteContentColor; private -> citiPrivateTabSelectedConteContentColor; else -> citiBlueTabSelectedConteContentColor },
        tabUnselectedContentColor = when { gold -> citiGoldTabUnSelectedConteContentColor; cpc -> citiCPCTabUnSelectedConteContentColor; private -> citiPrivateTabUnSelectedConteContentColor; else -> citiBlueTabUnSelectedConteContentColor },
        tabBarIndicatorColor = when { gold -> citiGoldTabBgIndicatorColor; cpc -> citiCPCTabBgIndicatorColor; private -> citiPrivateTabBgIndicatorColor; else -> citiBlueTabBgIndicatorColor },
        zennoViaBgColor = when { gold -> zennoViaBgCitiGold; cpc -> zennoViaBgCPC; private -> zennoViaBgNeutral; else -> zennoViaBgCitiBlue },
        headerBgColor = if (private) citiPrivateBankHeaderBg else background,
        zennoViaScrollBgColor = zennoViaScrollBgColor,
        primaryButtonContainerColor = tint,
        primaryButtonContentColor = citiGlobalWhiteColor,
        secondaryBtnContainerColor = u[0],
        secondaryBtnContentColor = tint,
        tapAction = when {
            gold -> tapActionCitiGold
            cpc -> tapActionCitiCPC
            private -> tapActionCitiPrivate
            plus -> tapActionCitiPlus
            "PRIORITY" in name -> tapActionCitiPriority
            else -> tapActionCitiBlue
        },
        segmentU1 = u[1], segmentU2 = u[2], segmentU3 = u[3], segmentU4 = u[4],
        segmentU5 = u[5], segmentU6 = u[6], segmentU7 = u[7],
        headerSegmentGR1 = headerGradientOne,
        headerSegmentGR2 = headerGradientTwo,
        headerBgGR1 = headerTransparentGradientOne,
        headerBgGR2 = headerTransparentGradientTwo,
        segmentU0 = u[0],
        quickActionBtnColor = quickActionBtnStrokeColor,
        toastGlobalStateNews = toastGlobalStateNews,
        toastGlobalStatePositive = toastGlobalStatePositive,
        toastGlobalStateError = toastGlobalStateError,
        toastGlobalStateNeutral = toastGlobalStateNeutral,
        toastGlobalStatePromotion = toastGlobalStatePromotion,
        toastGlobalStateRecommendation = toastGlobalStateRecommendation,
        toastGlobalStateSensitive = toastGlobalStateSensitive,
        translucentBgColor = if (gold || cpc) translucentCitiGold else translucentCitiBlue,
        scrollIndicatorColor = Color.White,
        headerImgTintColor = citiGlobalWhiteColor,
        btnHoverColor = if (gold || cpc) citiGoldHoverStateColor else citiBlueHoverStateColor,
        btnPressedColor = if (gold || cpc) citiGoldPressedStateColor else citiBluePressedStateColor,
    )
}
