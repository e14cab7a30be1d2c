/*
 * Groups Compose text styles under named UI roles so they can be handed around as one value. Every
 * style defaults to TextStyle.Default, so a caller sets only the ones it needs, and copy() gives
 * variants that differ in a few styles.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme

import androidx.compose.ui.text.TextStyle

/**
 * Equality and hashCode cover all twenty-two styles. Four of them are var, so reassigning one
 * after construction changes equality and hash.
 */
data class CitiAppExtendedTypo(

    val quickActionButtonTypo: TextStyle = TextStyle.Default,
    val primaryButtonTypo: TextStyle = TextStyle.Default,
    val gridTitleMedium: TextStyle = TextStyle.Default,
    val gridTitleSmall: TextStyle = TextStyle.Default,
    val gridDescriptionStyle: TextStyle = TextStyle.Default,
    val gridLabelStyle: TextStyle = TextStyle.Default,
    val zennoViaTitleStyle: TextStyle = TextStyle.Default,
    val zennoViaDescriptionStyle: TextStyle = TextStyle.Default,
    val zennoViaCloseLabelStyle: TextStyle = TextStyle.Default,
    val tertiaryBtnStyle: TextStyle = TextStyle.Default,
    val tabBarTextStyle: TextStyle = TextStyle.Default,
    var badgeBoxNotificationStyle: TextStyle = TextStyle.Default,
    var footerTextStyle: TextStyle = TextStyle.Default,
    var toastTextStyle: TextStyle = TextStyle.Default,
    var customSortTextStyle: TextStyle = TextStyle.Default,
    val light_11_16: TextStyle = TextStyle.Default,
    val normal_11_16: TextStyle = TextStyle.Default,
    val normal_13_16: TextStyle = TextStyle.Default,
    val bold_13_20: TextStyle = TextStyle.Default,
    val bold_16_18: TextStyle = TextStyle.Default,
    val dropDownTextBoldStyle: TextStyle = TextStyle.Default,
    val dropDownTextMediumStyle:TextStyle = TextStyle.Default,
)
